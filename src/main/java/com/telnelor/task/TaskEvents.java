/*
 * Success and failure hooks that only log the task's description at debug level; the result array
 * is not used.
 */
package com.telnelor.task;

import com.telnelor.util.Logger;

/**
 * 任务事件, 目前只记日志
 * */
final class TaskEvents {

	static void notifySuccess(Task task, Object[] result) {
		Logger.debug("TaskEvents", "success " + task.describe());
	}

	static void notifyFailure(Task task, Object[] result) {
		Logger.debug("TaskEvents", "failure " + task.describe());
	}
}
