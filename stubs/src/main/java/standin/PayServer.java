/*
 * Stand-in for the SDK's pay and account server (the services "passport_c" and "charge"), which
 * can't be had here: a plain HTTP server on 127.0.0.1. It checks each request's Body-Sign the way
 * the SDK's OpenIdManager makes it, answers from the request and its own tables, and signs each
 * answer in the Body-Sign header as ServerResponse.verifySign checks: MD5 hex of key + body + key,
 * the key being the config key for config and getallfee, else the random key of the request's
 * session ("" without one). The account service "phone_register" takes the account form protocol
 * (unsigned form fields, JSON answers) and makes the accounts of phone registration.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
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
	/** The accounts that phone registration made, by the token of their registration text. */
	public final Map<String, JSONObject> phoneAccounts = new ConcurrentHashMap<String, JSONObject>();
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private final HttpServer http;

	public PayServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/passport_c", exchange -> reply(exchange, this::signedAnswer));
		http.createContext("/charge", exchange -> reply(exchange, this::signedAnswer));
		http.createContext("/phone_register", exchange -> reply(exchange, (e, body) -> phoneAccount(body).toString()));
		http.start();
	}

	/** The address to give the SDK as its server_url setting. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Answers a request's body; a failure answers 400 with the exception. */
	private interface Answerer {
		String answer(HttpExchange exchange, String body) throws Exception;
	}

	private void reply(HttpExchange exchange, Answerer answerer) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		byte[] out;
		try {
			out = answerer.answer(exchange, body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
		} catch (Exception e) {
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(400, out.length);
		}
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private String signedAnswer(HttpExchange exchange, String body) throws Exception {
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
		return text;
	}

	/**
	 * Phone registration: a new token with a password gets a new account (uid, username,
	 * access_token); a token seen before, or a form without both, gets an error_code and error_msg.
	 */
	private JSONObject phoneAccount(String body) throws Exception {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String token = form.getOrDefault("sms_token", ""), password = form.getOrDefault("password", "");
		JSONObject answer = new JSONObject();
		if (token.isEmpty() || password.isEmpty()) {
			return answer.put("error_code", "101").put("error_msg", "sms_token and password are needed");
		}
		synchronized (phoneAccounts) {
			if (phoneAccounts.containsKey(token)) {
				return answer.put("error_code", "102").put("error_msg", "this registration is done");
			}
			int uid = 10001 + phoneAccounts.size();
			answer.put("uid", String.valueOf(uid)).put("username", "xy" + uid).put("access_token", UUID.randomUUID().toString());
			phoneAccounts.put(token, new JSONObject(answer.toString()).put("password", password));
		}
		return answer;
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
