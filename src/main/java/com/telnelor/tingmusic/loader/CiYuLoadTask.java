/*
 * Loads one word-puzzle level. computeResult reads line level of ciyu.txt through
 * GameDataLoadTask.readLevelLine, splits it on '|' and builds a CiYuInfo. onExecute then reports
 * to the callback: success with the CiYuInfo, or failure when the result is null.
 */
package com.telnelor.tingmusic.loader;

import android.content.Context;

import com.telnelor.common.task.TaskCallback;
import com.telnelor.task.ManagedTask;
import com.wtgame.crackdef.AppDataLoadListener;
import com.wtgame.crackdef.data.CiYuInfo;

/**
 * 从 assets 读取一关词语: ciyu.txt 第 level 行为 "显示的四字(含一个错字)|错字下标|正确的字".
 */
public class CiYuLoadTask extends ManagedTask {

	private final TaskCallback callback;
	private final Context context;
	private final AppDataLoadListener listener;
	private final int level;

	public CiYuLoadTask(TaskCallback cb, Context context, AppDataLoadListener listener, int level) {
		this.callback = cb;
		this.context = context;
		this.listener = listener;
		this.level = level;
	}

	@Override
	protected Object[] computeResult() {
		// The bar is escaped because split takes a regex, where | means alternation. For example,
		// "ABCD|2|X" gives parts ["ABCD", "2", "X"].
		String[] parts = GameDataLoadTask.readLevelLine(context, "ciyu.txt", level).split("\\|");
		String word = parts[0];
		CiYuInfo info = new CiYuInfo();
		// Each char becomes its own string, so "ABCD" gives ["A", "B", "C", "D"].
		info.ciyu = new String[word.length()];
		for (int i = 0; i < word.length(); i++) {
			info.ciyu[i] = String.valueOf(word.charAt(i));
		}
		// Each line carries exactly one error index; a non-numeric field throws
		// NumberFormatException.
		info.errorIndexs = new int[] { Integer.parseInt(parts[1]) };
		info.rightChar = parts[2];
		return new Object[] { info };
	}

	@Override
	protected void onExecute(Object[] result) {
		if (result == null) {
			callback.onResult(false, null);
		} else {
			callback.onResult(true, result[0]);
		}
	}
}
