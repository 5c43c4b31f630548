/*
 * Keeps the latest trade's state in global static fields shared by every pay flow; SyncService
 * writes signValue and MmPay reads it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.network;

/**
 * The state of the latest trade: the id of the last one that failed, sent with the next tokened
 * order, and the signed result of the last sync that the server confirmed.
 */
public final class TradeState {
	public static String lastTradeId;
	public static String signValue;
}
