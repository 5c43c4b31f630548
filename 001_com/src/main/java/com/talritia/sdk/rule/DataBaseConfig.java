/*
 * Holds the SQLite schema and connection handling shared by PaymentRule and SessionRule. Those
 * classes extend it and set mCtx in their constructors. Around each query they call Open() first
 * and then Close() in a finally block. The database file name includes TalriTia's game key, so
 * each key gets its own file. Stored timestamps are text from GetDateTime.
 */
package com.talritia.sdk.rule;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talritia.sdk.TalriTia;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataBaseConfig {

	static protected final String DATABASE_Session_TABLENAME ="TalriTiaSession";
	static protected final String DATABASE_Payment_TABLENAME = "TalriTiaPayment";

	/**
	 * exitTime allows null and is written as '' by SessionRule.startGame. SessionRule.exitGame
	 * updates only rows whose exitTime is still ''.
	 */
	static protected final String DATABASE_Session_CREATE =
			"Create table " + DATABASE_Session_TABLENAME + "(ID integer primary key autoincrement,"
					+ "versionCode integer not null,startTime varchar(50) not null,exitTime\tvarchar(50) ,"
					+ "ip varchar(50) )";
	/**
	 * sessionID holds the ID of a TalriTiaSession row. paymentStatus is a text column, although
	 * callers pass an int.
	 */
	static protected final String DATABASE_Payment_CREATE =
			"Create table " + DATABASE_Payment_TABLENAME + "(ID integer primary key autoincrement,"
					+ "sessionID integer not null,paymentDictID int not null,paymentDateTime varchar(50) not null,"
					+ "paymentStatus varchar(50) not null ,paymentAmount int not null ,paymentCurrency varchar(50))";

	public static final int DATABASE_VERSION = 1;

	protected static class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			// The game key is read each time a helper is built, which happens on every Open().
			super(context, "TalriTiaDB" + TalriTia.getGameKey() + ".db", null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DataBaseConfig.DATABASE_Session_CREATE);
			db.execSQL(DataBaseConfig.DATABASE_Payment_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onCreate(db);
		}
	}

	protected DatabaseHelper dbHelper;
	protected SQLiteDatabase db;

	protected Context mCtx = null;

	/**
	 * Builds a new helper on every call. mCtx must already be set.
	 */
	public void Open() throws SQLException {
		dbHelper = new DatabaseHelper(mCtx);
		db = dbHelper.getWritableDatabase();
	}

	public void Close() {
		if (dbHelper != null)
			dbHelper.close();
	}

	/**
	 * Returns local time as yyyy-MM-dd HH:mm:ss. This fixed-width form sorts as text in time
	 * order.
	 */
	public String GetDateTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}

}
