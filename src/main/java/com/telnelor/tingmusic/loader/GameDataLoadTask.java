/*
 * Loads one song-guessing level. computeResult takes the answer and the choice letters from line
 * level of levels.txt. It also reads the raw bytes of picture.png and music.wav, which every level
 * shares, into a GameData. onExecute hands the GameData to the callback, or reports failure when
 * the result is null. readLevelLine is package-level so CiYuLoadTask can read its own file the
 * same way. Asset I/O errors are rethrown unchecked.
 */
package com.telnelor.tingmusic.loader;

import android.content.Context;

import com.telnelor.common.task.TaskCallback;
import com.telnelor.task.ManagedTask;
import com.telnelor.tingmusic.data.GameData;
import com.wtgame.crackdef.T2GameCrackListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 从 assets 读取一关猜歌数据: levels.txt 第 level 行为 "歌名|21个候选字",
 * 图片 picture.png 与片段 music.wav 各关共用.
 */
public class GameDataLoadTask extends ManagedTask {

	private final TaskCallback callback;
	private final T2GameCrackListener listener;
	private final Context context;
	private final int level;

	public GameDataLoadTask(TaskCallback cb, T2GameCrackListener listener, Context context, int level) {
		this.callback = cb;
		this.listener = listener;
		this.context = context;
		this.level = level;
	}

	@Override
	protected Object[] computeResult() {
		// For example, "ABC|<21 letters>" gives answer "ABC" and the 21-letter choices string.
		String[] parts = readLevelLine(context, "levels.txt", level).split("\\|");
		GameData data = new GameData();
		data.answer = parts[0];
		data.choices = parts[1];
		data.picture = readBytes(context, "picture.png");
		data.music = readBytes(context, "music.wav");
		// The result is wrapped in a one-element array, the form onExecute reads as result[0].
		return new Object[] { data };
	}

	@Override
	protected void onExecute(Object[] result) {
		if (result == null) {
			callback.onResult(false, null);
		} else {
			callback.onResult(true, result[0]);
		}
	}

	/** 第 level 行 (从 1 起), 没有该行时为 null */
	static String readLevelLine(Context context, String file, int level) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file), "UTF-8"));
			try {
				String line = null;
				// Reads level lines and keeps the last one. Level 1 gives the first line, level 0
				// or less gives null, and reading past the end leaves null.
				for (int i = 0; i < level; i++) {
					line = reader.readLine();
				}
				return line;
			} finally {
				// The reader is closed in finally, so it is released on return and on exceptions
				// alike.
				reader.close();
			}
		} catch (IOException e) {
			// Wrapped as unchecked because computeResult declares no checked exceptions.
			throw new RuntimeException(e);
		}
	}

	private static byte[] readBytes(Context context, String file) {
		try {
			InputStream in = context.getAssets().open(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				// read returns -1 at end of stream, which ends the loop; with a 4096-byte buffer
				// it does not return 0 before then.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
