/*
 * Confirm listener that orders the owner's amount but charges the accepted denomination; for
 * example, amount 800 with denomination 1000 sends 800 and 1000.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

final class MmPayClickListener extends DialogClickListener {
	final MmPayHandler owner;
	final int chargeAmount;

	MmPayClickListener(MmPayHandler owner, int chargeAmount) {
		this.owner = owner;
		this.chargeAmount = chargeAmount;
	}

	@Override
	public final void onDlgClick(View view) {
		owner.sendOrder(owner.amount, chargeAmount);
	}
}
