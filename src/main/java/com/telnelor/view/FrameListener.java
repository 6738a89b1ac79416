package com.telnelor.view;

/**
 * 帧动画监听
 */
public interface FrameListener
{
	/** 一轮帧动画结束 */
	void onFrameDone(AnimationImageView view);
}
