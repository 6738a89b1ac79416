/*
 * Message dialog built from the dialog_message layout. The constructor inflates the layout and
 * keeps the title, message and both button views. Each setter then writes straight to its view.
 * The style passed in is stored but has no effect on the dialog.
 */
package com.telnelor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnelor.tingmusic.R;

/**
 * 提示对话框: 标题, 消息, 确定按钮, 可选的取消按钮.
 * */
public class MessageDialog extends Dialog {
	/** Style selector passed by callers; nothing reads it. */
	final char style;
	private final TextView titleText;
	private final TextView messageText;
	private final Button positiveButton;
	private final Button negativeButton;

	public MessageDialog(Activity activity, char style) {
		super(activity);
		this.style = style;
		// The content view must be set before the lookups below, because those ids come from this
		// layout.
		setContentView(R.layout.dialog_message);
		titleText = findViewById(R.id.dlg_title);
		messageText = findViewById(R.id.dlg_message);
		positiveButton = findViewById(R.id.dlg_positive);
		negativeButton = findViewById(R.id.dlg_negative);
	}

	public void setTitleText(String title) {
		titleText.setText(title);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positiveButton.setText(text);
		// A later call replaces the earlier listener; the button does not dismiss the dialog
		// unless the listener does.
		positiveButton.setOnClickListener(listener);
	}

	/** The negative button stays hidden until this is called. */
	public void setNegativeButton(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		// Like the positive button, a click runs only the given listener and does not close the
		// dialog by itself.
		negativeButton.setOnClickListener(listener);
		negativeButton.setVisibility(View.VISIBLE);
	}
}
