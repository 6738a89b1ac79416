/*
 * Callback for a tapped input cell: its index, text and attached tag.
 */
package com.telnelor.view;

/**
 * 答案输入监听
 */
public interface GameInputListener
{
	void onInput(int index, String text, Object tag);
}
