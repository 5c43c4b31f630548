/*
 * Confirm listener for the sync dialog shown on result codes other than 0, -1 and -2. It stores
 * the owner's trade id in TradeState and reports status "9999" with that id.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.network.TradeState;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

final class MmSyncErrorClickListener
    extends DialogClickListener
{
    final MmSyncResultCallback callback;

    MmSyncErrorClickListener(MmSyncResultCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onDlgClick(View view)
    {
      TradeState.lastTradeId = callback.owner.tradeId;
    	callback.owner.reportStatus("9999", callback.owner.tradeId);
    }
}
