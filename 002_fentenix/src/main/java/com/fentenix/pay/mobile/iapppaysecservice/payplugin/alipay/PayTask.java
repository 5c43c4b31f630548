/*
 * Base for one payment run: a subclass supplies onPayResult and calls startPay. startPay checks
 * the network and the credentials, then sends a PayRequest. OrderCallback receives the server's
 * order id, uses buildOrderString and sign to make the signed order string, and launches
 * PaymentLauncher. PayResultHandler finally reports the outcome through onPayResult. The fields
 * host, orderInfo, tradeNo, progressDialog, payment and handler are package-visible because those
 * helpers read and write them along this sequence.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityBase;
import com.fentenix.pay.mobile.iapppaysecservice.network.ChannelConfig;
import com.fentenix.pay.mobile.iapppaysecservice.network.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PluginHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.MessageDialog;
import com.fentenix.pay.statistics.EventStats;

public abstract class PayTask
{
    /**
     * Fetched once in the constructor. sign uses its key, and buildOrderString uses its partner
     * and seller.
     */
    private PluginHelper.Credentials credentials;
    
    PayActivityBase host;
    /**
     * Null until OrderCallback starts the payment; PayResultHandler cancels it when the reply
     * cannot be processed.
     */
    PaymentLauncher payment;
    ProgressDialog progressDialog = null;
    OrderInfo orderInfo;
    boolean isRecharge;
    /**
     * Order id from the server response, reported alongside failure codes.
     */
    String tradeNo;
    private String extra;
    private String outTradeNo;
    private int payType;
    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread. A PayTask
     * must therefore be created on a thread that has a Looper, and payment replies are handled on
     * that thread.
     */
    Handler handler = new PayResultHandler(this);
	
	public PayTask( PayActivityBase host, OrderInfo orderInfo, boolean isRecharge, int payType , String outTradeNo, String extra){
	    
	    this.host = host;
	    this.orderInfo = orderInfo;
	    this.isRecharge = isRecharge;
	    this.extra = extra;
	    this.outTradeNo = outTradeNo;
	    this.payType = payType;
	    
	    // 先获取credential
	    credentials = PluginHelper.getInstance(host.activity).getCredentials();
	}
	
	final String sign(String content)
    {
        return Signer.sign( content, credentials.key );
    }

    public final void startPay(){
	    boolean isNetworkAvailable = (new NetworkChecker(host.activity)).isNetworkAvailable();
	    // payPending marks a start that stopped for lack of network. The next call clears it and
	    // records event 2102 with "1" before checking again, so each retry after such a stop is
	    // counted.
	    if(host.payPending){
	        host.payPending=false;
	        EventStats.getInstance( host.activity).addEventDetail( 2102, "1" );
	    }
	    // With no network, the method only sets the flag and returns. Nothing is sent and
	    // onPayResult is not called.
	    if(!isNetworkAvailable){
	        host.payPending=true;
	        return;
	    }
        String partner = PluginHelper.getInstance(host.activity).getCredentials().partner;
        String seller = PluginHelper.getInstance(host.activity).getCredentials().seller;
        // partner and seller must both be non-null and non-empty. Otherwise a message dialog asks
        // the user to log in again, and no request is sent.
        boolean hasInfo = partner != null && partner.length()>0 && seller != null && seller.length() >0 ;
        if (!hasInfo) {
            new MessageDialog(host.activity)
                .setMessage("系统现在异常，请再重新登录。")
                .create().show();
            return;
        }
        PayRequest request = new PayRequest();
        request.outTradeNo = outTradeNo;
		// extra and the channel are filled in only when extra has text.
		if(!TextUtils.isEmpty(extra)){
            request.outTradeNo = outTradeNo;
            request.extra = extra;
            request.channel = ChannelConfig.channel;
		}
        // payType fills both payType and payMode. The description joins subject and body with a
        // single space.
        request.payType = payType;
        request.description = this.orderInfo.subject + " " + this.orderInfo.body;
        request.payMode = payType;
        // The response goes to OrderCallback.onResult, which carries the payment on.
        request.requestType = 1;
        (new RequestSender()).send(host,  request, new OrderCallback(this));
        
    }
    
    /**
     * Receives "9999" with the trade number on failure paths, and null, null after a reply checked
     * as 2 with status 9000.
     */
    public abstract void onPayResult(String resultStatus,String orderId);
    /**
     * Closes and clears progressDialog, so repeated calls are harmless. OrderCallback and
     * PayResultHandler call it before replacing the spinner or finishing.
     */
    final void dismissProgress(){
        try{
            if(progressDialog!=null){
                progressDialog.dismiss();
                progressDialog=null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds key="value" pairs joined by &, in this order: partner, seller, out_trade_no, subject,
     * body, total_fee, notify_url. For example, a price of 一口价:0.01 yields total_fee="0.01".
     * orderInfo.outTradeNo must already hold the server's order id, which OrderCallback sets
     * before calling this.
     */
    final String buildOrderString() {
        
        String strOrderInfo = "partner=" + "\"" + credentials.partner + "\"";
        
        strOrderInfo += "&";
        strOrderInfo += "seller=" + "\"" + credentials.seller + "\"";
        
        strOrderInfo += "&";
        strOrderInfo += "out_trade_no=" + "\"" + orderInfo.outTradeNo + "\"";
        
        strOrderInfo += "&";
        strOrderInfo += "subject=" + "\"" + orderInfo.subject + "\"";
        
        strOrderInfo += "&";
        strOrderInfo += "body=" + "\"" + orderInfo.body + "\"";
        
        strOrderInfo += "&";
        strOrderInfo += "total_fee=" + "\""
                + this.orderInfo.price.replace("一口价:", "") + "\"";
        
        strOrderInfo += "&";
        strOrderInfo += "notify_url=" + "\"" + PluginHelper.getInstance(host.activity).getNotifyUrl() + "\"";
        
        return strOrderInfo;
    }

}
