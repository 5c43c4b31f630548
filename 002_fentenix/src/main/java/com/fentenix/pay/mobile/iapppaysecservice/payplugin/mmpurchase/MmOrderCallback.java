/*
 * Takes the server's order response for the Purchase SDK path. On result code zero with a
 * non-empty payParams, it stores the trade id and order code on the owner and starts SDK billing
 * with the owner as listener, so the outcome arrives in MmPayHandler.onBillingFinish.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase;

import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.OrderResponse;
import com.fentenix.pay.mobile.iapppaysecservice.network.ResponseCallback;
import com.fentenix.pay.mobile.iapppaysecservice.network.TradeState;
import com.fentenix.openid.utils.LogUtil;

import mm.purchasesdk.Purchase;

final class MmOrderCallback
    implements ResponseCallback
{
    final MmPayHandler owner;

    MmOrderCallback(MmPayHandler owner)
    {
    	
    	this.owner = owner;
    }

    @Override
    public final void onResult(Object result)
    {
        OrderResponse response = (OrderResponse)result;
        // A nonzero result code or an empty payParams ends here, with no SDK call and no status
        // report.
        if (response.resultCode == 0)
        {
            // Stored before billing so that the failure report and the later sync request can both
            // use it.
            owner.tradeId = response.tradeId;
            if (!TextUtils.isEmpty(response.payParams))
            {
            	owner.orderCode = response.payParams;
                try
                {
                    Purchase.getInstance().order(this.owner.activity.hostActivity, this.owner.orderCode, 1, true, this.owner);
                }
                catch (Exception ex)
                {
                	// When order() throws, the trade id is recorded and the payment reported failed.
                	TradeState.lastTradeId =owner.tradeId;
        
                    LogUtil.debug(ex.toString());
                    owner.reportStatus("9999",owner.tradeId);
                }
               
             
            }
        }
    }
}
