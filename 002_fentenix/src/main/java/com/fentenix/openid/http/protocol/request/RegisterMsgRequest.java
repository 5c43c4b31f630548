/*
 * Form fields for the phone_register service, filled by registerByPhone.
 */
package com.fentenix.openid.http.protocol.request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Request for phone registration: the token that the registration SMS carried and the password
 * of the new account.
 */
public class RegisterMsgRequest extends BaseRequest {

	public String smsToken;
	public String password;

	@Override
	public List getHttpPostParams() {
		// sms_token goes first, then password; both are added as raw strings and are encoded later
		// by FormTask.
		List list = new ArrayList();
		list.add(new BasicNameValuePair("sms_token", smsToken));
		list.add(new BasicNameValuePair("password", password));
		return list;
	}
}
