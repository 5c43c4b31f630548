/*
 * The dialog that startPay shows closes itself and then reports here once.
 */
package com.fentenix.mpay.ifmgr;

/**
 * The caller's end of SDKApi.startPay: called once per payment. resultCode 1001 is paid (signValue
 * is the result signed with the merchant's key), 1003 cancelled, any other code failed.
 */
public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
