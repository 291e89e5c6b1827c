/*
 * Two static helpers that show a modal confirm dialog from the same layout. The back key and
 * outside taps are disabled, so only the buttons close it. determineDialog reports only the sure
 * choice; tipsDialog can relabel the buttons and reports both choices.
 */
package com.prirofen.akapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirofen.akapp.R;

public class LogoutDialog {

	public interface DialogCallback {
		void sure();
	}

	/**
	 * callback must not be null. Cancel only dismisses, while sure runs the callback before
	 * dismissing.
	 */
	public static void determineDialog(Context context, DialogCallback callback) {
		Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_determine_layout);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.sure();
				dialog.dismiss();
			}
		});
	}

	public interface TipsDialogCallback {
		void sure();
		void cancel();
	}

	public static void tipsDialog(Context context, String content, String sure, String cancel, TipsDialogCallback callback) {
		Dialog dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_determine_layout);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		TextView tv_content = dialog.findViewById(R.id.tv_content);
		TextView tv_sure = dialog.findViewById(R.id.tv_sure);
		TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
		// Null content shows as empty text; a null or empty label keeps the layout's default
		// button text.
		tv_content.setText(content == null ? "" : content);
		if (!TextUtils.isEmpty(sure)) {
			tv_sure.setText(sure);
		}
		if (!TextUtils.isEmpty(cancel)) {
			tv_cancel.setText(cancel);
		}
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Here the dialog is dismissed before the callback runs, which is the reverse of
				// determineDialog's order.
				dialog.dismiss();
				callback.cancel();
			}
		});

		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.sure();
			}
		});
	}
}
