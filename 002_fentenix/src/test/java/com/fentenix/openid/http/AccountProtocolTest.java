/*
 * Checks the account protocol classes from the outside. The names helper joins a request's post
 * parameter names with commas, so the order in which they are built is part of what is compared.
 * The reply test feeds JSON to parseJson twice on one object to see what the second call keeps
 * from the first.
 */
package com.fentenix.openid.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fentenix.openid.http.protocol.interfaze.ParseJsonException;
import com.fentenix.openid.http.protocol.request.AutoLoginMsgRequest;
import com.fentenix.openid.http.protocol.resp.AutoLoginMsgResp;
import com.fentenix.openid.http.protocol.resp.BaseResponse;
import com.fentenix.openid.http.protocol.resp.LoginMsgResp;
import com.fentenix.openid.http.protocol.resp.RegisterMsgResp;
import com.fentenix.openid.utils.Authcode;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account form protocol and Authcode. */
@RunWith(RobolectricTestRunner.class)
public class AccountProtocolTest {

	private static String names(List<?> params) {
		List<String> names = new ArrayList<String>();
		for (Object p : params) {
			names.add(((NameValuePair) p).getName());
		}
		return String.join(",", names);
	}

	@Test
	public void autoLoginFormLeavesOutAnEmptyTokenAndEndsWithTheClientFields() {
		AutoLoginMsgRequest request = new AutoLoginMsgRequest();
		request.setAccess_token("");
		// An empty token is dropped entirely rather than sent as an empty value, and the four
		// client fields always come last.
		assertEquals("client_id,game_id,Aid,client_secret", names(request.toHttpPostParams()));
		request = new AutoLoginMsgRequest();
		request.setAccess_token("t1");
		assertEquals("access_token,client_id,game_id,Aid,client_secret", names(request.toHttpPostParams()));
	}

	@Test
	public void repliesKeepValuesOfAbsentKeys() throws Exception {
		BaseResponse login = new LoginMsgResp();
		login.parseJson("{\"uid\":\"u1\",\"access_token\":\"t1\"}");
		// The second body leaves out access_token and sets uid to JSON null. The asserts below
		// still expect both old values, so a null is treated like an absent key.
		login.parseJson("{\"error_code\":\"7\",\"uid\":null}");
		assertEquals("u1", login.getUid());
		assertEquals("t1", login.getAccess_token());
		assertEquals("7", login.getError_code());
		BaseResponse register = new RegisterMsgResp();
		register.parseJson("{\"uid\":\"u2\",\"client_secret\":\"s\"}");
		assertTrue(ReturnUtils.isReturnSuccess(register));
		assertEquals("s", register.getClient_secret());
		try {
			new AutoLoginMsgResp().parseJson("");
			// This throw is not of the caught type, so it reaches JUnit if parseJson returns
			// normally on an empty body.
			throw new AssertionError("an empty body must throw");
		} catch (ParseJsonException expected) {
		}
	}

	@Test
	public void authcodeEncodesUrlSafeTextThatDiffersFromCallToCall() throws Exception {
		String first = Authcode.Encode("secret text", "key");
		// The pause keeps the two calls from falling in the same millisecond.
		Thread.sleep(2);
		String second = Authcode.Encode("secret text", "key");
		assertTrue(first, first.matches("[0-9a-f]{4}[A-Za-z0-9%*._-]+"));
		assertNotEquals(first, second);
	}
}
