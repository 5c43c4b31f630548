/*
 * The callback that receives a request's answer as an Object, which the receiver casts to the type
 * it expects.
 */
package com.fentenix.pay.mobile.iapppaysecservice.network;

/**
 * Receives the parsed answer of a request sent by RequestSender.
 */
public interface ResponseCallback {
	void onResult(Object result);
}
