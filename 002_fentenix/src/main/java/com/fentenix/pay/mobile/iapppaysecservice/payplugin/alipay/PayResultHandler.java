/*
 * Turns the payment reply for a PayTask into an onPayResult call. A message with what 2 closes the
 * spinner, checks the reply with PayResult and logs its status as event 1901. It then branches on
 * the check value. Only a value of 2 with status 9000 reports success, as onPayResult(null, null).
 * A value of 1 also shows a sign-check-failure alert and reports 9999. Other values report 9999
 * with the stored trade number. A reply that cannot be parsed or checked cancels the running
 * payment and then reports 9999.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.openid.utils.LogUtil;
import com.fentenix.pay.statistics.EventStats;

final class PayResultHandler extends Handler
{
    final PayTask payTask;
    PayResultHandler(PayTask payTask)
    {
        this.payTask = payTask;
    }

    @Override
    public final void handleMessage(Message msg) {
        try{
        String ret = (String) msg.obj;
        switch (msg.what) {
        case 2:
                payTask.dismissProgress(); 
                LogUtil.info("AliPayHandler", "handleMessage()", "strRet: " + ret);

            try {
                // Throws when the reply lacks the memo/result parts
                int start = ret.indexOf("memo=");
                int end = ret.indexOf(";result=");
                ret.substring(start+"memo=".length(), end);

                PayResult checker = new PayResult(ret, payTask.host.activity);
                int retVal = checker.check();
                // The status string from PayResult is recorded under event code 1901 before any
                // branching, so it is logged whatever the outcome.
                EventStats.getInstance(payTask.host.activity) .addEventDetail(
                    1901,
                checker.resultStatus); 
                
                LogUtil.debug("resultChecker.resultStatus " + checker.resultStatus);

                LogUtil.info("AliPayHandler", "handleMessage()", "retVal: " + retVal);
                // For check value 1, the user gets an alert with the sign-check-failed text and a
                // single confirm button, and then the task is told the payment failed with 9999.
                if (retVal == 1) {
                    Activity activity = payTask.host.activity;
                    ResourceHelper.init(payTask.host.activity);
                    String str_tip = ResourceHelper.getString("pay_check_sign_failed");
                    String str_title = "提示";
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);

                    builder.setTitle(str_title);
                    builder.setMessage(str_tip);
                    ResourceHelper.init(activity);
                    String str_button = ResourceHelper.getString("pay_Ensure");
                    builder.setPositiveButton(str_button, null);
                    builder.show();
                    payTask.onPayResult("9999",payTask.tradeNo);
                    break;
                }else if (retVal == 0) {
                    payTask.onPayResult("9999",payTask.tradeNo);
                    break;
                }else if (retVal == 2 && "9000".equals(checker.resultStatus)) {
                    LogUtil.info("AliPayHandler", "handleMessage()", "alipay pay finish and start query PayResult");
                    payTask.onPayResult(null, null);
                    break;
                }
                // Reached for any other check value, or for 2 with a status other than 9000. Both
                // cases are reported as failure.
                payTask.onPayResult("9999",payTask.tradeNo);
                break;
            }catch(Exception e) {
                LogUtil.info("AliPayHandler", "handleMessage()", e.toString());
                // If parsing or checking the reply fails, the running payment is cancelled and
                // reported failed.
                payTask.payment.cancel();
                payTask.onPayResult("9999",payTask.tradeNo);
            }
            break;
        }
        // Runs after the switch for what 2 and every other code alike, so the base handler always
        // sees the message.
        super.handleMessage(msg);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
