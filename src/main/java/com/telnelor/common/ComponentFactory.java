package com.telnelor.common;

import com.telnelor.common.event.EventBus;

/**
 * 按进程类型创建进程组件
 * */
public final class ComponentFactory {

	/**
	 * Only the UI process is declared in the manifest; other types get no component.
	 */
	public AppComponent create(ProcessType type) {
		if (type == ProcessType.UI) {
			return EventBus.getInstance();
		}
		return null;
	}
}
