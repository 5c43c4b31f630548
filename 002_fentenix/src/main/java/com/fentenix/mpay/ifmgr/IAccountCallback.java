package com.fentenix.mpay.ifmgr;

import com.fentenix.openid.AccountBean;

/**
 * Receives the result of an account action such as phone registration.
 */
public interface IAccountCallback {

	/**
	 * resultCode 0 brings the account; any other code brings a message and no account.
	 */
	public void onAccountResult(int resultCode, String resultInfo, AccountBean account);
}
