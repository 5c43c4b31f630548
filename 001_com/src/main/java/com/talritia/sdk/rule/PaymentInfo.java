/*
 * Carries one payment row read back by PaymentRule.getPaymentBySessionID. The constructor puts the
 * stored paymentDictID into payChannelID and leaves sessionID at 0.
 */
package com.talritia.sdk.rule;

public class PaymentInfo {
	
	public int sessionID;
	public int payChannelID;
	public String paymentDateTime;
	public String paymentStatus;
	public int paymentAmount;
	public String paymentCurrency;

	public PaymentInfo(int mpayChannelID, String mpaymentStatus,	int mpaymentAmount, String mpaymentCurrency, String mpaymentDateTime) {
		this.paymentDateTime = mpaymentDateTime;
		this.payChannelID = mpayChannelID;
		this.paymentStatus = mpaymentStatus;
		this.paymentAmount = mpaymentAmount;
		this.paymentCurrency = mpaymentCurrency;
	}
}
