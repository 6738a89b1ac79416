package com.telnelor.common.task;

/**
 * 任务结果回调, 由加载任务在 onExecute 中调用
 * */
public abstract class TaskCallback {

	public abstract void onResult(boolean success, Object data);
}
