package com.telnelor.anim;

/**
 * 帧动画计时：从第一次 update 开始计时，运行 duration 毫秒
 */
public class FrameAnimator
{
	/** 是否在运行 */
	public boolean running = true;
	/** 已运行的毫秒数 */
	public long elapsed;
	/** 持续时间（毫秒） */
	public long duration = 200;
	/** 开始时间，-1 表示还未开始 */
	private long startTime = -1;

	public void update(long now)
	{
		if (!running)
		{
			return;
		}
		if (startTime < 0)
		{
			startTime = now;
		}
		elapsed = now - startTime;
		if (elapsed >= duration)
		{
			running = false;
		}
	}
}
