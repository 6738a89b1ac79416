/* Replacement of the Baidu ad SDK's network helpers used by its update path (c). */
package com.baidu.mobads.b;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class b {
	// 更新可用；更新失败时置false
	static boolean d = true;

	// GET请求，返回响应体
	static String c(Context context, String url) throws IOException {
		final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			final InputStream in = conn.getInputStream();
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	// 下载到 getFilesDir()/name，成功返回true（第一个参数本实现不用）
	static boolean a(boolean flag, Context context, URL url, String name) {
		try {
			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				final InputStream in = conn.getInputStream();
				final OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name));
				try {
					copy(in, out);
				} finally {
					out.close();
					in.close();
				}
				return true;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			return false;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		final byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
