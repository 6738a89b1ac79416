package com.telnelor.common;

/**
 * 当前进程的运行信息
 * */
public final class AppRuntime {

	/** Set by ShareApplication.onCreate. */
	public static ProcessType processType = ProcessType.UNKNOWN;
}
