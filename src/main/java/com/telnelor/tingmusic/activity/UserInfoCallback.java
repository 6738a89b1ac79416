/*
 * Receives the ad configuration requested through MainActivity's AdProvider event. On success it
 * stores the configuration in ShareApplication.adConfig, and calls applyAdDefaults when isAdOpen
 * is false. A failed result leaves adConfig as it was.
 */
package com.telnelor.tingmusic.activity;

import com.telnelor.common.task.TaskCallback;
import com.telnelor.ad.AdConfig;
import com.telnelor.tingmusic.ShareApplication;

final class UserInfoCallback extends TaskCallback {

	final MainActivity activity;

	UserInfoCallback (MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean success, Object data) {
		// A failed cast, or a null result reaching isAdOpen, is printed and ignored. A null result
		// is already stored by that point.
		try {
		    if(success) {
				ShareApplication.adConfig = (AdConfig) data;
				if(!ShareApplication.adConfig.isAdOpen()) 
					ShareApplication.applyAdDefaults();
		    }
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
