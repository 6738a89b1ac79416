/*
 * Counts drawn frames in a static counter that tick increments.
 */
package com.telnelor.util;

/**
 * 帧计数
 */
public final class FrameTrace
{
	/** 已绘制的帧数 */
	static long frames;

	public static void tick()
	{
		frames++;
	}
}
