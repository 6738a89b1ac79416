/*
 * Runs one unit of work and routes its result. execute counts the run and calls computeResult.
 * When the run is finished, it sends the result to onSuccess or onError, either directly or by
 * posting a TaskDispatcher to the handler. The handler, run state and info are set by other code
 * in the package and must be in place before execute.
 */
package com.telnelor.task;

import android.os.Handler;

public abstract class Task {

	Handler handler;
	
	TaskState runState;	// 运行状态
	
	public TaskInfo info;

	protected abstract Object[] computeResult();

	protected void onError(Object[] result) {

	}

	protected void onSuccess(Object[] result) {

	}

	final void dispatch(boolean success, Object[] result) {
		if (success) {
			onSuccess(result);
		} else {
			onError(result);
		}
	}

	/**
	 * Returns true when the run failed or when pending is still false after computeResult; pending
	 * is cleared before the call, so the run counts as finished unless it is set again during it.
	 * A false return means no callback was made.
	 */
	final boolean execute() {
		boolean finish = false, success = true;
		runState.runCount += 1;
		runState.pending = false;
		Object[] result = null;
		// A thrown computeResult marks the state failed, leaves result null and goes to onError.
		try {
			result = computeResult();
		} catch (Throwable e) {
			runState.failed = true;	// 运行了异常,出现异常...
			success = false;
		}

		if (runState.failed || !runState.pending) {
			// Posting only happens when info asks for it and a handler exists; otherwise the
			// callbacks run on the thread calling execute.
			if(info.postResult && handler != null) {
				Runnable dispatcher = new TaskDispatcher(this, success, result);
				handler.post(dispatcher);
			} else {
				dispatch(success, result);
			}
			finish = true;
		}

		return finish;
	}

	public final String describe() {
		StringBuilder builder = new StringBuilder();
		builder.append(info).append(" ").append(runState);
		return builder.toString();
	}

	@Override
	public String toString() {
		return describe();
	}
}
