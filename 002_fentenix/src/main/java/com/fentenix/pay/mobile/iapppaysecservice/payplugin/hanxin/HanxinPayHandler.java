/*
 * Builds a UnionPay order request, sends it, and passes the response to HanxinCallback, which
 * launches the plugin and then calls the subclass's execute(). The constructor stores the order
 * data and writes the pay type into the activity. handle() picks one of two request shapes
 * depending on whether token is empty. The static emptyOrderFlag records which shape the latest
 * handle() call used, and every instance shares it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.hanxin;

import android.text.TextUtils;

import com.fentenix.pay.mobile.core.model.PayItem;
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
    private int amount;
    /**
     * Static, so it reflects the most recent handle() call across all instances; true means the
     * no-token path was taken.
     */
    public static boolean emptyOrderFlag = false;

    public HanxinPayHandler(PayActivityBase activity, String payInfo, String orderId, String token, int amount, int payType)
    {
        this.activity = activity;
        this.payInfo = payInfo;
        this.orderId = orderId;
        this.token = token;
        this.amount = amount;
        // Written at construction, so the activity's pay type changes even if handle() is never
        // called.
        activity.currentPayType = payType;
    }

    public final void handle()
    {
        LogUtil.log("HanXinHandler", "handler()", "Entry Hanxin");
        OrderRequest request = new OrderRequest();
        // A null or empty token takes this path, which sends chargeAmount but neither token nor
        // lastTradeId.
        if (TextUtils.isEmpty(this.token))
        {
            emptyOrderFlag = true;
            request.orderId = this.orderId;
            // amount is sent as both chargeAmount and amount on this path.
            request.chargeAmount = this.amount;
        }
        else
        {
            request.orderId = this.orderId;
            request.token = this.token;
            // The token path carries the shared TradeState.lastTradeId, which the Mm classes set
            // when billing or sync fails.
            request.lastTradeId = TradeState.lastTradeId;
            emptyOrderFlag = false;
        }
        // amount is always set, whichever branch ran.
        request.amount = this.amount;
        request.payInfo = this.payInfo;
        request.channelType = PayItem.UNIONPAY;
        new RequestSender().send(this.activity, request, new HanxinCallback(this));
    }

    public abstract void execute();
}
