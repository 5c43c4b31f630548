/*
 * Single-entry enum that gives the stored integer ID of a payment dictionary value.
 */
package com.talritia.sdk.config;

/**
 * Dictionary entries for payments; None is stored when the game gives none.
 */
public enum EnumPaymentDict {
	None(0);

	private final int dictID;

	EnumPaymentDict(int dictID) {
		this.dictID = dictID;
	}

	public int getDictID() {
		return dictID;
	}
}
