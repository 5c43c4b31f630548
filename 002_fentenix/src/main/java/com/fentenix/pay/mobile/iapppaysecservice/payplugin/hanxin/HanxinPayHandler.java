package com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin;

import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.request.OrderRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.network.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.network.TradeState;
import com.fentenix.openid.utils.LogUtil;

public abstract class HanxinPayHandler
{

    PayActivityBase activity;
    String token;
    private String orderId;
    private String payInfo;
    private int payType;
    /**
     * Static, so it is shared by every handler instance and reflects only the most recent handle()
     * call.
     */
    public static boolean emptyOrderFlag = false;

    public HanxinPayHandler(PayActivityBase paramBaseActivity, String payInfo, String orderId, String token, int payType, int handlerType)
    {
        this.activity = paramBaseActivity;
        this.payInfo = payInfo;
        this.orderId = orderId;
        this.token = token;
        this.payType = payType;
        paramBaseActivity.currentPayType = handlerType;
    }

    public final void handle()
    {
        LogUtil.log("HanXinHandler", "handler()", "Entry Hanxin");
        OrderRequest localPayRequest = new OrderRequest();
        // With no token the order is sent without token or last trade id, and the shared
        // emptyOrderFlag is set so other code can tell which path ran.
        if (TextUtils.isEmpty(this.token))
        {
            emptyOrderFlag = true;
            localPayRequest.orderId = this.orderId;
            // payType is sent as both chargeAmount and amount on this path.
            localPayRequest.chargeAmount = this.payType;
        }
        else
        {
            localPayRequest.orderId = this.orderId;
            localPayRequest.token = this.token;
            // A tokened order carries the last recorded trade id from TradeState.
            localPayRequest.lastTradeId = TradeState.lastTradeId;
            emptyOrderFlag = false;
        }
        // amount is always set from payType, whichever branch ran.
        localPayRequest.amount = this.payType;
        localPayRequest.payInfo = this.payInfo;
        localPayRequest.channelType = 12;
        new RequestSender().send(this.activity, localPayRequest, new HanxinCallback(this));
    }

    public abstract void execute();
}
