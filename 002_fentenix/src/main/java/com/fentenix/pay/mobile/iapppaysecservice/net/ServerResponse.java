/*
 * Holds one server answer's body and signature, and checks that signature against a shared key.
 */
package com.fentenix.pay.mobile.iapppaysecservice.net;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;

/**
 * 服务器的应答：应答体和它的签名（Body-Sign头）。
 */
public class ServerResponse {
	private final String body;
	private final String sign;
	private int commandId;

	public ServerResponse(String body, String sign) {
		this.body = body;
		this.sign = sign;
	}

	public String getBody() {
		return body;
	}

	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	/**
	 * 签名是key + 应答体 + key的摘要。
	 */
	public boolean verifySign(String key) {
		// A null sign fails at once, before any digest is computed.
		return sign != null && sign.equals(DesProxy.digest(key + body + key));
	}
}
