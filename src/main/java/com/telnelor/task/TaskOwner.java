package com.telnelor.task;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 任务的运行者: 在工作线程上执行任务, 结果通过 handler 回到主线程
 * */
public final class TaskOwner {

	/** Receives each run's outcome (TaskCompletion reads it); the owner itself. */
	final TaskOwner dispatcher = this;

	/** The main-thread handler results are posted on. */
	volatile Handler handler;

	private final Executor executor = Executors.newSingleThreadExecutor();

	public TaskOwner(Handler handler) {
		this.handler = handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void submit(Task task) {
		task.handler = handler;
		executor.execute(new TaskCompletion(this, task));
	}

	/**
	 * A task that is not finished (its run left it pending) is run again.
	 */
	void onResult(Task task, boolean finished) {
		if (!finished) {
			submit(task);
		}
	}
}
