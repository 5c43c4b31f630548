/*
 * Sends the client's passport and charge requests over HTTP through one shared instance, each in
 * its own RequestTask. Every public request method stamps a rolling message id (and, for some, the
 * stored token id), pairs the request with an empty response object and a listener, and starts a
 * task. The task checks the network on the UI thread. In the background it signs the JSON body
 * into a Body-Sign header, posts it, parses the reply and verifies the reply's signature. Failures
 * swap in marker results with their own RetCode, and the listener hears once.
 */
package com.fentenix.openid.http;

import android.app.Activity;
import android.os.AsyncTask;

import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.net.HttpConnector;
import com.fentenix.pay.mobile.iapppaysecservice.net.ServerResponse;
import com.fentenix.pay.mobile.iapppaysecservice.utils.CommonUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SecurityConfig;
import com.fentenix.pay.mobile.protocol.request.AppPricingRequest;
import com.fentenix.pay.mobile.protocol.request.BaseRequest;
import com.fentenix.pay.mobile.protocol.request.BeginSessionRequest;
import com.fentenix.pay.mobile.protocol.request.EndSessionRequest;
import com.fentenix.pay.mobile.protocol.request.GetConfigRequest;
import com.fentenix.pay.mobile.protocol.request.InitRequest;
import com.fentenix.pay.mobile.protocol.request.UserActiveRequest;
import com.fentenix.pay.mobile.protocol.request.UserAuthRequest;
import com.fentenix.pay.mobile.protocol.request.UserRegisterRequest;
import com.fentenix.pay.mobile.protocol.response.AppPricingResponse;
import com.fentenix.pay.mobile.protocol.response.BeginSessionResponse;
import com.fentenix.pay.mobile.protocol.response.EndSessionResponse;
import com.fentenix.pay.mobile.protocol.response.GetConfigResponse;
import com.fentenix.pay.mobile.protocol.response.InitResponse;
import com.fentenix.pay.mobile.protocol.response.PayResponse;
import com.fentenix.pay.mobile.protocol.response.UserActiveResponse;
import com.fentenix.pay.mobile.protocol.response.UserAuthResponse;
import com.fentenix.pay.mobile.protocol.response.UserRegisterResponse;
import com.fentenix.pay.statistics.EventStats;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

public class OpenIdManager {

	/**
	 * Wrapped around the body on both sides for commands 0x0011 and 0x0111, and used to verify
	 * replies 0x8011 and 0x8111.
	 */
	public static final String PRE_GETTING_DATA_SIGN_KEY = "abcdefghijklmnopqrstuvwx";
	private static AtomicInteger messageIdCounter = new AtomicInteger(1);

	/**
	 * Created eagerly, so getInstance never returns null and all callers share tokenId and
	 * randomKey.
	 */
	private static OpenIdManager instance = new OpenIdManager();
	/**
	 * Both start empty; endSession sends nothing while tokenId is empty, and an empty randomKey
	 * wraps the body with nothing.
	 */
	private String tokenId;
	private String randomKey;

	private OpenIdManager() {
		randomKey = "";
		tokenId = "";
	}

	/**
	 * 初始化
	 */
	public void init(Activity activity, InitRequest request,
			ResponseListener callback) {
		// No token id is set here, unlike userActive, userRegister, userAuth and pay.
		request.setMsgId(getIncrementMsgID());
		new RequestTask(new RequestParams(activity, "passport_c", request,
				new InitResponse(), callback)).execute();
	}

	/**
	 * 用户激活
	 */
	public void userActive(Activity activity, UserActiveRequest request,
			ResponseListener callback) {
		// use tokenId stored locally to fill out request's tokenId field
		request.setTokenId(getInstance().getTOKEN_ID());
		request.setMsgId(getIncrementMsgID());

		// begin http request task
		new RequestTask(new RequestParams(activity, "passport_c", request,
				new UserActiveResponse(), callback)).execute();
	}

	/**
	 * 商品查询
	 */
	public void appPricing(Activity activity, AppPricingRequest request,
			ResponseListener callback) {
		request.setMsgId(getIncrementMsgID());

		// Pricing goes to the "charge" service; session, user and config requests go to
		// "passport_c".
		new RequestTask(new RequestParams(activity, "charge", request,
				new AppPricingResponse(), callback)).execute();
	}

	/**
	 * common Http task handled in AsyncTask
	 */
	final class RequestTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * Set only in onPreExecute; both later steps read it so that a task with no network
		 * neither posts nor calls back twice.
		 */
		private boolean connected;
		private RequestParams params;
		private String randomKeySnapshot;

		public RequestTask(RequestParams params) {
			this.connected = false;
			this.params = params;
			// The key is copied when the task is built, so a later setRANDOM_KEY cannot change how
			// this in-flight request is signed or how its reply is verified.
			randomKeySnapshot = randomKey;
		}

		@Override
		protected final Void doInBackground(Void... v) {
			if (!connected) {
				// 在onPreExecute()中已经进行处理了
				return null;
			}

			try {
				// delay the task if a delay is set
				if (params.delay > 0) {
					try {
						Thread.sleep(params.delay);
					} catch (Exception e) {
					}
				}

				HttpConnector connector = new HttpConnector(params.activity);

				String reqstr = null;
				try {
					reqstr = params.request.toJson();
				} catch (Exception e) {
					LogUtil.e("YeepayManager", "doInBackground()",
							e.toString());
				}

				LogUtil.e("YeepayManager", "doInBackground()",
						"request CommandID = " + params.request.commandId
								+ "  and this is response CommandID = "
								+ params.response.getCommandId());
				LogUtil.e("req=" + reqstr);
				ServerResponse responseFromServer = null;

				try {
					Hashtable<String, String> httpheaders = new Hashtable<String, String>();

					String sign = null;

					// 命令号为1的请求不使用RANDOM_KEY。
					if (1 == params.request.commandId) {
						String bodyDigest = DesProxy.digest(reqstr);
						if (cipherHelper == null) {
							cipherHelper = new PrefHelper(params.activity);
						}

						sign = DesProxy.encrypt(
								bodyDigest,
								SecurityConfig.getInstance()
										.getDesKey(),
								SecurityConfig.getInstance()
										.getDesIv());

					} else if (0x0301 == params.request.commandId) {
						// Init请求
						InitRequest initRequest = (InitRequest) params.request;
						sign = DesProxy.digest(reqstr);
						sign = DesProxy.encryptByKey(sign, initRequest.cipherKey);
					} else if (0x0011 == params.request.commandId
							|| 0x0111 == params.request.commandId) {
						// config 或者 getallfee.
						sign = PRE_GETTING_DATA_SIGN_KEY + reqstr
								+ PRE_GETTING_DATA_SIGN_KEY;
						sign = DesProxy.digest(sign);
						LogUtil.e("config 或者 getallfee 验签:" + sign);
					} else {
						// 其他请求统一使用RANDOM_KEY签名。
						sign = DesProxy.digest(randomKeySnapshot + reqstr
								+ randomKeySnapshot);
					}

					httpheaders.put("Body-Sign", sign);
					// If post throws, the catch below leaves responseFromServer null, so the
					// no-response branch reports RetCode -99 rather than -1.
					responseFromServer = connector.post(params.serviceName, reqstr,
							httpheaders);
				} catch (Exception e) {
					LogUtil.e("YeepayManager", "doInBackground()",
							e.toString());
				}

				if (responseFromServer != null) {
					String resJson = responseFromServer.getBody();

					LogUtil.e("resp=" + resJson);
					LogUtil.e(
							"YeepayManager",
							"doInBackground()",
							"respones CommandID = "
									+ params.response.getCommandId()
									+ "  and this is request CommandID = "
									+ params.request.commandId);

					// 解析响应数据
					params.response.parse(resJson);
					responseFromServer.setCommandId(params.response.getCommandId());
					// Only a zero RetCode has its signature checked; a non-zero server code
					// reaches the listener unverified.
					if (params.response.getRetCode() == 0) {// 正确返回
						boolean isRight = false;

						if (0x8011 == params.response.getCommandId()
								|| 0x8111 == params.response.getCommandId()) {
							// config 或者 getallfee 验签
							isRight = responseFromServer
									.verifySign(PRE_GETTING_DATA_SIGN_KEY);
						} else {
							isRight = responseFromServer
									.verifySign(randomKeySnapshot);
						}

						if (!isRight) {
							// 延用RetCode得整形字段给出错误码
							params.response = new SignVerifyFailedResult(this);
							params.response.setRetCode(
									996);
						}
					}
				} else {
					EventStats.getInstance(params.activity).addEvent(1102);
					LogUtil.e("YeepayManager", "doInBackground()",
							"no response!!");
					params.response = new NoResponseResult(this);
					params.response
							.setRetCode(-99);
					params.response.retMsg = "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
				}

			} catch (Exception e) {
				params.response = new ExceptionResult(this);
				params.response
						.setRetCode(-1);
				params.response.retMsg = "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);
			LogUtil.e("netConnect = " + connected);

			// The callback is skipped when not connected, because onPreExecute has already called
			// it with RetCode -2.
			if (connected && params != null && params.callback != null) {
				params.callback.onResponse(params.response);
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// do check network status,return false if network is
			// unavailable
			connected = CommonUtil
					.isNetworkAvailable(params.activity);
			if (!connected) {
				LogUtil.e("YeepayManager", "onPreExecute()",
						"Network invalid, return RetCode = -2");
				// - respond Network unavailable
				// update response
				params.response = new NetworkUnavailableResult(this);
				params.response
						.setRetCode(-2);
				params.response.retMsg = "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
				params.callback.onResponse(params.response);
				return;
			} else {
				EventStats.getInstance(params.activity).addEvent(1102);
			}
		}
	}

	static final class RequestParams {
		/**
		 * A delay in milliseconds makes doInBackground sleep before posting.
		 */
		public int delay = 0;
		public Activity activity;
		public String serviceName;
		public BaseRequest request;
		/**
		 * Starts as the caller's empty response and may be replaced by a marker result before the
		 * listener is called.
		 */
		public PayResponse response;
		public ResponseListener callback;

		public RequestParams(Activity activity, String serviceName,
				BaseRequest request,
				PayResponse response,
				ResponseListener callback) {
			this.activity = activity;
			this.serviceName = serviceName;
			this.request = request;
			this.response = response;
			this.callback = callback;
		}
	}

	/**
	 * Created lazily on the first command-1 request from that request's activity, then kept for
	 * the instance's lifetime.
	 */
	private PrefHelper cipherHelper = null;

	/**
	 * 用户注册
	 */
	public void userRegister(Activity activity, UserRegisterRequest request,
			ResponseListener callback) {
		request.setTokenId(tokenId);
		request.setMsgId(getIncrementMsgID());
		new RequestTask(new RequestParams(activity, "passport_c", request,
				new UserRegisterResponse(), callback)).execute();
	}

	/**
	 * 用户验证
	 */
	public void userAuth(Activity activity, UserAuthRequest request,
			ResponseListener callback) {
		request.setTokenId(tokenId);
		request.setMsgId(getIncrementMsgID());
		new RequestTask(new RequestParams(activity, "passport_c", request,
				new UserAuthResponse(), callback)).execute();
	}

	/**
	 * Ids run from 1 to 10000: after 10000 is returned the counter holds 10001, so the next call
	 * resets it and returns 1. The same reset applies if the counter ever goes to zero or below.
	 */
	public static synchronized int getIncrementMsgID() {
		if (messageIdCounter.get() > 10000 || messageIdCounter.get() <= 0) {
			messageIdCounter.set(1);
		}
		return messageIdCounter.getAndIncrement();
	}

	public static synchronized OpenIdManager getInstance() {
		return instance;
	}

	/**
	 * Lines are joined without separators, so "a\nb" becomes "ab"; a null stream or any read error
	 * returns null.
	 */
	public static String getStreamString(InputStream stream) {
		try {
			if (stream != null) {
				BufferedReader rd = new BufferedReader(
						new InputStreamReader(stream));
				StringBuffer sb = new StringBuffer();
				String tempStr = new String();
				while ((tempStr = rd.readLine()) != null) {
					sb.append(tempStr);
				}
				return sb.toString();
			}
		} catch (Exception s) {
		}
		return null;
	}

	public void setTOKEN_ID(String token) {
		tokenId = token;
	}

	public String getTOKEN_ID() {
		return tokenId;
	}

	public String getRANDOM_KEY() {
		return randomKey;
	}

	/**
	 * Only tasks created after this call use the new key, since each task copies it in its
	 * constructor.
	 */
	public void setRANDOM_KEY(String randomKey) {
		this.randomKey = randomKey;
	}

	/**
	 * 结束当前token对应的session，token为空时不发请求
	 */
	public void endSession(Activity activity, EndSessionRequest request,
			ResponseListener callback) {
		// The message id is consumed even when the empty-token check below returns without sending
		// and without calling the listener.
		request.msgId = getIncrementMsgID();
		request.tokenId = tokenId;
		if (request.tokenId == null || "".equals(request.tokenId)) {
			return;
		}
		new RequestTask(new RequestParams(activity, "passport_c", request,
				new EndSessionResponse(), callback)).execute();
	}

	/**
	 * 创建一个session
	 */
	public void begSession(Activity activity, BeginSessionRequest request,
			ResponseListener callback) {
		request.setMsgId(getIncrementMsgID());
		new RequestTask(new RequestParams(activity, "passport_c", request,
				new BeginSessionResponse(), callback)).execute();
	}

	/**
	 * 支付请求：下单、支付和同步
	 */
	public void pay(Activity activity, BaseRequest request, PayResponse response,
			ResponseListener callback) {
		// The caller supplies the response object, so one method serves ordering, payment and sync
		// commands through the "charge" service.
		request.setTokenId(tokenId);
		request.setMsgId(getIncrementMsgID());
		new RequestTask(new RequestParams(activity, "charge", request,
				response, callback)).execute();
	}

	/**
	 * 获取config
	 */
	public void getConfig(Activity activity, GetConfigRequest request,
			ResponseListener callback) {
		request.setMsgId(getIncrementMsgID());
		new RequestTask(new RequestParams(activity, "passport_c", request,
				new GetConfigResponse(), callback)).execute();
	}
}
