/*
 * A plain mutable holder of an Alipay order's subject, body, price and trade number.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

/**
 * The goods of one Alipay payment; outTradeNo is filled with the server's order id.
 */
public class OrderInfo {
	public String subject;
	public String body;
	public String price;
	public String outTradeNo;
}
