/*
 * When run, calls the layout's touch listener onIdle if one is set, reading the listener at run
 * time.
 */
package com.telnelor.view;

/**
 * 空闲任务：通知布局的监听已无触碰
 */
final class IdleRunnable implements Runnable
{
	private final TouchRelativeLayout layout;

	IdleRunnable(TouchRelativeLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void run()
	{
		if (layout.touchListener != null)
		{
			layout.touchListener.onIdle();
		}
	}
}
