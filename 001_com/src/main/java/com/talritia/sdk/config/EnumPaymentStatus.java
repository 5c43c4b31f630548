/*
 * Maps each payment outcome to the fixed integer code written for it, 1 for success through 3 for
 * failure.
 */
package com.talritia.sdk.config;

/**
 * Outcome of a payment as stored in the payment log.
 */
public enum EnumPaymentStatus {
	PaymentStatus_Success(1), PaymentStatus_Cancel(2), PaymentStatus_Fail(3);

	private final int paymentStatus;

	EnumPaymentStatus(int paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public int getPaymentStatus() {
		return paymentStatus;
	}
}
