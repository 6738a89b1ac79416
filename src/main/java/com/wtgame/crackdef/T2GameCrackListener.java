/*
 * Makes the activity the click listener of each non-null view; the cast throws if the activity
 * does not implement View.OnClickListener.
 */
package com.wtgame.crackdef;

import android.app.Activity;
import android.view.View;

/**
 * 把界面 (实现了 View.OnClickListener) 设为各个按钮的点击监听.
 * */
public class T2GameCrackListener {

	public void handleGameLogic(Activity activity, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener((View.OnClickListener) activity);
			}
		}
	}
}
