/*
 * Stand-in for the SDK's pay and account server (the services "passport_c" and "charge"), which
 * can't be had here: a plain HTTP server on 127.0.0.1. It checks each request's Body-Sign the way
 * the SDK's OpenIdManager makes it, answers from the request and its own tables, and signs each
 * answer in the Body-Sign header as ServerResponse.verifySign checks: MD5 hex of key + body + key,
 * the key being the config key for config and getallfee, else the random key of the request's
 * session ("" without one). The account service "phone_register" takes the account form protocol
 * (unsigned form fields, JSON answers) and makes the accounts of phone registration.
 * It keeps the trades of the pay commands: order (0x0102) and pay (0x0101) open a trade, sync
 * (0x0103) settles it and answers the result signed with the app's key, the config item app_key,
 * as transdata=...&sign=MD5(transdata + key)&signtype=MD5. A UnionPay trade (channel type 12) is
 * paid only once the UnionPay stand-in has posted its notice to /notify, the order's backEndUrl.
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
	public static final int SIGN_ERROR = 4, NO_SESSION = 5, UNKNOWN_COMMAND = 6, NO_TRADE = 7, UNPAID = 8;
	static final int UNIONPAY = 12;

	/** The config answer's items and the getallfee answer's fee list (a JSON array). */
	public final Map<String, String> config = new LinkedHashMap<String, String>();
	public String fees = "[]";
	/** The bodies of the requests whose sign was right, in order. */
	public final List<String> accepted = Collections.synchronizedList(new ArrayList<String>());
	/** The accounts that phone registration made, by the token of their registration text. */
	public final Map<String, JSONObject> phoneAccounts = new ConcurrentHashMap<String, JSONObject>();
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	/** The trades by id: orderid, channel, amount, and paid once notified or settled. */
	public final Map<String, JSONObject> trades = new ConcurrentHashMap<String, JSONObject>();
	private final HttpServer http;

	public PayServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/passport_c", exchange -> reply(exchange, this::signedAnswer));
		http.createContext("/charge", exchange -> reply(exchange, this::signedAnswer));
		http.createContext("/phone_register", exchange -> reply(exchange, (e, body) -> phoneAccount(body).toString()));
		http.createContext("/notify", exchange -> reply(exchange, (e, body) -> notice(body)));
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
			answer(command, token, request, answer);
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

	private String open(String orderId, int channel, int amount) throws Exception {
		String tradeId = "T" + (trades.size() + 1);
		trades.put(tradeId, new JSONObject().put("id", tradeId).put("orderid", orderId).put("channel", channel)
				.put("amount", amount).put("paid", channel != UNIONPAY).put("seq", trades.size()));
		return tradeId;
	}

	/** The trade of the sync: by its trade id, else the latest for its order id. */
	private void settle(JSONObject request, JSONObject answer) throws Exception {
		JSONObject trade = trades.get(request.optString("tradeid"));
		for (JSONObject t : trades.values()) {
			if (request.isNull("tradeid") && t.getString("orderid").equals(request.optString("orderid"))
					&& (trade == null || t.getInt("seq") > trade.getInt("seq"))) {
				trade = t;
			}
		}
		if (trade == null || !trade.getBoolean("paid")) {
			answer.put("retcode", trade == null ? NO_TRADE : UNPAID).put("retmsg", "not paid");
			return;
		}
		String transdata = new JSONObject().put("exorderno", trade.getString("orderid")).put("transid", trade.getString("id"))
				.put("money", request.getInt("amount")).put("paytype", request.getInt("type")).put("result", 0).toString();
		String key = config.getOrDefault("app_key", "");
		answer.put("signvalue", "transdata=" + java.net.URLEncoder.encode(transdata, "UTF-8") + "&sign="
				+ md5(transdata + key) + "&signtype=MD5");
	}

	/** UnionPay's notice of a paid order: marks the trade of its merchantOrderId paid. */
	private String notice(String xml) throws Exception {
		int start = xml.indexOf("<merchantOrderId>") + "<merchantOrderId>".length();
		JSONObject trade = xml.contains("<respCode>0000</respCode>") ? trades.get(xml.substring(start, xml.indexOf("</merchantOrderId>"))) : null;
		if (trade == null) {
			throw new IllegalArgumentException("no paid trade in " + xml);
		}
		trade.put("paid", true);
		return "";
	}

	private void answer(int command, String token, JSONObject request, JSONObject answer) throws Exception {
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
		case 0x0101: // pay: a trade whose id is the order id
			answer.put("orderid", open(request.optString("outtradeno"), request.getInt("paytype"), 0));
			break;
		case 0x0102: // order
			int amount = request.getInt("chargeamount") > 0 ? request.getInt("chargeamount") : request.getInt("amount");
			String tradeId = open(request.optString("orderid"), request.getInt("channeltype"), amount);
			answer.put("tradeid", tradeId).put("payparams", request.getInt("channeltype") == UNIONPAY
					? "<upomp><merchantOrderId>" + tradeId + "</merchantOrderId><merchantOrderAmt>" + amount
							+ "</merchantOrderAmt><backEndUrl>" + url() + "/notify</backEndUrl></upomp>"
					: "paycode" + amount);
			break;
		case 0x0103: // sync
			settle(request, answer);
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
