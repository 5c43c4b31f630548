/*
 * A plain value for one pay-screen button, built by PayPage and read by PayActions.
 */
package com.fentenix.pay.mobile.core.model;

/**
 * One button of the pay screen: its kind, and for a pay option the channel it pays with.
 */
public class PayItem {
	/**
	 * The button kinds. PayActions treats CANCEL, CLOSE and any unknown kind the same way, as a
	 * cancel.
	 */
	public static final int OPTION = 1;
	public static final int SUBMIT = 2;
	public static final int CONFIRM = 3;
	public static final int CANCEL = 4;
	public static final int CLOSE = 5;
	public static final int RETRY = 6;

	/** Channel types, as the orders and syncs send them. */
	public static final int ALIPAY = 2;
	public static final int UNIONPAY = 12;
	public static final int MM = 17;

	public final int kind;
	/**
	 * 0 for buttons that are not pay options.
	 */
	public final int channel;
	public final String name;

	public PayItem(int kind, int channel, String name) {
		this.kind = kind;
		this.channel = channel;
		this.name = name;
	}
}
