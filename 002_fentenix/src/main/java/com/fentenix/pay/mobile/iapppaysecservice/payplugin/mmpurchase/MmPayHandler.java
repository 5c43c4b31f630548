/*
 * Runs a payment through the Purchase SDK. startPay either orders at once or first offers a larger
 * denomination, and sendOrder posts the order. MmOrderCallback then starts billing, and
 * onBillingFinish routes the outcome through MmMessageHandler to either a server sync or a failure
 * report. The sync result, handled by MmSyncResultCallback, ends in reportStatus, which subclasses
 * implement. Fields such as tradeId, orderCode, orderId and chargeAmount are package-private so
 * these helper classes can read and write them between steps.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase;

import android.os.Handler;
import android.text.TextUtils;

import com.fentenix.pay.mobile.core.model.PayItem;
import com.fentenix.pay.mobile.protocol.model.ChannelConfig;
import com.fentenix.pay.mobile.protocol.request.OrderRequest;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.activity.views.PayChannelView;
import com.fentenix.pay.mobile.iapppaysecservice.network.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.network.TradeState;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.ChargeHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.service.SyncService;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialog;
import com.fentenix.pay.mobile.iapppaysecservice.ui.MessageDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FlagUtil;
import com.fentenix.openid.utils.LogUtil;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public abstract class MmPayHandler
    implements OnPurchaseListener
{
    int amount;
    public PayChannelView view;
    /**
     * Set only in startPay's denomination branch, as the denomination minus amount; otherwise it
     * stays 0.
     */
    int extraAmount = 0;
    /**
     * The Handler is created in the constructor, so its messages are delivered on the looper of
     * the thread that built this object.
     */
    private Handler handler;
    public PayActivityBase activity;
    String orderId;
    String orderCode;
    String tradeId;
    int chargeAmount;
    private int type;
    private String token;
    /**
     * Cleared by a config whose fastPay is not 1, or in startPay when maxAmount exceeds 100; while
     * false, no denomination is offered. A null config leaves it true.
     */
    private boolean enabled = true;

    private int maxAmount = 0;

    public MmPayHandler(PayActivityBase activity, ChannelConfig config, int amount, int type, String token)
    {
        handler = new MmMessageHandler(this);
        this.activity = activity;
        this.amount = amount;
        this.token = token;
        this.type = type;
        if (config != null)
        {
            this.enabled = config.fastPay == 1;
            this.maxAmount = config.maxAmount;
        }
    }

    void sendOrder(int orderAmount, int chargeAmount)
    {
        // chargeAmount is kept so that the later sync request reports it.
        this.chargeAmount = chargeAmount;
        OrderRequest request = new OrderRequest();
        request.amount = orderAmount;
        request.channelType = this.type;
        // This test is for null only, so an empty token still adds token and lastTradeId.
        if (this.token != null)
        {
            request.lastTradeId = TradeState.lastTradeId;
            request.token = this.token;
        }
        request.chargeAmount = chargeAmount;
        // The order id comes from the activity's order info, not from the orderId field, which
        // onBillingFinish overwrites.
        request.orderId = this.activity.orderInfo.getOrderId();

        new RequestSender().send(this.activity, request, new MmOrderCallback(this));
    }

    final void syncOrder(SyncRequest request)
    {
        // Each call, including every retry, wraps the same request in a new MmSyncResultCallback.
        SyncService.getInstance().sync(this.activity, request, new MmSyncResultCallback(this, this.activity.hostActivity, "正在同步信息,请稍侯...", request));
    }

    public final void startPay()
    {
        if (this.maxAmount > 100)
            this.enabled = false;
        ChargeHelper.init(this.activity.hostActivity);
        // When the token is empty or hasDenomination returns true, the order goes out at the plain
        // amount with no dialog.
        boolean isCharged = ChargeHelper.hasDenomination(this.activity, this.amount, true);
        if ((TextUtils.isEmpty(this.token)) || (isCharged))
        {
            sendOrder(this.amount, this.amount);
        }
        else
        {
            ChargeHelper.init(this.activity.hostActivity);
            // The denomination must parse as an int, or parseInt throws. Example: amount 800 with
            // "1000" gives extraAmount 200, and confirming charges 1000.
            String denomination = ChargeHelper.findDenomination(this.activity, PayItem.MM, this.amount);
            if ((!TextUtils.isEmpty(denomination)) && (this.enabled))
            {
                int denominationAmount = Integer.parseInt(denomination);
                this.extraAmount = (denominationAmount - this.amount);
                String amountText = FlagUtil.formatAmount(this.amount, "");
                String extraText = FlagUtil.formatAmount(this.extraAmount, "");
                String extraPrice = this.activity.formatPrice(this.extraAmount);
                String productName = this.activity.getProductName();
         
               
                ResourceHelper.init(this.activity.hostActivity);
               // The pay_deno_fast_pay text is filled with the denomination in yuan, then amount,
               // extra, extra price and product name, in that order.
               String msg = ResourceHelper.getString("pay_deno_fast_pay",
                       FlagUtil.formatAmount(denominationAmount, "元"),amountText,extraText,extraPrice,productName);
               
                new ConfirmDialog(this.activity.hostActivity).setMessage(msg).setPositiveListener(new MmPayClickListener(this, denominationAmount)).setNegativeListener(new MmCancelClickListener(this)).show();
            }
            else
            {
                // With no denomination, or with the offer disabled, only an information dialog
                // appears and no order is sent.
                ResourceHelper.init(this.activity.hostActivity);
                String msg = ResourceHelper.getString("pay_deno_no_charge_to_pay",
                        new Object[] {});
                new MessageDialog(this.activity.hostActivity).setMessage(msg).hideCancelButton().show();
            }
        }
    }

    public abstract void reportStatus(String result,String value);

  

    @Override
    public void onBillingFinish(int statusCode, HashMap info)
    {
        LogUtil.debug("billing finish, status code = " + statusCode);
        String result = "订购结果：订购成功";
        // Codes 102 and 104 count as success; any other code takes the failure branch.
        if ((statusCode == 102) || (statusCode == 104))
        {
            // info only feeds the log text, except that its OrderId entry overwrites this.orderId,
            // which the sync request later carries; a missing entry sets it to null.
            if (info != null)
            {
                String leftDay = (String) info.get("LeftDay");
                if ((leftDay != null) && (leftDay.trim().length() != 0)) {
                    result = result + ",剩余时间 :" + leftDay;
                }
                this.orderId = ((String) info.get("OrderId"));
                if ((this.orderId != null) && (this.orderId.trim().length() != 0)) {
                    result = result + ",OrderID:" + this.orderId;
                }
                String payCode = (String) info.get("Paycode");
                if ((payCode != null) && (payCode.trim().length() != 0)) {
                    result = result + ",Paycode:" + payCode;
                }
                String tradeNo = (String) info.get("TradeID");
                if ((tradeNo != null) && (tradeNo.trim().length() != 0)) {
                    result = result + ",tradeID:" + tradeNo;
                }
                String orderType = (String) info.get("OrderType");
                if ((orderType != null) && (orderType.trim().length() != 0)) {
                    result = result + ",ORDERTYPE:" + orderType;
                }
                LogUtil.debug("pay result success: " + result);
            }
            // The outcome is posted to the handler instead of being handled here, so the sync or
            // the failure report runs on the handler's thread.
            this.handler.sendEmptyMessage(10001);
        }
        else
        {
            TradeState.lastTradeId = this.tradeId;
            String reason = "订购结果" + Purchase.getReason(statusCode);
            LogUtil.debug("pay result fail: " + reason);
            this.handler.sendEmptyMessage(10002);
        }
    }

    @Override
    public void onInitFinish(int code) {
    }

    @Override
    public void onQueryFinish(int code, HashMap info) {
    }

    @Override
    public void onBeforeApply() {
    }

    @Override
    public void onAfterApply() {
    }

    @Override
    public void onBeforeDownload() {
    }

    @Override
    public void onAfterDownload() {
    }


}
