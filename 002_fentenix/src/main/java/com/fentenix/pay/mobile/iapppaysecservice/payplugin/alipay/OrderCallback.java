/*
 * Continues PayTask.startPay after the server answers the order request. It takes the returned
 * order id and uses it as the order's trade number, then builds and signs the order string and
 * starts the payment. The payment reply goes to the PayTask's PayResultHandler. A failure along
 * the way closes the spinner, shows a toast and reports status 9999 to onPayResult.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.widget.Toast;

import com.fentenix.pay.mobile.protocol.response.PayResponse;
import com.fentenix.pay.mobile.iapppaysecservice.network.ResponseCallback;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.openid.utils.LogUtil;

import java.net.URLEncoder;

final class OrderCallback implements ResponseCallback
{
    OrderCallback( PayTask payTask )
    {
        this.payTask=payTask;
    }
    @Override
    public final void onResult( Object result )
    {
        // The order id is stored before the try, so the failure path below can still report it
        // with the 9999 status.
        PayResponse  response  = (PayResponse ) result;
        payTask.tradeNo = response.orderId;
        LogUtil.info( "AliPayHandler", "handler()", "Entry alipay " );
        try{
            // Any earlier spinner is closed before the new one is assigned. The progress text
            // differs between recharge and payment.
            payTask.dismissProgress();
            if( payTask.isRecharge ){
                payTask.progressDialog = DialogHelper.showProgress( payTask.host.activity, "正在充值" );
            }else{
                payTask.progressDialog = DialogHelper.showProgress( payTask.host.activity, "正在支付" );
            }

            // This must come before buildOrderString, which reads orderInfo.outTradeNo for the
            // out_trade_no field.
            payTask.orderInfo.outTradeNo = payTask.tradeNo;
            StringBuilder buffer = new StringBuilder();
            buffer.append( payTask.buildOrderString() );
            
            // Signs only the fields built so far; sign and sign_type are appended after signing
            // and are not covered by it.
            String sign = payTask.sign( buffer.toString() );
            sign = URLEncoder.encode( sign );
            
            buffer.append( "&sign=" + "\"" + sign + "\"" + "&sign_type=\"RSA\"" );
            final String strOrderInfo = buffer.toString();

            PaymentLauncher payment = new PaymentLauncher();
            // Stored on the task so PayResultHandler can cancel this payment if the reply cannot
            // be processed.
            payTask.payment = payment;
            payment.pay( strOrderInfo,payTask.handler,payTask.host.activity );

        }catch( Exception ex ){
            payTask.dismissProgress();
            ResourceHelper.init( payTask.host.activity );
            Toast.makeText( payTask.host.activity,
                    ResourceHelper.getString( "pay_remote_call_failed" ),
                    Toast.LENGTH_SHORT ).show();
            payTask.onPayResult( "9999", payTask.tradeNo );
        }
    }
    private PayTask payTask;

}
