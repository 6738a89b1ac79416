/*
 * The kinds of process the app runs in; AppRuntime holds UNKNOWN until startup sets the real type.
 */
package com.telnelor.common;

/**
 * 进程类型
 * */
public enum ProcessType {
	UNKNOWN, UI, CORE, ASR, LOCATION, JUMI
}
