/*
 * Gives each task its own fresh TaskState and TaskInfo when it is constructed.
 */
package com.telnelor.task;

/**
 * 带运行状态和任务信息的任务
 * */
public abstract class BaseTask extends Task {

	public BaseTask() {
		runState = new TaskState();
		info = new TaskInfo();
	}
}
