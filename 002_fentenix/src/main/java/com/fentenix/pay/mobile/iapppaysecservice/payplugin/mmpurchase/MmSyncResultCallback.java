/*
 * Receives the sync response behind a progress message and chooses one of three outcomes. Result
 * code 0 reports success with the synced amount. Codes -1 and -2 show a dialog whose confirm
 * button retries the same request. Any other code shows a dialog whose confirm button reports
 * failure.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.mmpurchase;

import android.app.Activity;

import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ProgressCallback;
import com.fentenix.pay.mobile.iapppaysecservice.ui.MessageDialog;

final class MmSyncResultCallback
    extends ProgressCallback
{
    final SyncRequest syncRequest;
    final MmPayHandler owner;

    MmSyncResultCallback(MmPayHandler owner, Activity activity, String msg, SyncRequest syncRequest)
    {
    	super(activity, msg);
    	this.owner = owner;
    	this.syncRequest = syncRequest;
    }

    @Override
    public final void onResponse(BaseResponse response)
    {
        super.onResponse(response);
        // On success the result argument is null and the value is the charged amount as text, e.g.
        // "1000" when the denomination 1000 was charged.
        if (response.resultCode == 0)
        	owner.reportStatus(null, syncRequest.amount+"");
        else if ((-2 == response.resultCode) || (-1 == response.resultCode))
        {
            new MessageDialog(owner.activity.hostActivity).setMessage("同步信息失败,为了避免支付失败,请务必检查网络,再点击确定重试.").hideCancelButton().setConfirmListener(new MmSyncRetryClickListener(this)).show();
          
        }
        else
        {
            new MessageDialog(owner.activity.hostActivity).setMessage("同步信息失败,为了防止金额损失,请及时联系客服.").hideCancelButton().setConfirmListener(new MmSyncErrorClickListener(this)).show();
        }
        
    }
}
