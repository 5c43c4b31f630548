/*
 * Writes payment rows tagged with the current TalriTiaConfig.SessionID and reads them back per
 * session. Each method opens the database, runs its statements and closes it in finally, so calls
 * do not depend on each other. Exceptions are swallowed: an insert is simply not made, and a read
 * returns whatever rows were gathered, possibly none. getInstance creates one shared instance on
 * first use.
 */
package com.talritia.sdk.rule;

import android.content.Context;
import android.database.Cursor;

import com.talritia.sdk.TalriTia;
import com.talritia.sdk.config.EnumPaymentDict;
import com.talritia.sdk.config.TalriTiaConfig;

import java.util.ArrayList;

public class PaymentRule extends DataBaseConfig {
	static PaymentRule inStance = null;

	public PaymentRule(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Not synchronized. The instance keeps the activity passed on the first call.
	 */
	public static PaymentRule getInstance() {
		if (inStance == null) {
			inStance = new PaymentRule(TalriTia.getTalriTiaActivity());
		}
		return inStance;
	}

	/**
	 * Stores EnumPaymentDict.None's ID and an empty currency. The int status is written as text.
	 */
	public void startPayment(int paymentStatus, int paymentAmount) {
		try {
			int paymentDictID = EnumPaymentDict.None.getDictID();
			String paymentCurrency = "";
			Open();
			// The null first value lets the autoincrement ID fill in. The value order must match
			// the columns in DATABASE_Payment_CREATE.
			db.execSQL("insert into " + DATABASE_Payment_TABLENAME
							+ " values(null," + TalriTiaConfig.SessionID + ","
							+ paymentDictID + ",'" + this.GetDateTime() + "','"
							+ paymentStatus + "'," + paymentAmount + ",'"
							+ paymentCurrency + "')");

		} catch (Exception ex) {

		} finally {
			Close();
		}
	}


	public void startPayment(int paymentDictID, int paymentStatus,int paymentAmount, String paymentCurrency) {
		try {
			Open();
			// Only the currency is bound as a parameter. String.valueOf turns a null currency into
			// the text "null".
			db.execSQL("insert into " + DATABASE_Payment_TABLENAME
							+ " values(null," + TalriTiaConfig.SessionID + ","
							+ paymentDictID + ",'" + this.GetDateTime() + "','"
							+ paymentStatus + "'," + paymentAmount + ",?)",
							new Object[] { String.valueOf(paymentCurrency) });
		} catch (Exception ex) {

		} finally {
			Close();
		}
	}


	public ArrayList<PaymentInfo> getPaymentBySessionID(int SessionID) {
		ArrayList<PaymentInfo> lst = new ArrayList<PaymentInfo>();
		try {
			Open();
			Cursor c = db.rawQuery("select paymentDictID,paymentStatus,paymentAmount,paymentCurrency,paymentDateTime from " + DATABASE_Payment_TABLENAME
					+ " where sessionID=" + SessionID, null);
			// Indexes 0 to 4 follow the select list, not the table order. dictID, status, amount,
			// currency and dateTime line up with the PaymentInfo constructor's parameters.
			if (c.moveToFirst()) {
				while (c.isAfterLast() == false) {
					lst.add(new PaymentInfo(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4)));
					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception e) {

		} finally {
			Close();
		}
		return lst;
	}



}
