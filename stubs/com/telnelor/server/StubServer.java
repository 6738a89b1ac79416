/* Stand-in for the app's server: answers POST /actg2/?type=102 (update info) and ?type=101 (ad config) on 127.0.0.1. */
package com.telnelor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer implements HttpHandler {
	private final HttpServer server;
	private final int versionCode;
	private final String updateMessage;
	private final String noUpdateMessage;
	private final String downloadUrl;
	private final int adOpen;

	private StubServer(int versionCode, String updateMessage, String noUpdateMessage, String downloadUrl,
			int adOpen) throws IOException {
		this.versionCode = versionCode;
		this.updateMessage = updateMessage;
		this.noUpdateMessage = noUpdateMessage;
		this.downloadUrl = downloadUrl;
		this.adOpen = adOpen;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/actg2/", this);
		server.start();
	}

	/** Starts on a free port of 127.0.0.1 with the values it answers. */
	public static StubServer start(int versionCode, String updateMessage, String noUpdateMessage,
			String downloadUrl, int adOpen) throws IOException {
		return new StubServer(versionCode, updateMessage, noUpdateMessage, downloadUrl, adOpen);
	}

	/** "127.0.0.1:PORT", the value for the tingmusic.server property. */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		while (in.read() != -1) {
		}
		in.close();
		String query = exchange.getRequestURI().getQuery();
		JSONObject reply = new JSONObject();
		try {
			if ("type=102".equals(query)) {
				reply.put("status", 0);
				reply.put("version_code", versionCode);
				reply.put("update_msg", updateMessage);
				reply.put("no_update_msg", noUpdateMessage);
				reply.put("download_url", downloadUrl);
			} else if ("type=101".equals(query)) {
				reply.put("status", 0);
				reply.put("ad_open", adOpen);
			} else {
				reply = null;
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		if (!"POST".equals(exchange.getRequestMethod()) || reply == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] data = reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}
}
