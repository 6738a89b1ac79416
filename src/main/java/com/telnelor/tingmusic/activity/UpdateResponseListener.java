/*
 * Handles the server's reply to the version check. It parses and validates the JSON, reads an
 * UpdateInfo and compares its versionCode with the app's. On a valid reply it records today's date
 * so the check runs at most once a day, then shows a MessageDialog. A newer version gets open and
 * cancel buttons; otherwise one acknowledge button dismisses the dialog.
 */
package com.telnelor.tingmusic.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View.OnClickListener;

import com.api.response.JsonValidator;
import com.telnelor.common.json.JsonEntity;
import com.telnelor.common.json.UpdateInfo;
import com.telnelor.util.DateUtils;
import com.telnelor.util.HttpCallback;
import com.telnelor.tingmusic.AppPrefs;
import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.ShareApplication;
import com.telnelor.ui.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateResponseListener implements HttpCallback {
	/**
	 * Always true, so the early return below never fires and a dialog appears even when no update
	 * is needed.
	 */
	final boolean alwaysShow = true;
	final Activity activity;

	UpdateResponseListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String json) {
		boolean success = false;
		boolean needUpdate = false;
		String msgText = null;
		JSONObject jsonObject = null;
		// Empty json leaves success false, so no date is stored and the exitmsg fallback text is
		// shown.
		if(!TextUtils.isEmpty(json)) {
		    try {
			    jsonObject = new JSONObject(json);
			    success = true;
		    } catch (JSONException e) {
		    	e.printStackTrace();
		    }
		}
		UpdateInfo update = null;
		if(success && JsonValidator.isValid(jsonObject)) {
			update = JsonEntity.parse(UpdateInfo.class, jsonObject);
			if(update != null) {
				// Example: an app versionCode of 12 and a server value of 13 means an update. 13
				// against 13 means none, and noUpdateMessage is used.
				if(ShareApplication.versionCode < update.versionCode) {
					needUpdate = true;
					msgText = update.updateMessage;
				} else {
					msgText = update.noUpdateMessage;
				}
			}
			// Stored for any valid reply, even when UpdateInfo parsing gives null, so MainActivity
			// skips the request for the rest of that day.
			AppPrefs.setStoredValue("vsr_c_update", DateUtils.formatNow("yyyyMMdd"));
		}
		if(!alwaysShow && !needUpdate) return;
		if(!needUpdate) {
			if(TextUtils.isEmpty(msgText))
			    msgText = ShareApplication.getInstance().getString(
					    R.string.exitmsg);
		} else {
			if(TextUtils.isEmpty(msgText)) 
				msgText = ShareApplication.getInstance().getString(
						R.string.updatemsg);
		}
		// Checked just before building the dialog, so no window opens on an activity that is
		// already finishing.
		if(activity.isFinishing()) return;
		MessageDialog dialog = new MessageDialog(
				activity, (char) 0);
		dialog.setTitleText(activity.getString(R.string.updatetitle));
		dialog.setMessage(msgText);
		OnClickListener dismiss = new DismissClickListener(this, dialog);
		OnClickListener open = new OpenUrlClickListener(this, update, dialog);
		if (needUpdate) {
			dialog.setPositiveButton(ShareApplication.getInstance().getString(R.string.btnok), open);
			dialog.setNegativeButton(ShareApplication.getInstance().getString(
					R.string.btncancel), dismiss);
			// Only the update dialog is made non-cancelable, which forces a choice between open
			// and cancel.
			dialog.setCancelable(false);
		} else
			dialog.setPositiveButton(ShareApplication.getInstance().getString(
					R.string.btnkown), dismiss);
		dialog.show();
	}
}
