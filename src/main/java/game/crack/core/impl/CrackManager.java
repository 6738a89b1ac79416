/*
 * Each call returns a newly built T2GameCrackListener, so no caller shares one instance.
 */
package game.crack.core.impl;

import android.app.Activity;

import com.wtgame.crackdef.T2GameCrackListener;

/**
 * 为界面创建按钮点击的挂接对象.
 * */
public final class CrackManager {

	public static T2GameCrackListener createListener(Activity activity) {
		return new T2GameCrackListener();
	}
}
