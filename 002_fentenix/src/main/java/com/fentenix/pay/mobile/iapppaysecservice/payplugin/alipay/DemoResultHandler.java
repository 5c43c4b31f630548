/*
 * Receives payment replies for AlixDemo. A message with what 2 and a reply string closes the
 * spinner and has PayResult check the reply. If the reply lacks the expected parts, the raw text
 * is shown in an alert instead. Messages with other codes go straight to the base Handler.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.os.Handler;
import android.os.Message;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;

final class DemoResultHandler extends Handler
{
    final AlixDemo demo;

    DemoResultHandler( AlixDemo demo )
    {
        this.demo = demo;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            // The cast happens before the switch, so a non-String obj throws and is swallowed by
            // the outer catch, whatever the message code.
            String ret = (String) msg.obj;
            switch (msg.what) {
            case 2:
                demo.dismissProgress();
    
                try {
                    // Throws when the reply lacks the memo/result parts
                    int start = ret.indexOf("memo=");
                    int end = ret.indexOf(";result=");
                    ret.substring(start+"memo=".length(), end);
                    PayResult checker = new PayResult( ret, demo );
                    checker.check();
    
                }catch (Exception e) {
                    
                    e.printStackTrace();
                    DialogHelper.showAlert(demo, "提示", ret, ResourceHelper.getId("pay_title_icon"));
                }
                break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
