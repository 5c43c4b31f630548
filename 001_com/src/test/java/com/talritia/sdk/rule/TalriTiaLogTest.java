/*
 * Robolectric tests of the session and payment logs written through SessionRule and PaymentRule.
 * The first test follows sessions: one exit time is kept, a new init gives a higher id, sessions
 * list in id order, and the deletes remove payments and then every session. The second checks how
 * startPayment's two overloads store channel, status, amount and currency under the current
 * SessionID. Both work on one shared database, so each starts from reset singletons.
 */
package com.talritia.sdk.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talritia.sdk.TalriTia;
import com.talritia.sdk.config.EnumPaymentStatus;
import com.talritia.sdk.config.TalriTiaConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TalriTiaLogTest {

	@Before
	public void launch() {
		// Each test is a fresh install: the rules must not keep an earlier test's activity.
		SessionRule.inStance = null;
		PaymentRule.inStance = null;
		// A new activity for each test; this initGame starts the session the tests read from
		// TalriTiaConfig.SessionID.
		TalriTia.initGame(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@Test
	public void sessionsAreLoggedStampedOnceListedAndDeleted() throws Exception {
		int first = TalriTiaConfig.SessionID;
		assertTrue(first > 0);
		TalriTia.exitGame();
		String exit = exitTimeOf(first);
		assertNotEquals("", exit);
		// Waiting over a second makes any second stamp differ, so the equal result shows that
		// exitGame sets the exit time only once.
		Thread.sleep(1100);
		TalriTia.exitGame();
		assertEquals(exit, exitTimeOf(first));

		TalriTia.initGame(TalriTia.getTalriTiaActivity());
		int second = TalriTiaConfig.SessionID;
		assertTrue(second > first);
		// A second init while the session is open adds no session: the list still holds two.
		TalriTia.initGame(TalriTia.getTalriTiaActivity());
		ArrayList<SessionInfo> sessions = SessionRule.getInstance().getSessions();
		assertEquals(2, sessions.size());
		assertEquals(first, sessions.get(0).sessionID);
		assertEquals(second, sessions.get(1).sessionID);
		assertEquals(1, sessions.get(0).versionCode);
		assertTrue(sessions.get(0).startDateTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("", sessions.get(1).endDateTime);
		assertTrue(!sessions.get(0).ip.contains(";"));

		// Pointing SessionID back at the first session files the payment under it, so the delete
		// by id has something to remove.
		TalriTiaConfig.SessionID = first;
		PaymentRule.getInstance().startPayment(1, 100);
		// Deleting by id removes that session's payments, but the size check below shows both
		// session rows remain.
		SessionRule.getInstance().deleteLog(first);
		assertEquals(0, PaymentRule.getInstance().getPaymentBySessionID(first).size());
		assertEquals(2, SessionRule.getInstance().getSessions().size());
		SessionRule.getInstance().deleteLog();
		TalriTiaConfig.SessionID = -1;
		assertEquals(0, SessionRule.getInstance().getSessions().size());
	}

	@Test
	public void paymentsAreLoggedUnderTheCurrentSession() {
		int status = EnumPaymentStatus.PaymentStatus_Fail.getPaymentStatus();
		PaymentRule.getInstance().startPayment(status, 1200);
		// The four-argument form takes the channel first; the two-argument form stores channel 0
		// and an empty currency.
		PaymentRule.getInstance().startPayment(4, status, 600, "it's");
		PaymentRule.getInstance().startPayment(4, status, 600, null);

		ArrayList<PaymentInfo> payments = PaymentRule.getInstance().getPaymentBySessionID(TalriTiaConfig.SessionID);
		assertEquals(3, payments.size());
		assertEquals(0, payments.get(0).payChannelID);
		assertEquals(String.valueOf(status), payments.get(0).paymentStatus);
		assertEquals(1200, payments.get(0).paymentAmount);
		assertEquals("", payments.get(0).paymentCurrency);
		assertEquals(4, payments.get(1).payChannelID);
		assertEquals("it's", payments.get(1).paymentCurrency);
		// A null currency is stored as the text "null", not as an empty string.
		assertEquals("null", payments.get(2).paymentCurrency);
		assertEquals(0, PaymentRule.getInstance().getPaymentBySessionID(TalriTiaConfig.SessionID + 1).size());
	}

	private String exitTimeOf(int id) {
		SessionRule rule = SessionRule.getInstance();
		rule.Open();
		// The id is bound as a query argument; try-with-resources closes the cursor, and finally
		// closes the rule's connection.
		try (android.database.Cursor c = rule.db.rawQuery("select exitTime from " + DataBaseConfig.DATABASE_Session_TABLENAME + " where ID=?", new String[] { String.valueOf(id) })) {
			c.moveToFirst();
			return c.getString(0);
		} finally {
			rule.Close();
		}
	}
}
