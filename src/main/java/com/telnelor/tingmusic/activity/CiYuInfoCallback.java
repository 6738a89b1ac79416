/*
 * A task callback that casts its result to CiYuInfo and passes it, together with the stored
 * GameActivity, to GameActivity.onCiYuLoaded.
 */
package com.telnelor.tingmusic.activity;

import com.telnelor.common.task.TaskCallback;
import com.wtgame.crackdef.data.CiYuInfo;

final class CiYuInfoCallback extends TaskCallback {

	final GameActivity activity;

	CiYuInfoCallback(GameActivity activity) {
		super();
		this.activity = activity;
	}
		
	@Override
	public final void onResult(boolean success, Object data) {
		GameActivity.onCiYuLoaded(activity, (CiYuInfo) data);
	}

}
