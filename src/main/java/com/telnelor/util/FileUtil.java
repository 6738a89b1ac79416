/*
 * Writes bytes to a path, replacing any existing file; an I/O error is printed, not thrown.
 */
package com.telnelor.util;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {

	/**
	 * Null data leaves an empty file.
	 */
	public static void writeBytes(byte[] data, String path) {
		// try-with-resources closes the stream even when the write fails.
		try (FileOutputStream out = new FileOutputStream(path)) {
			if (data != null) {
				out.write(data);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
