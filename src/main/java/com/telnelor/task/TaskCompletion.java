/*
 * Runnable that executes a task on the running thread and then, if the owner has a dispatcher,
 * reports the task together with whether execute finished it.
 */
package com.telnelor.task;

/**
 * 任务完成执行体, 一旦执行,就会进行事件派发...
 * 
 * */
final class TaskCompletion implements Runnable {

	final Task task;
	final TaskOwner owner;

	TaskCompletion(TaskOwner owner, Task task) {
		this.owner = owner;
		this.task = task;
	}

	public final void run() {
		// 执行任务, 然后派发结果
		boolean finished = task.execute();
		if (owner.dispatcher != null) {
			owner.dispatcher.onResult(task, finished);
		}
	}

}
