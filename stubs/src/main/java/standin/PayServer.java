/*
 * Stand-in for the SDK's pay and account server (the services "passport_c" and "charge"), which
 * can't be had here: a plain HTTP server on 127.0.0.1. It checks each request's Body-Sign the way
 * the SDK's OpenIdManager makes it, answers from the request and its own tables, and signs each
 * answer in the Body-Sign header as ServerResponse.verifySign checks: MD5 hex of key + body + key,
 * the key being the config key for config and getallfee, else the random key of the request's
 * session ("" without one).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayServer {
	/** The keys the server shares with the SDK: config/getallfee signing, DES key and iv of command 1. */
	static final String CONFIG_KEY = "abcdefghijklmnopqrstuvwx";
	static final String DES_KEY = "fx3k9d2p";
	static final String DES_IV = "q7w1e5r8";
	/** Result codes of refused requests. */
	public static final int SIGN_ERROR = 4, NO_SESSION = 5, UNKNOWN_COMMAND = 6;

	/** The config answer's items and the getallfee answer's fee list (a JSON array). */
	public final Map<String, String> config = new LinkedHashMap<String, String>();
	public String fees = "[]";
	/** The bodies of the requests whose sign was right, in order. */
	public final List<String> accepted = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private final HttpServer http;

	public PayServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/passport_c", this::handle);
		http.createContext("/charge", this::handle);
		http.start();
	}

	/** The address to give the SDK as its server_url setting. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		byte[] out;
		try {
			JSONObject request = new JSONObject(body);
			int command = request.getInt("commandid");
			String token = request.optString("tokenid");
			String key = command == 0x0011 || command == 0x0111 ? CONFIG_KEY : sessions.getOrDefault(token, "");
			JSONObject answer = new JSONObject();
			answer.put("commandid", command | 0x8000);
			answer.put("msgid", request.optInt("msgid"));
			if (command >= 0x0002 && command <= 0x0005 && !sessions.containsKey(token)) {
				answer.put("retcode", NO_SESSION).put("retmsg", "no session");
			} else if (!requestSign(command, body, request, key).equals(exchange.getRequestHeaders().getFirst("Body-Sign"))) {
				answer.put("retcode", SIGN_ERROR).put("retmsg", "sign error");
			} else {
				accepted.add(body);
				answer.put("retcode", 0);
				answer(command, token, answer);
			}
			String text = answer.toString();
			exchange.getResponseHeaders().set("Body-Sign", md5(key + text + key));
			out = text.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
		} catch (Exception e) {
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(400, out.length);
		}
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private String requestSign(int command, String body, JSONObject request, String key) throws Exception {
		switch (command) {
		case 0x0001:
			return des("DES/CBC/PKCS5Padding", md5(body), DES_KEY, DES_IV);
		case 0x0301:
			return des("DES/ECB/PKCS5Padding", md5(body), request.getString("cipherkey"), null);
		case 0x0011:
		case 0x0111:
			return md5(CONFIG_KEY + body + CONFIG_KEY);
		default:
			return md5(key + body + key);
		}
	}

	private void answer(int command, String token, JSONObject answer) throws Exception {
		switch (command) {
		case 0x0001: // begin session
			String newToken = UUID.randomUUID().toString();
			String randomKey = UUID.randomUUID().toString().substring(0, 8);
			sessions.put(newToken, randomKey);
			answer.put("tokenid", newToken).put("randomkey", randomKey);
			break;
		case 0x0002: // end session
			sessions.remove(token);
			break;
		case 0x0003: // user register, auth and active: the session was checked
		case 0x0004:
		case 0x0005:
			break;
		case 0x0011:
			answer.put("config", new JSONObject(config));
			break;
		case 0x0111:
			answer.put("fees", new JSONArray(fees));
			break;
		case 0x0301: // init
			break;
		default:
			answer.put("retcode", UNKNOWN_COMMAND).put("retmsg", "unknown command");
		}
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static String des(String transformation, String data, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance(transformation);
		SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES");
		if (iv == null) {
			cipher.init(Cipher.ENCRYPT_MODE, spec);
		} else {
			cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8)));
		}
		return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
	}
}
