/*
 * Task base that passes its outcome down a chain. Each instance keeps a list of dependents. Its
 * success or error callback first notifies TaskEvents and then calls the same callback on every
 * dependent, which passes it on to their own. On success, subclasses get onExecute only when the
 * run state is not silent. Tags from buildTaskTag number tasks from one counter shared by all
 * subclasses.
 */
package com.telnelor.task;

import com.telnelor.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ManagedTask extends BaseTask {
	private static AtomicInteger idCounter = new AtomicInteger();
	public final static String buildTaskTag(ManagedTask task) {
		String name = task.getClass().getSimpleName();
		String id = Integer.toString(idCounter.getAndIncrement());

		// For the first tag built, from a class named Fetch, this gives "T(Fetch)I(0)"; the id
		// keeps rising across every class.
		return "T(" + name + ")I(" + id + ")";
	}

	private ArrayList<ManagedTask> dependents;	// 链接到本任务的任务

	/**
	 * 可链接依赖任务的托管任务
	 * 
	 * */
	public ManagedTask() {
		dependents = new ArrayList<ManagedTask>();	// 依赖任务列表...
	}

	/**
	 * Calling a.addDependent(b) makes a follow b, so b's results reach a, not the other way round.
	 */
	public final void addDependent(ManagedTask task) {
		Logger.debug("ManagedTask", "link " + task.describe());

		// Registers this task in task's list, so task's success or error is passed on to this
		// task.
		synchronized (task.dependents) {
			task.dependents.add(this);
		}
	}

	private TaskAnchor anchor;
	public final void setAnchor(TaskAnchor point) {
		anchor = point;
	}

	protected void onExecute(Object[] result) {

	}

	/**
	 * 执行成功回调, 并传递给依赖任务
	 * 
	 * */
	@Override
	protected final void onSuccess(Object[] result) {
		if (!runState.silent) {
			onExecute(result);
		}

		TaskEvents.notifySuccess(this, result);
		// The list stays locked while dependents run, so additions from other threads wait until
		// the whole chain below has finished.
		synchronized (dependents) {
			for (ManagedTask dependT : dependents) {
				dependT.onSuccess(result);
			}
		}
	}

	/**
	 * 执行失败回调, 并传递给依赖任务
	 * 
	 * */
	@Override
	protected final void onError(Object[] result) {
		TaskEvents.notifyFailure(this, result);
		synchronized (dependents) {
			for (ManagedTask dependT : dependents) {
				dependT.onError(result);
			}
		}
	}

}
