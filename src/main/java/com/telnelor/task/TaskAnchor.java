package com.telnelor.task;

/**
 * 任务的挂接点 (ManagedTask.setAnchor 保存)
 * */
public interface TaskAnchor {
}
