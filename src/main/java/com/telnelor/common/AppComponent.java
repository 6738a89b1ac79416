/*
 * A process-level component that is handed the Application at startup so it can hook in.
 */
package com.telnelor.common;

import android.app.Application;

/**
 * 进程级组件, 在应用启动时挂接
 * */
public interface AppComponent {

	void attach(Application application);
}
