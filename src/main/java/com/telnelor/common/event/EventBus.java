/*
 * Lazily created singleton that passes each posted task to one TaskOwner. The owner runs the task
 * on its single worker thread and posts the result through its Handler. attach replaces that
 * Handler with one built from the application's main looper.
 */
package com.telnelor.common.event;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.telnelor.common.AppComponent;
import com.telnelor.task.Task;
import com.telnelor.task.TaskOwner;

/**
 * 任务总线: 任务在工作线程运行, 结果回到主线程
 * */
public final class EventBus implements AppComponent {

	private static EventBus instance;

	/**
	 * Synchronized, so callers on different threads all get the same instance.
	 */
	public static synchronized EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	/**
	 * The owner starts with a main-looper handler, so tasks posted before attach still have
	 * somewhere to deliver results.
	 */
	private final TaskOwner owner = new TaskOwner(new Handler(Looper.getMainLooper()));

	private EventBus() {
	}

	@Override
	public void attach(Application application) {
		owner.setHandler(new Handler(application.getMainLooper()));
	}

	public void post(Task task) {
		owner.submit(task);
	}
}
