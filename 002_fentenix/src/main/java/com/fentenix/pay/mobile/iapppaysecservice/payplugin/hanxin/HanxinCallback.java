/*
 * Handles the server's order response for the Hanxin path by starting the UnionPay plugin's
 * SplashActivity, with the response's payParams passed as the "xml" extra. The request code tells
 * the host activity which path ran: 599 when the owner has no token, and 699 when it has one. On
 * the 699 path the trade id is stored on the activity first. After the launch, the owner's
 * execute() hook runs.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.OrderResponse;
import com.fentenix.pay.mobile.iapppaysecservice.network.ResponseCallback;
import com.fentenix.openid.utils.LogUtil;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

final class HanxinCallback
    implements ResponseCallback
{
    final HanxinPayHandler owner;

    HanxinCallback(HanxinPayHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result)
    {
        OrderResponse response = (OrderResponse)result;
        LogUtil.log("hanxinHandler", "handler()", "call  hanxin plugin");
     // The plugin gets the host package name and is initialised before its activity is started.
     Utils.setPackageName(owner.activity.hostActivity.getPackageName());
        UPOMP.init();
        String xml = response.payParams;
        LogUtil.debug("xml=" + xml);
        Bundle bundle = new Bundle();
        bundle.putString("xml", xml);
        Intent intent = new Intent(owner.activity.hostActivity, SplashActivity.class);
        intent.putExtras(bundle);
        if (TextUtils.isEmpty(this.owner.token))
        {
            owner.activity.hostActivity.startActivityForResult(intent, 599);
        }
        else
        {
            // Only the token path records the trade id on the activity, and it does so before the
            // launch.
            owner.activity.pendingTradeId = response.tradeId;
            owner.activity.hostActivity.startActivityForResult(intent, 699);
        }
        // startActivityForResult does not block, so execute() runs right after the launch, not
        // after the plugin finishes.
        owner.execute();
    }
}
