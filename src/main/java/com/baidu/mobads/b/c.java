/*
 * Background thread that, after a ten second pause, reads the version from the manifest of the
 * given archive and asks a remote server whether a newer one exists. If one does, it downloads it
 * into the app files directory and swaps it in over the original, but only once the signature
 * check through d.a() passes. Any exception along the way sets the flag b.d to false.
 */
package com.baidu.mobads.b;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.net.URL;
import java.util.jar.JarFile;

import org.json.JSONObject;

//APK更新检查工具
final class c extends Thread {
	final File a;
	final Context b_3;
	
	c(File apkFile, Context context) {
		super();
		this.a = apkFile;
		this.b_3 = context;
	}

	@Override
	public final void run() {
		try {
			sleep(10 * 1000);// wait...

			// 获取APK中声明的实现版号作为当前版本号
			double currentVersion = 0;
			// If the manifest, the attribute or the number is missing or malformed, currentVersion
			// stays 0, so any server version above 0 counts as newer.
			try (JarFile jar = new JarFile(a)) {
				currentVersion = Double.parseDouble(jar
						.getManifest().getMainAttributes().getValue(
								"Implementation-Version"));
			} catch (Exception ix) {
			}

			// 请求更新服务器，获取新版本APK的的文件地址
			final String url = Uri
					.parse("http://mobads.baidu.com/ads/pa/" + a_2.g)
					.buildUpon().appendQueryParameter("v", "" + currentVersion)
					.appendQueryParameter("tp", Build.MODEL)
					.appendQueryParameter("os", "android")
					.appendQueryParameter("bdr", Build.VERSION.SDK).build()
					.toString();
			final String result = b.c(b_3, url);
			final JSONObject json = new JSONObject(result);
			final double latestVersion = json.getDouble("version");
			final String latestUrl = json.getString("url");
			final String sign = json.getString("sign");

			// 存在新版本，则下载并验证新版本APK
			if (latestVersion > currentVersion && !"".equals(latestUrl)) {
				// 新版本下载到固定文件名，验证通过再覆盖替换
				final String editingName = a.getName() + ".beforesign";
				final File newFile = new File(b_3.getFilesDir()
						.getAbsolutePath()
						+ "/" + editingName);
				// A leftover partial download of the same name would otherwise be mixed into the
				// new one.
				if (newFile.exists())
					newFile.delete();// 清理掉上次下载的“半成品”
				// The signature check runs only when b.a reports a finished download, and the
				// original file is deleted only when both succeed.
				if (b.a(false, b_3,
						new URL(latestUrl), editingName)
						&& d.a().a(sign, newFile)) {
					a.delete();// 删除原文件，重命名新文件
					newFile.renameTo(a);
				}
			}
		} catch (Exception x) {
			b.d = false;
		}
	}
}
