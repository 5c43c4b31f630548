/*
 * One eagerly created instance returns two fixed strings, a DES key and an IV.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

/**
 * 与服务器约定的DES密钥和向量（命令号1的请求签名用）。
 */
public final class SecurityConfig {
	private static final SecurityConfig instance = new SecurityConfig();

	public static SecurityConfig getInstance() {
		return instance;
	}

	public String getDesKey() {
		return "fx3k9d2p";
	}

	public String getDesIv() {
		return "q7w1e5r8";
	}
}
