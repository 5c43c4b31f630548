package com.fentenix.mpay.ifmgr;

import android.app.Activity;

import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ResponseListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;
import com.fentenix.pay.mobile.protocol.request.AppPricingRequest;
import com.fentenix.pay.mobile.protocol.request.GetConfigRequest;
import com.fentenix.pay.mobile.protocol.request.InitRequest;
import com.fentenix.pay.mobile.protocol.response.AppPricingResponse;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.GetConfigResponse;

import java.util.Map;
import java.util.UUID;

/**
 * SDK对游戏的接口
 */
public class SDKApi {

	/**
	 * SDK初始化：记下支付界面的屏幕方向，向服务器发送初始化请求。
	 */
	public static void init(Activity activity, int orientation, String appId) {
		new PrefHelper(activity).putInt("orientation", orientation);
		InitRequest request = new InitRequest();
		request.appId = appId;
		request.cipherKey = DesProxy.digest(UUID.randomUUID().toString()).substring(0, 8);
		OpenIdManager.getInstance().init(activity, request, new ResponseListener() {
			@Override
			public void onResponse(BaseResponse response) {
				LogUtil.e("init result = " + response.resultCode);
			}
		});
	}

	/**
	 * 预取数据：config的各项存入设置，getallfee的计费点列表存为fee_list。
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
						prefs.putString(item.getKey(), item.getValue());
					}
				}
			}
		});
		AppPricingRequest pricingRequest = new AppPricingRequest();
		pricingRequest.appId = appId;
		OpenIdManager.getInstance().appPricing(activity, pricingRequest, new ResponseListener() {
			@Override
			public void onResponse(BaseResponse response) {
				if (response.resultCode == 0) {
					prefs.putString("fee_list", ((AppPricingResponse) response).fees);
				}
			}
		});
	}
}
