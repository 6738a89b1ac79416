/*
 * Callback that receives the index of the page chosen from the page indicator.
 */
package com.telnelor.view;

/**
 * 页面指示点击监听
 */
public interface PageSelectListener
{
	void onPageSelect(int index);
}
