/*
 * Marks an AnimationImageView's frame animation as done, then calls its frame listener if one is
 * set.
 */
package com.telnelor.view;

/**
 * 帧任务：标记动画完成并通知监听
 */
final class FrameRunnable implements Runnable
{
	private final AnimationImageView view;

	FrameRunnable(AnimationImageView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		// Set before the callback, so the listener already sees done as true.
		view.done = true;
		if (view.frameListener != null)
		{
			view.frameListener.onFrameDone(view);
		}
	}
}
