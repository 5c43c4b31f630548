/*
 * Registers an account by phone. registerByPhone checks the network, builds a request with a fresh
 * token and the typed password, and hands it to RegisterSmsHandler, which sends the token by text.
 * When that handler reports back, a FormTask posts the same request to the phone_register service
 * on a worker thread and passes the filled reply to the listener on the main thread. A missing
 * network ends at the callback with -2 before anything is sent; later failures arrive in the
 * reply's error fields.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.EditText;

import com.fentenix.mpay.ifmgr.IAccountCallback;
import com.fentenix.openid.http.event.iActListener;
import com.fentenix.openid.http.protocol.request.BaseRequest;
import com.fentenix.openid.http.protocol.request.RegisterMsgRequest;
import com.fentenix.openid.http.protocol.resp.BaseResponse;
import com.fentenix.openid.http.protocol.resp.RegisterMsgResp;
import com.fentenix.pay.mobile.iapppaysecservice.net.HttpConnector;
import com.fentenix.pay.mobile.iapppaysecservice.net.ServerResponse;
import com.fentenix.pay.mobile.iapppaysecservice.utils.CommonUtil;

import java.util.Hashtable;
import java.util.UUID;

import org.apache.http.client.utils.URLEncodedUtils;

/**
 * The account tasks of the account screens. Phone registration sends a text from this phone, and
 * once it is sent asks the account server, in the form protocol, for the account it made.
 */
public class OpenIdSTask {
	/** 注册短信发往的号码 */
	public static final String REGISTER_SMS_NUMBER = "1069000188";
	/** 注册短信的前缀，其后是这次注册的标识 */
	public static final String REGISTER_SMS_PREFIX = "ZC#";
	/** 账户服务器上手机注册的服务名 */
	public static final String PHONE_REGISTER_SERVICE = "phone_register";
	/**
	 * The message set with every network failure in this file, whether there is no network, no
	 * answer or an exception.
	 */
	private static final String NO_NETWORK = "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
	/**
	 * One shared instance, made when the class loads; the class keeps no state of its own.
	 */
	private static OpenIdSTask instance = new OpenIdSTask();

	public static OpenIdSTask getInstance() {
		return instance;
	}

	/**
	 * Registers the password in inputEt for this phone. Without a network nothing is sent and the
	 * callback gets -2; otherwise the listener gets the server's reply once the text is sent.
	 */
	public void registerByPhone(Activity activity, EditText inputEt, iActListener listener, IAccountCallback callback) {
		// The SMS handler shows its own progress, and a failed send ends in its prompt, which
		// never reaches the listener.
		listener.dismissPD();
		if (!CommonUtil.isNetworkAvailable(activity)) {
			callback.onAccountResult(-2, NO_NETWORK, null);
			return;
		}
		RegisterMsgRequest request = new RegisterMsgRequest();
		// A random UUID without its four hyphens: 36 characters become 32 hex digits, so the text
		// sent reads ZC# followed by those 32.
		request.smsToken = UUID.randomUUID().toString().replace("-", "");
		// Only surrounding whitespace is dropped; an empty password is sent as it is.
		request.password = inputEt.getText().toString().trim();
		new RegisterSmsHandler(activity, request, listener).handler();
	}

	static final class RegisterSmsHandler extends SendSMSHandler {
		final Activity activity;
		final RegisterMsgRequest request;
		final iActListener listener;

		RegisterSmsHandler(Activity activity, RegisterMsgRequest request, iActListener listener) {
			super(activity, REGISTER_SMS_NUMBER, REGISTER_SMS_PREFIX + request.smsToken);
			this.activity = activity;
			this.request = request;
			this.listener = listener;
		}

		@Override
		public void onAfterHandler(String sendStatus, String requestStatus) {
			// Neither status is looked at, and the form carries the same smsToken that the text
			// did.
			new FormTask(activity, PHONE_REGISTER_SERVICE, request, new RegisterMsgResp(), listener).execute();
		}
	}

	/**
	 * Posts a form request to the account server and hands the parsed reply to the listener; no
	 * answer gives error code -99 and an exception -1.
	 */
	static final class FormTask extends AsyncTask<Void, Void, BaseResponse> {
		final Activity activity;
		final String serviceName;
		final BaseRequest request;
		final BaseResponse response;
		final iActListener listener;

		FormTask(Activity activity, String serviceName, BaseRequest request, BaseResponse response, iActListener listener) {
			this.activity = activity;
			this.serviceName = serviceName;
			this.request = request;
			this.response = response;
			this.listener = listener;
		}

		@Override
		protected void onPreExecute() {
			listener.onPreExecute();
		}

		@Override
		protected BaseResponse doInBackground(Void... v) {
			try {
				Hashtable<String, String> headers = new Hashtable<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				ServerResponse answer = new HttpConnector(activity).post(serviceName,
						URLEncodedUtils.format(request.toHttpPostParams(), "UTF-8"), headers);
				// No answer at all gives -99. An exception anywhere in the post or in parsing the
				// body, including a JSONException, gives -1 instead.
				if (answer == null) {
					response.setError_code("-99");
					response.setError_msg(NO_NETWORK);
				} else {
					response.parseJson(answer.getBody());
				}
			} catch (Exception e) {
				response.setError_code("-1");
				response.setError_msg(NO_NETWORK);
			}
			// The response object passed in is filled and returned, so a response object belongs
			// to one task.
			return response;
		}

		@Override
		protected void onPostExecute(BaseResponse result) {
			listener.onPostExecute(result);
		}
	}
}
