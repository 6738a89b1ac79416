package com.telnelor.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向应用服务器 POST 一段 JSON 文本, 取回应答.
 * */
public final class HttpClient {

	/** host:port of the app's server; runs and tests point "tingmusic.server" at this machine. */
	public static String server() {
		return System.getProperty("tingmusic.server", "203.0.113.10:8599");
	}

	/** Posts off the main thread and hands the reply (null on failure) to cb on the main thread. */
	public static void post(final String url, final String body, final HttpCallback cb) {
		new Thread(new Runnable() {
			public void run() {
				final String reply = post(url, body);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						cb.onResponse(reply);
					}
				});
			}
		}).start();
	}

	/** Posts on the calling thread; returns the reply, or null when unreachable or not 2xx. */
	public static String post(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
