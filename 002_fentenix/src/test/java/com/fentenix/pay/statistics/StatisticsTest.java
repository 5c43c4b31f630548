/*
 * Exercises EventStats and TransInfoReporter against a StatsServer on a fixed port, adding a
 * PayServer where a config answer has to arrive. EventStats keeps a static instance and a static
 * sendEnabled flag, so setUp clears the instance by reflection. refreshSendSwitch must run before
 * events are added, so that the switch reflects this test's prefs. Reports go out on other
 * threads, so the tests wait with Await.until and do not rely on the order in which reports
 * arrive.
 */
package com.fentenix.pay.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.fentenix.Await;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.net.HttpConnector;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PayServer;
import standin.StatsServer;

/** EventStats and TransInfoReporter against the statistics stand-in on stats.example:8082. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	private StatsServer server;
	private Activity activity;
	private PrefHelper prefs;

	@Before
	public void setUp() throws Exception {
		server = new StatsServer(8082);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		prefs = new PrefHelper(activity);
		Field instance = EventStats.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Without this reset, getInstance would give the object made for an earlier test's
		// activity.
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void eventsAreSentGzippedThenClearedAndCounted() throws Exception {
		EventStats.refreshSendSwitch(activity);
		EventStats stats = EventStats.getInstance(activity);
		stats.addEvent(1102);
		// The pause keeps the two events from sharing a millisecond.
		Thread.sleep(2);
		stats.addEventDetail(2102, "1");
		stats.sendEventsAsync();
		Await.until(() -> "1".equals(stats.prefs.getString(EventStats.sendTimesKey, null)));
		// After a send, the event prefs hold only the send count that the wait above saw reach 1,
		// so sent events are cleared.
		assertEquals("only the count is left", 1, stats.prefs.getAll().size());
		JSONObject report = new JSONObject(server.received.get(0));
		assertEquals(2, report.getInt("eventnum"));
		assertTrue(report.getJSONArray("eventlist").toString().contains("\"detail\":\"1\""));
	}

	@Test
	public void sendingStopsAtTheMaximumCountOrWhenSwitchedOff() throws Exception {
		SharedPreferences flags = activity.getSharedPreferences("event_flag_35", 0);
		// The count stored in event_flag_35 is compared with max_event_send_times. A count of 2
		// below a maximum of 3 leaves sending on; 2 against a maximum of 2 turns it off.
		flags.edit().putString(EventStats.sendTimesKey, "2").commit();
		prefs.putString("max_event_send_times", "3");
		EventStats.refreshSendSwitch(activity);
		assertTrue(EventStats.sendEnabled);
		prefs.putString("max_event_send_times", "2");
		EventStats.refreshSendSwitch(activity);
		assertFalse(EventStats.sendEnabled);
		EventStats.getInstance(activity).addEvent(1102);
		// While sending is off, addEvent stores nothing, so the file still holds only the count.
		assertEquals("no event kept while off", 1, flags.getAll().size());
		prefs.putString("max_event_send_times", "3");
		prefs.putString("event_info_switch", "false");
		EventStats.refreshSendSwitch(activity);
		// Even with the count under the maximum, event_info_switch false keeps sending off.
		assertFalse(EventStats.sendEnabled);
		// preGettingData refreshes it once the config answer is stored: here it is switched on.
		PayServer pay = new PayServer(0);
		try {
			pay.config.put("event_info_switch", "true");
			prefs.putString(HttpConnector.SERVER_URL, pay.url());
			SDKApi.preGettingData(activity, "app");
			Await.until(() -> EventStats.sendEnabled);
		} finally {
			pay.stop();
		}
	}

	@Test
	public void transactionIsReportedWithItsDuration() throws Exception {
		PayActivityBase pay = new PayActivityBase(activity);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		PayRecord recent = new PayRecord();
		recent.begTime = format.format(new Date(System.currentTimeMillis() - 90000));
		TransInfoReporter.reportTransaction(pay, recent);
		PayRecord old = new PayRecord();
		old.begTime = format.format(new Date(System.currentTimeMillis() - 3600000));
		TransInfoReporter.reportTransaction(pay, old);
		Await.until(() -> server.received.size() == 2);
		// The two reports are sent separately and may arrive in either order, so they are swapped
		// until first is the record begun 90 seconds ago.
		JSONObject first = new JSONObject(server.received.get(0)), second = new JSONObject(server.received.get(1));
		if (first.getString("begtime").equals(old.begTime)) {
			JSONObject t = first;
			first = second;
			second = t;
		}
		assertEquals(3, first.getInt(""));
		// 90 seconds have elapsed; 91 allows for a second boundary crossed between building the
		// record and reporting it.
		assertTrue(first.getString("transtime").matches("9[01]"));
		// The record begun an hour ago must be reported with a transtime of 0.
		assertEquals("0", second.getString("transtime"));
	}

	@Test
	public void transFlagIsWrittenAndReportsSentOnlyWhenSwitchedOn() throws Exception {
		PayActivityBase pay = new PayActivityBase(activity);
		File flag = new File(activity.getFilesDir(), "trans_flag");
		TransInfoReporter.saveTransFlag(pay);
		// With the prefs left at their defaults, saveTransFlag writes a non-empty trans_flag file.
		assertTrue(flag.length() > 0);
		flag.delete();
		prefs.putString("trans_info_switch", "false");
		TransInfoReporter.saveTransFlag(pay);
		PayRecord record = new PayRecord();
		record.begTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		TransInfoReporter.reportTransaction(pay, record);
		// Once trans_info_switch is false, neither call recreates the deleted file, and the
		// record's code stays 0.
		assertFalse(flag.exists());
		assertEquals("not reported", 0, record.code);
	}
}
