/*
 * Runs OpenIdManager and SDKApi over real HTTP against a local PayServer, started for each test on
 * a free port. Its URL is written to PrefHelper under HttpConnector.SERVER_URL before any call.
 * OpenIdManager is a singleton, so setUp clears its token and random key to keep one test's
 * session out of the next. The send helper turns each callback-style call into a blocking one. The
 * session test depends on its order: begSession first, then the token and key it returns, then
 * calls signed with them.
 */
package com.fentenix.openid.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.fentenix.Await;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.net.HttpConnector;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;
import com.fentenix.pay.mobile.protocol.request.BeginSessionRequest;
import com.fentenix.pay.mobile.protocol.request.EndSessionRequest;
import com.fentenix.pay.mobile.protocol.request.UserActiveRequest;
import com.fentenix.pay.mobile.protocol.request.UserAuthRequest;
import com.fentenix.pay.mobile.protocol.request.UserRegisterRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.BeginSessionResponse;
import com.fentenix.pay.mobile.protocol.response.PayResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PayServer;

/** OpenIdManager and SDKApi against the pay server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {
	private final OpenIdManager manager = OpenIdManager.getInstance();
	private PayServer server;
	private Activity activity;
	private PrefHelper prefs;

	@Before
	public void setUp() throws Exception {
		server = new PayServer(0);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		prefs = new PrefHelper(activity);
		prefs.putString(HttpConnector.SERVER_URL, server.url());
		manager.setTOKEN_ID("");
		manager.setRANDOM_KEY("");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * A lambda cannot assign a local, so the listener writes into a one-element array that
	 * Await.until watches. The result is cast to PayResponse, so every reply tested through here
	 * must be one.
	 */
	private <R> PayResponse send(BiConsumer<R, ResponseListener> call, R request) throws Exception {
		final BaseResponse[] answer = new BaseResponse[1];
		call.accept(request, response -> answer[0] = response);
		Await.until(() -> answer[0] != null);
		return (PayResponse) answer[0];
	}

	@Test
	public void sessionRequestsAreSignedWithTheirKeysAndAnswersVerified() throws Exception {
		// With no token yet, endSession must neither call back nor send anything. The listener
		// throws if it is reached, and the count below expects only the begin request on the
		// server.
		manager.endSession(activity, new EndSessionRequest(), response -> { throw new AssertionError(); });
		BeginSessionResponse session = (BeginSessionResponse) send((r, l) -> manager.begSession(activity, r, l), new BeginSessionRequest());
		assertEquals(0, session.getRetCode());
		assertEquals(0x8001, session.getCommandId());
		assertEquals("no end-session request without a token", 1, server.accepted.size());
		manager.setTOKEN_ID(session.tokenId);
		manager.setRANDOM_KEY(session.randomKey);
		assertEquals(0, send((r, l) -> manager.userActive(activity, r, l), new UserActiveRequest()).getRetCode());
		assertEquals(0, send((r, l) -> manager.userRegister(activity, r, l), new UserRegisterRequest()).getRetCode());
		assertEquals(0, send((r, l) -> manager.userAuth(activity, r, l), new UserAuthRequest()).getRetCode());
		assertEquals(0, send((r, l) -> manager.endSession(activity, r, l), new EndSessionRequest()).getRetCode());
		// After endSession the same token is refused, and the code must be PayServer.NO_SESSION.
		assertEquals(PayServer.NO_SESSION, send((r, l) -> manager.userAuth(activity, r, l), new UserAuthRequest()).getRetCode());
	}

	@Test
	public void initAndPreGettingDataReachTheServerAndStoreItsAnswers() throws Exception {
		server.config.put("trans_info_switch", "false");
		server.fees = "[600,1200]";
		SDKApi.init(activity, 0, "app1");
		Await.until(() -> server.accepted.size() == 1);
		assertTrue(server.accepted.get(0).contains("\"commandid\":769") && server.accepted.get(0).contains("\"appid\":\"app1\""));
		SDKApi.preGettingData(activity, "app1");
		// preGettingData writes the server's answer into prefs: fee_list verbatim, and each config
		// key under its own name.
		Await.until(() -> prefs.getString("fee_list", null) != null);
		assertEquals("[600,1200]", prefs.getString("fee_list", null));
		assertEquals("false", prefs.getString("trans_info_switch", null));
	}

	@Test
	public void failuresGiveTheirResultCodes() throws Exception {
		BiConsumer<BeginSessionRequest, ResponseListener> begin = (r, l) -> manager.begSession(activity, r, l);
		// With a random key the answer was not signed with, checking the reply fails and the
		// expected code is 996.
		manager.setRANDOM_KEY("stale");
		assertEquals("answer signed with another key", 996, send(begin, new BeginSessionRequest()).getRetCode());

		// A second server on a free port answers 200 with a body that is not a valid reply, to
		// reach the unreadable-answer code.
		HttpServer garbage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		garbage.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write("oops".getBytes());
			exchange.close();
		});
		garbage.start();
		prefs.putString(HttpConnector.SERVER_URL, "http://127.0.0.1:" + garbage.getAddress().getPort());
		assertEquals("unreadable answer", -1, send(begin, new BeginSessionRequest()).getRetCode());
		garbage.stop(0);
		// After stop nothing listens on that port, so the connection fails and the no-answer code
		// comes back.
		assertEquals("no answer", -99, send(begin, new BeginSessionRequest()).getRetCode());

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the listener still receives an answer, -2, so send returns.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("no network", -2, send(begin, new BeginSessionRequest()).getRetCode());
	}

	@Test
	public void messageIdsWrapAfter10000() {
		int id = 0;
		// The counter is static and earlier tests may have used it. The loop therefore calls until
		// it reads 10000, at most 10001 times, which covers any starting point in a cycle of 1 to
		// 10000.
		for (int i = 0; i <= 10000 && id != 10000; i++) {
			id = OpenIdManager.getIncrementMsgID();
		}
		assertEquals(10000, id);
		// The call after 10000 must give 1, not 0 or 10001.
		assertEquals(1, OpenIdManager.getIncrementMsgID());
	}
}
