/*
 * Confirm listener for the network-failure sync dialog; it resends the same SyncRequest, so the
 * user can retry for as long as the result stays -1 or -2.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

final class MmSyncRetryClickListener
    extends DialogClickListener
{
    final MmSyncResultCallback callback;

    MmSyncRetryClickListener(MmSyncResultCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onDlgClick(View view)
    {
    	callback.owner.syncOrder(callback.syncRequest);
    }
}
