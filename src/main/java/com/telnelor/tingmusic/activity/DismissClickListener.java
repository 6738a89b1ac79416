/*
 * A click listener that only dismisses its MessageDialog. UpdateResponseListener attaches it to
 * the cancel and acknowledge buttons of the update dialog.
 */
package com.telnelor.tingmusic.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.telnelor.ui.MessageDialog;

final class DismissClickListener implements OnClickListener {
	final MessageDialog dialog;
	final UpdateResponseListener owner;

	DismissClickListener(UpdateResponseListener owner, MessageDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
