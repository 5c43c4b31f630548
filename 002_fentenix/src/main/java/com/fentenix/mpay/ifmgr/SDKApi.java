/*
 * Static calls the game makes into the pay SDK. init and preGettingData send requests through
 * OpenIdManager, and their replies arrive later in ResponseListener callbacks. startPay depends on
 * preGettingData having stored app_key. Without it the signature check gets a null key and the
 * payment fails at once with PAY_ILLEGAL.
 */
package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.fentenix.mpay.tools.PayRequest;

import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.activity.handler.PayFlowHandler;
import com.fentenix.pay.mobile.iapppaysecservice.activity.handler.PayPage;
import com.fentenix.pay.mobile.iapppaysecservice.activity.host.PageHost;
import com.fentenix.pay.mobile.iapppaysecservice.callback.PayCallback;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;
import com.fentenix.pay.mobile.protocol.request.AppPricingRequest;
import com.fentenix.pay.mobile.protocol.request.GetConfigRequest;
import com.fentenix.pay.mobile.protocol.request.InitRequest;
import com.fentenix.pay.mobile.protocol.response.AppPricingResponse;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.GetConfigResponse;
import com.fentenix.pay.mobile.iapppaysecservice.ui.PayDialog;
import com.fentenix.pay.statistics.EventStats;
import com.fentenix.pay.statistics.TransInfoReporter;

import java.util.Map;
import java.util.UUID;

/**
 * SDK对游戏的接口
 */
public class SDKApi {

	/**
	 * SDK初始化：向服务器发送初始化请求。
	 */
	public static void init(Activity activity, int orientation, String appId) {
		InitRequest request = new InitRequest();
		request.appId = appId;
		// The first 8 characters of a digest of a random UUID, so each init sends a new cipher
		// key.
		request.cipherKey = DesProxy.digest(UUID.randomUUID().toString()).substring(0, 8);
		OpenIdManager.getInstance().init(activity, request, new ResponseListener() {
			@Override
			public void onResponse(BaseResponse response) {
				// The result is only logged; a failed init does not stop the other calls.
				LogUtil.e("init result = " + response.resultCode);
			}
		});
	}

	/**
	 * 预取数据：config的各项存入设置（随后刷新统计的发送开关），getallfee的计费点列表存为fee_list。
	 */
	public static void preGettingData(Activity activity, String appId) {
		final PrefHelper prefs = new PrefHelper(activity);
		GetConfigRequest configRequest = new GetConfigRequest();
		configRequest.appId = appId;
		OpenIdManager.getInstance().getConfig(activity, configRequest, new ResponseListener() {
			@Override
			public void onResponse(BaseResponse response) {
				if (response.resultCode == 0) {
					for (Map.Entry<String, String> item : ((GetConfigResponse) response).config.entrySet()) {
						// Each config entry is stored under its own name, for example app_key,
						// which startPay reads later.
						prefs.putString(item.getKey(), item.getValue());
					}
					// Runs only after a successful config has been stored.
					EventStats.refreshSendSwitch(activity);
				}
			}
		});
		AppPricingRequest pricingRequest = new AppPricingRequest();
		pricingRequest.appId = appId;
		OpenIdManager.getInstance().appPricing(activity, pricingRequest, new ResponseListener() {
			@Override
			public void onResponse(BaseResponse response) {
				if (response.resultCode == 0) {
					// Stored as the server sends it; a failed reply leaves any earlier fee_list in
					// place.
					prefs.putString("fee_list", ((AppPricingResponse) response).fees);
				}
			}
		});
	}

	/**
	 * 支付：校验商户签名的参数（密钥为config下发的app_key），在调用方的Activity上显示支付界面，
	 * 结果只回调一次。
	 */
	public static void startPay(Activity activity, String signedParams, final IPayResultCallback callback) {
		PayActivityBase base = new PayActivityBase(activity);
		// Null when app_key is missing, the signature does not match or the JSON is malformed.
		base.orderInfo = PayRequest.parse(signedParams, base.prefHelper.getString("app_key", null));
		if (base.orderInfo == null) {
			// Reported synchronously, before any dialog exists.
			callback.onPayResult(PayFlowHandler.PAY_ILLEGAL, null, "参数校验失败");
			return;
		}
		TransInfoReporter.saveTransFlag(base);
		final PayDialog dialog = new PayDialog(activity);
		// A dialog that cannot be cancelled ignores back, so the result arrives only through
		// PayCallback.
		dialog.setCancelable(false);
		RelativeLayout container = new RelativeLayout(activity);
		dialog.setContentView(container);
		PageHost host = new PageHost(base, container);
		base.handler = new PayFlowHandler(host);
		base.handler.setListener(base);
		base.handler.setCallback(new PayCallback() {
			@Override
			public void onPayResult(int resultCode, String signValue, String resultInfo) {
				// The dialog is dismissed before the caller is told, so the caller's callback
				// finds no pay dialog showing.
				dialog.dismiss();
				callback.onPayResult(resultCode, signValue, resultInfo);
			}
		});
		// The page is built into the container before the dialog is shown.
		new PayPage(host).buildLayout();
		dialog.show();
	}
}
