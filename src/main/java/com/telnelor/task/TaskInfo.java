package com.telnelor.task;

import java.util.Arrays;

/**
 * 任务参数
 * */
public final class TaskInfo {
	public Object[] params;
	/** Results go back on the owner's main-thread handler unless this is false. */
	public boolean postResult = true;

	@Override
	public String toString() {
		return "P(params=" + Arrays.toString(params) + ",postResult=" + postResult + ")";
	}
}
