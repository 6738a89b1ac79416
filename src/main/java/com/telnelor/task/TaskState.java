/*
 * Per-task run record holding a run count, a re-run flag, a failure flag and a silent flag.
 * toString omits silent.
 */
package com.telnelor.task;

/**
 * 任务运行状态
 * */
public final class TaskState {
	/** 成功时不回调 onExecute */
	public boolean silent;
	public int runCount;
	/** 需要再次运行 */
	public boolean pending;
	public boolean failed;

	@Override
	public String toString() {
		return "S(runCount=" + runCount + ",pending=" + pending + ",failed=" + failed + ")";
	}
}
