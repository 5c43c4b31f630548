/*
 * Sends a UTF-8 body with the given headers as an HTTP POST to serverUrl/serviceName and wraps a
 * 200 answer's body and its Body-Sign header in a ServerResponse. The server address is read from
 * preferences once, when the connector is built, so a later change of server_url only reaches
 * connectors built after it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.net;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;

import java.io.IOException;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 把请求体和请求头POST到服务器地址下的服务名；服务器地址取自设置server_url。
 */
public class HttpConnector {
	public static final String SERVER_URL = "server_url";
	private final String serverUrl;

	public HttpConnector(Context context) {
		// Falls back to a local default address when server_url has never been stored.
		serverUrl = new PrefHelper(context).getString(SERVER_URL, "http://127.0.0.1:8081");
	}

	/**
	 * 服务器没有正常应答（非200）时返回null。
	 */
	public ServerResponse post(String serviceName, String body, Map<String, String> headers)
			throws IOException {
		HttpPost post = new HttpPost(serverUrl + "/" + serviceName);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			post.addHeader(header.getKey(), header.getValue());
		}
		post.setEntity(new StringEntity(body, "UTF-8"));
		HttpResponse response = new DefaultHttpClient().execute(post);
		// Any status but 200 gives null rather than an exception, so callers must check for null;
		// transport failures still propagate as IOException.
		if (response.getStatusLine().getStatusCode() != 200) {
			return null;
		}
		// A missing Body-Sign header leaves the sign null, which makes verifySign fail.
		Header sign = response.getFirstHeader("Body-Sign");
		return new ServerResponse(EntityUtils.toString(response.getEntity(), "UTF-8"),
				sign == null ? null : sign.getValue());
	}
}
