/*
 * Negative-button listener for MmPayHandler's denomination dialog; its click handler is empty, so
 * cancelling sends no order.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

final class MmCancelClickListener
    extends DialogClickListener
{
    final MmPayHandler owner;

    MmCancelClickListener(MmPayHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onDlgClick(View view)
    {
    }
}
