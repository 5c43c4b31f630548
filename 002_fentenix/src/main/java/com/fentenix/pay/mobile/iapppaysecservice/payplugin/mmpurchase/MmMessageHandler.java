package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase;

import android.os.Handler;
import android.os.Message;

import com.fentenix.pay.mobile.core.model.PayItem;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.iapppaysecservice.network.TradeState;

/**
 * Turns billing messages into a server sync (10001) or a failure report (10002); other codes are
 * ignored.
 */
final class MmMessageHandler extends Handler
{
    final MmPayHandler owner;

    MmMessageHandler(MmPayHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
        default:
          break;
        // billing succeeded: sync the result with the server
        case 10001:
        	SyncRequest request = new SyncRequest();
        	request.type = PayItem.MM;
        	// chargeAmount is set in sendOrder and can be larger than the order amount.
        	request.amount = owner.chargeAmount;
        	request.tradeId = owner.tradeId;
        	request.orderId = owner.orderId;
        	owner.syncOrder(request);
        
          break;
        // billing failed
        case 10002:
        	TradeState.lastTradeId = owner.tradeId;
        	owner.reportStatus("9999",owner.tradeId);
        	break;
        }
    }
}
