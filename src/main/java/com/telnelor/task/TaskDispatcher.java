/*
 * Carries a finished task's outcome to the handler's thread, where run hands the stored flag and
 * results to the task's dispatch.
 */
package com.telnelor.task;

/**
 * 任务派发者,用于回调数据处理..
 * 
 * */
final class TaskDispatcher implements Runnable {
	final Task task;
	final boolean success;
	final Object[] results;
	
	TaskDispatcher(Task task, boolean success, Object[] results) {
		this.task = task;
		this.success = success;
		this.results = results;
	}

	public final void run() {
		task.dispatch(success, results);
	}
}
