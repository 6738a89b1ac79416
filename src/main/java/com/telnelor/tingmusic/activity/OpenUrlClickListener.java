/*
 * The positive-button handler of the update dialog. If the UpdateInfo has a non-empty downloadUrl,
 * it opens that URL with an ACTION_VIEW intent from the owner's activity. In every case it then
 * dismisses the dialog.
 */
package com.telnelor.tingmusic.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.telnelor.common.json.UpdateInfo;
import com.telnelor.ui.MessageDialog;

final class OpenUrlClickListener implements OnClickListener {
	final UpdateInfo updateInfo;
	final MessageDialog dialog;
	final UpdateResponseListener owner;

	OpenUrlClickListener(UpdateResponseListener owner, UpdateInfo updateInfo, MessageDialog dialog) {
		this.owner = owner;
		this.updateInfo = updateInfo;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// A null or empty URL skips the intent, so the click only closes the dialog.
		if(updateInfo != null && !TextUtils.isEmpty(updateInfo.downloadUrl)) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(updateInfo.downloadUrl));
			owner.activity.startActivity(intent);
		}
		dialog.dismiss();
	}
}
