/*
 * Caches the stored fee_list JSON in a static array and answers denomination questions for a pay
 * type by scanning that type's amounts. init must run to load the list; until then, or when the
 * stored text fails to parse, every lookup sees no amounts.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The denominations that each channel charges, from the getallfee answer (fee_list):
 * [{"type":17,"amounts":[100,500,...]},...], amounts in fen.
 */
public final class ChargeHelper {
	private static JSONArray fees = new JSONArray();

	public static void init(Context context) {
		try {
			// An unset fee_list defaults to an empty array.
			fees = new JSONArray(new PrefHelper(context).getString("fee_list", "[]"));
		} catch (Exception e) {
			fees = new JSONArray();
		}
	}

	/** Whether the amount is one of the picked channel's denominations (exact), or within them. */
	public static boolean hasDenomination(PayActivityBase base, int amount, boolean exact) {
		// Uses the pay type currently picked on the pay screen, not a type passed in.
		JSONArray amounts = amounts(base.currentPayType);
		for (int i = 0; i < amounts.length(); i++) {
			int denomination = amounts.optInt(i);
			// With amounts [100,500] and amount 300, exact gives false, while non-exact gives true
			// because 500 >= 300; an empty list always gives false.
			if (exact ? denomination == amount : denomination >= amount) {
				return true;
			}
		}
		return false;
	}

	/** The channel's smallest denomination above the amount, or "" when it has none. */
	public static String findDenomination(PayActivityBase base, int type, int amount) {
		JSONArray amounts = amounts(type);
		int found = -1;
		for (int i = 0; i < amounts.length(); i++) {
			int denomination = amounts.optInt(i);
			// Strictly greater, so a denomination equal to the amount is skipped: amounts
			// [100,500,1000] and amount 500 give "1000".
			if (denomination > amount && (found < 0 || denomination < found)) {
				found = denomination;
			}
		}
		return found < 0 ? "" : String.valueOf(found);
	}

	private static JSONArray amounts(int type) {
		for (int i = 0; i < fees.length(); i++) {
			JSONObject channel = fees.optJSONObject(i);
			if (channel != null && channel.optInt("type") == type) {
				// The first entry whose type matches wins; a matching entry without amounts yields
				// an empty array, never null.
				return channel.optJSONArray("amounts") == null ? new JSONArray() : channel.optJSONArray("amounts");
			}
		}
		return new JSONArray();
	}
}
