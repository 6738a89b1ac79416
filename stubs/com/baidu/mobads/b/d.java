/* Replacement of the Baidu ad SDK's file signature check used by its update path (c). */
package com.baidu.mobads.b;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

final class d {
	private static final d instance = new d();

	static d a() {
		return instance;
	}

	// 文件MD5（小写十六进制）与sign相同则为真
	boolean a(String sign, File file) throws Exception {
		final MessageDigest md = MessageDigest.getInstance("MD5");
		final InputStream in = new FileInputStream(file);
		try {
			final byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				md.update(buf, 0, n);
			}
		} finally {
			in.close();
		}
		final StringBuilder hex = new StringBuilder();
		for (byte x : md.digest()) {
			hex.append(String.format("%02x", x & 0xff));
		}
		return hex.toString().equals(sign);
	}
}
