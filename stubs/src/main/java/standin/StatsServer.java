/*
 * Stand-in for the SDK's statistics endpoint (http://stats.example:8082/useractive), which can't be
 * had here: a plain HTTP server on 127.0.0.1. It takes a JSON record, gzipped when the request says
 * Content-Encoding: gzip, keeps it and answers 200; anything that is no JSON object gets 400.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class StatsServer {
	/** The records received, as JSON text, in order. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer http;

	public StatsServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/useractive", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		try {
			InputStream in = exchange.getRequestBody();
			if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
				in = new GZIPInputStream(new ByteArrayInputStream(in.readAllBytes()));
			}
			String record = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			new JSONObject(record);
			received.add(record);
		} catch (Exception e) {
			status = 400;
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}
}
