/*
 * Plain public fields with no parsing; both stay 0 until assigned.
 */
package com.fentenix.pay.mobile.protocol.model;

/**
 * 支付渠道的配置：fastPay为1时开启面额推荐，maxAmount为推荐的上限。
 */
public class ChannelConfig {
	public int fastPay;
	public int maxAmount;
}
