/*
 * Drives SDKApi.startPay end to end under Robolectric against a local PayServer, one path per
 * test, and checks the codes and signs passed to the callback. setUp points the SDK at the server
 * through PrefHelper and clears the token and random key. It then waits for the fee list and app
 * key to be prefetched, and resets the EventStats instance, each channel's paid flag and
 * TradeState.lastTradeId, so every test starts unpaid with no earlier trade. Helpers find views by
 * resource name, tap buttons by their text in the newest showing dialog, and idle the main looper
 * after each click so posted UI work runs before assertions.
 */
package com.fentenix.mpay.ifmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.Await;
import com.fentenix.mpay.tools.PayRequest;
import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.activity.handler.PayPage;
import com.fentenix.pay.mobile.iapppaysecservice.activity.host.PageHost;
import com.fentenix.pay.mobile.iapppaysecservice.net.HttpConnector;
import com.fentenix.pay.mobile.iapppaysecservice.network.TradeState;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AlixDemo;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ScreenConfig;
import com.fentenix.pay.statistics.EventStats;
import com.alipay.client.AlipayClient;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.unionpay.upomp.bypay.util.UPOMP;

import java.lang.reflect.Field;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.PayServer;
import standin.StatsServer;

/** SDKApi.startPay from a plain activity, each channel against its billing stand-in and the pay server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
	/**
	 * The same value is set as the server's app_key. Orders are signed with it, and the returned
	 * sign must verify against it.
	 */
	private static final String KEY = "merchant-key";
	/**
	 * One entry per callback, holding the code and the sign in call order.
	 */
	private final List<Object[]> results = new ArrayList<Object[]>();
	private PayServer server;
	private Activity caller;
	private PrefHelper prefs;
	/**
	 * The newest dialog right after startPay; view() searches only this one.
	 */
	private Dialog screen;
	/**
	 * The active NetworkInfo, captured before any test turns the network off so it can be
	 * restored.
	 */
	private NetworkInfo online;

	@Before
	public void setUp() throws Exception {
		server = new PayServer(0);
		server.config.put("app_key", KEY);
		server.config.put("alipay_partner", "2088");
		server.config.put("alipay_seller", "seller@example.com");
		// A freshly generated RSA private key, Base64 without line wraps, gives the config a
		// well-formed PKCS#8 key.
		server.config.put("alipay_key", Base64.encodeToString(
				KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP));
		// Two amounts, 500 and 1000. The denomination test relies on them: 300 is offered 500, and
		// 2000 is above the largest.
		server.fees = "[{\"type\":17,\"amounts\":[500,1000]}]";
		caller = Robolectric.buildActivity(Activity.class).setup().get();
		prefs = new PrefHelper(caller);
		prefs.putString(HttpConnector.SERVER_URL, server.url());
		// Empty token and random key, so no test inherits a session; tests that need a token set
		// one themselves.
		OpenIdManager.getInstance().setTOKEN_ID("");
		OpenIdManager.getInstance().setRANDOM_KEY("");
		SDKApi.preGettingData(caller, "app");
		// preGettingData completes asynchronously, so the test waits until fee_list and app_key
		// reach the preferences before going on.
		Await.until(() -> prefs.getString("fee_list", null) != null && prefs.getString("app_key", null) != null);
		// Clearing the private static instance by reflection keeps any EventStats instance from
		// carrying over from an earlier test.
		Field stats = EventStats.class.getDeclaredField("instance");
		stats.setAccessible(true);
		stats.set(null, null);
		// Every channel starts unpaid; a test flips one to paid before its retry.
		Purchase.getInstance().setPaid(false);
		UPOMP.setPaid(false);
		AlipayClient.setPaid(false);
		// Starting from null ensures the T1 asserted after a first failure comes from this test's
		// trade.
		TradeState.lastTradeId = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Signs the order with KEY. The price also appears in exorderno, so 1200 gives ex1200, which
	 * matters for the tamper test.
	 */
	private String order(int price) {
		PayRequest request = new PayRequest();
		request.addParam("appid", "app");
		request.addParam("waresid", 1);
		request.addParam("exorderno", "ex" + price);
		request.addParam("price", price);
		return request.genSignedUrlParamString(KEY);
	}

	private void startPay(int price) {
		SDKApi.startPay(caller, order(price), (code, sign, info) -> results.add(new Object[] { code, sign }));
		// The tests rely on the pay screen already being showing when startPay returns.
		screen = ShadowDialog.getLatestDialog();
	}

	private View view(String id) {
		// Resolves the id by name through ResourceHelper and searches only the pay screen.
		return screen.findViewById(ResourceHelper.getId(id));
	}

	private void click(String id) {
		view(id).performClick();
		// Idling runs whatever the click posted to the main looper before the test continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the button with this text in the latest dialog that shows one. */
	private void tap(String text) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Walks from newest to oldest, so a prompt over the pay screen wins when both show a
		// button with that text.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			Button button = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
			if (button != null) {
				button.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// fail throws, so a missing button ends the test at once.
		fail("no button " + text);
	}

	private static Button find(View view, String text) {
		// Depth-first search for the first Button whose text equals the given text exactly.
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private boolean shows(String text) {
		// Checks every showing dialog, not only the newest.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
				return true;
			}
		}
		return false;
	}

	private static String texts(View view) {
		// Each TextView's text is followed by a newline. Buttons are TextViews, so their labels
		// are matched too.
		String all = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all += texts(((ViewGroup) view).getChildAt(i));
		}
		return all;
	}

	private void awaitFailure() throws Exception {
		// pay_retry becoming visible is the failure state these tests wait for.
		Await.until(() -> view("pay_retry").getVisibility() == View.VISIBLE);
	}

	private void assertPaidWithLegalSign() throws Exception {
		Await.until(() -> results.size() == 1);
		// Exactly one callback with code 1001. Its sign must verify with KEY and must fail with
		// another key, so the check cannot pass trivially.
		assertEquals(1001, results.get(0)[0]);
		assertTrue(PayRequest.isLegalSign((String) results.get(0)[1], KEY));
		assertFalse(PayRequest.isLegalSign((String) results.get(0)[1], "another-key"));
		assertFalse("the screen is gone", screen.isShowing());
	}

	private String events() {
		// All values of the event_flag_35 preferences file, joined into one string for substring
		// checks.
		return caller.getSharedPreferences("event_flag_35", 0).getAll().values().toString();
	}

	private void network(boolean on) {
		network(caller, on);
	}

	private void network(Context context, boolean on) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Captured only once, so turning the network on again restores the original info and not
		// null.
		if (online == null) {
			online = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(on ? online : null);
	}

	/** Whether the statistics stand-in has the trade's record with its 2001 event of this detail. */
	private static boolean sent(StatsServer stats, String tradeId, String detail) {
		synchronized (stats.received) {
			for (String record : stats.received) {
				// Matching is done on raw JSON text, so key order and spacing in the record must
				// match exactly.
				if (record.contains("\"transseq\":\"" + tradeId + "\"")
						&& record.contains("\"type\":2001,\"detail\":\"" + detail + "\"")) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void alipayUnpaidFailsWithItsTradeSentToStatisticsAndAPaidRetryEndsSigned() throws Exception {
		// A fixed port, 8082, freed in finally so later tests can bind it again.
		StatsServer stats = new StatsServer(8082);
		try {
			// Submits without choosing a channel, unlike the other channel tests.
			startPay(1200);
			click("pay_submit");
			awaitFailure();
			// The server's first trade is T1; the paid retry makes T2, checked below.
			assertEquals("T1", TradeState.lastTradeId);
			// The unpaid trade reaches statistics with detail 2-1002, and the paid retry with
			// 2-1001.
			Await.until(() -> sent(stats, "T1", "2-1002"));
			AlipayClient.setPaid(true);
			click("pay_retry");
			assertPaidWithLegalSign();
			Await.until(() -> sent(stats, "T2", "2-1001"));
		} finally {
			stats.stop();
		}
	}

	@Test
	public void unionPayIsAskedAfterThePlugInAndPaysOnceItHasToldTheServer() throws Exception {
		OpenIdManager.getInstance().setTOKEN_ID("token");
		startPay(1200);
		click("pay_channel_12");
		click("pay_submit");
		// The plug-in is started for result. Robolectric does not launch it, so the test builds
		// the activity from the captured intent.
		Await.until(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
		Robolectric.buildActivity(SplashActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup();
		// After the unpaid plug-in run, confirming the prompt leads to the failure state.
		tap("确定");
		awaitFailure();
		assertEquals("T1", TradeState.lastTradeId);
		UPOMP.setPaid(true);
		click("pay_retry");
		Await.until(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
		SplashActivity plugIn = Robolectric.buildActivity(SplashActivity.class,
				shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
		// The paid plug-in finishes itself; only then is its prompt confirmed and the sign
		// checked.
		Await.until(plugIn::isFinishing);
		tap("确定");
		assertPaidWithLegalSign();
	}

	@Test
	public void mmUnpaidFailsThenAPaidRetrySyncsAndEndsSigned() throws Exception {
		startPay(1000);
		click("pay_channel_17");
		click("pay_submit");
		awaitFailure();
		assertEquals("T1", TradeState.lastTradeId);
		Purchase.getInstance().setPaid(true);
		click("pay_retry");
		assertPaidWithLegalSign();
	}

	@Test
	public void mmOffersTheLargerDenominationToATokenAndFindsNoneAboveTheLargest() throws Exception {
		OpenIdManager.getInstance().setTOKEN_ID("token");
		startPay(300);
		click("pay_channel_17");
		// Counts the requests accepted so far, so the single order request can be picked out
		// afterwards.
		int sent = server.accepted.size();
		click("pay_submit");
		// At 300 the screen offers the 5元 denomination. Cancelling sends nothing, since only one
		// order request arrives in total.
		assertTrue(shows("5元"));
		tap("取消");
		click("pay_submit");
		tap("确定");
		Await.until(() -> server.trades.size() == 1);
		assertEquals(sent + 1, server.accepted.size());
		String orderSent = server.accepted.get(sent);
		// The order carries the requested 300 and the charged 500, and the server's trade records
		// 500.
		assertTrue(orderSent, orderSent.contains("\"amount\":300") && orderSent.contains("\"chargeamount\":500"));
		assertEquals(500, server.trades.get("T1").getInt("amount"));

		results.clear();
		// 2000 is above the largest amount, 1000, so no denomination covers it and no second trade
		// is made.
		startPay(2000);
		click("pay_channel_17");
		click("pay_submit");
		assertTrue(shows(ResourceHelper.getString("pay_deno_no_charge_to_pay")));
		assertEquals(1, server.trades.size());
	}

	@Test
	public void mmSyncIsRetriedAfterNoNetworkAndOtherwiseEndsInTheDeadEnd() throws Exception {
		Purchase.getInstance().setPaid(true);
		startPay(1000);
		click("pay_channel_17");
		view("pay_submit").performClick(); // unlike click, leaves the order's answer waiting on the main looper
		// Waits on server.trades without idling, so the order's answer is still pending on the
		// main looper when the network goes down.
		for (int i = 0; i < 500 && server.trades.isEmpty(); i++) {
			Thread.sleep(10);
		}
		network(false);
		// Losing the network while the answer is pending is expected to bring up the 请务必检查网络
		// prompt.
		Await.until(() -> shows("请务必检查网络"));
		network(true);
		// With the trades cleared, the confirmed retry is expected to end at the 请及时联系客服 prompt.
		server.trades.clear();
		tap("确定");
		Await.until(() -> shows("请及时联系客服"));
		tap("确定");
		awaitFailure();
		click("pay_confirm");
		// Confirming the failure gives exactly one callback, with code 1002.
		assertEquals(1, results.size());
		assertEquals(1002, results.get(0)[0]);
	}

	@Test
	public void alipayWaitsForTheNetworkNeedsCredentialsAndFailsAReplyItCannotRead() throws Exception {
		// Offline at startPay, the first submit sends no request.
		network(false);
		startPay(0);
		int sent = server.accepted.size();
		click("pay_submit");
		network(true);
		// A blank alipay_partner is expected to stop the submit at the 请再重新登录 prompt, still
		// without sending anything.
		prefs.putString("alipay_partner", "");
		click("pay_submit");
		assertTrue("the later try records the retry", events().contains("2102_1"));
		assertTrue(shows("请再重新登录"));
		assertEquals("nothing sent", sent, server.accepted.size());
		prefs.putString("alipay_partner", "2088");
		// With the partner restored, exactly one request goes out and the test expects the channel
		// to fail on the reply.
		click("pay_submit");
		Await.until(() -> server.accepted.size() == sent + 1);
		awaitFailure();
		assertTrue(shows("支付宝支付失败"));
		click("pay_cancel");
		// Cancelling after the failure gives code 1003.
		assertEquals(1003, results.get(0)[0]);
	}

	@Test
	public void closeEndsCancelledAndTamperedParametersAreRefused() {
		// Replacing 1200 with 12 changes both exorderno and price after signing. The sign no
		// longer matches, so the callback gets 1004 at once and no dialog appears.
		SDKApi.startPay(caller, order(1200).replace("1200", "12"), (code, sign, info) -> results.add(new Object[] { code, sign }));
		assertEquals(1004, results.get(0)[0]);
		assertEquals(null, ShadowDialog.getLatestDialog());
		results.clear();
		startPay(1200);
		// Closing reports 1003 exactly once and dismisses the screen.
		click("pay_close");
		assertEquals(1003, results.get(0)[0]);
		assertEquals(1, results.size());
		assertFalse(screen.isShowing());
	}

	@Test
	public void buildLayoutPutsThePageAloneInItsContainerWithTheTitleBarUnlessPlain() {
		// The page is built directly, without startPay, on a container that already holds a child.
		PayActivityBase base = new PayActivityBase(caller);
		base.orderInfo = PayRequest.parse(order(1200), KEY);
		RelativeLayout container = new RelativeLayout(caller);
		container.addView(new View(caller));
		PageHost host = new PageHost(base, container);
		new PayPage(host).buildLayout();
		// One child afterwards shows that the existing view was replaced, not added to.
		assertEquals(1, container.getChildCount());
		View bar = container.findViewById(ResourceHelper.getId("common_titlebar"));
		assertNotNull(bar.findViewById(ResourceHelper.getId("titlebar")));
		// In plainMode the title bar container stays empty. The flag is reset in finally because
		// ScreenConfig is static.
		ScreenConfig.plainMode = true;
		try {
			new PayPage(host).buildLayout();
		} finally {
			ScreenConfig.plainMode = false;
		}
		assertEquals(1, container.getChildCount());
		assertEquals(0, ((ViewGroup) container.findViewById(ResourceHelper.getId("common_titlebar"))).getChildCount());
	}

	@Test
	public void alixDemoListsItsGoodsAndOnATapWithNetworkAlertsTheBlankPartner() {
		AlixDemo demo = Robolectric.buildActivity(AlixDemo.class).setup().get();
		ListView list = (ListView) shadowOf(demo).getContentView();
		// The demo's list holds 20 entries.
		assertEquals(20, list.getAdapter().getCount());
		network(demo, false);
		shadowOf(list).performItemClick(0);
		// Offline, a tap raises no alert; online, the alert's message mentions partner.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		network(demo, true);
		shadowOf(list).performItemClick(0);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("partner"));
	}
}
