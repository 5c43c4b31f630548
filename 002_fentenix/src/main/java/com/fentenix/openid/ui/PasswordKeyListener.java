/*
 * A key listener for password boxes that limits keys to 62 ASCII characters: 26 lowercase letters,
 * 26 uppercase letters and 10 digits.
 */
package com.fentenix.openid.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets letters and digits into a password box, shown as typed.
 */
public class PasswordKeyListener extends NumberKeyListener {
	private static final char[] ACCEPTED = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		// The visible-password variation keeps the keyboard from masking the text.
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
	}
}
