package com.telnelor.view;

/**
 * 触碰布局的空闲监听
 */
public interface TouchListener
{
	/** 最后一次触碰后一段时间无操作 */
	void onIdle();
}
