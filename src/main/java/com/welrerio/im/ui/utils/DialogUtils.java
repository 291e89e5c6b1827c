/*
 * Builds and shows three kinds of dialog from an Activity: text-entry dialogs, a two-button
 * confirmation, and a bottom sheet with two actions and a cancel row. The text-entry variants all
 * end in an AlertDialog whose positive button passes the EditText to an EditDialogOnClickListener,
 * so the caller can read what was typed; the negative button has a null listener and only closes
 * the dialog. showEditDialog and showEditAreaDialog just pick a layout and the 取消 label, then
 * inflate the EditText through the layout-id overload. Each call builds a new dialog, and nothing
 * is kept between calls.
 */
package com.welrerio.im.ui.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.ui.R;

public class DialogUtils {
    /**
     * @param activity
     * @param title
     * @param editText
     * @param text
     * @param positiveText
     * @param negativeText
     * @param okClickListener
     */
    public static void showCustomEditDialog(final Activity activity, String title, final EditText editText, String text, String positiveText, String negativeText, final EditDialogOnClickListener
                                            okClickListener) {
        // The caller's EditText is placed inside the dialog, so it must not already be attached to
        // another parent when this runs.
        editText.setText(text);

        AlertDialog builder = new AlertDialog.Builder(activity).setTitle(title)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the same EditText so the listener can read what was typed; the
                        // AlertDialog closes itself after this button's listener returns.
                        okClickListener.onClick(dialog, which, editText);

                    }
                }).setNegativeButton(negativeText, null).create();
        int padding = PxUtils.dp2px(activity, 20.0F);
        // The view and its spacing are set on the created dialog before show(), with the
        // PxUtils.dp2px value for 20 dp used on all four sides.
        builder.setView(editText, padding, padding, padding, padding);
        builder.show();
        // Focus is requested after show(), once the EditText is attached to the dialog window.
        editText.requestFocus();
    }

    public static void showConfirmDialog(Activity activity, String title, String message, String positiveText, String negativeText,
                                         final DialogInterface.OnClickListener onClickListener) {
        // onClickListener runs only for the positive button; the negative button closes the dialog
        // with no callback.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(positiveText, onClickListener).setNegativeButton(negativeText, null).show();
    }

    public static void showCustomEditDialog(final Activity activity, String title, int layoutId, String text, String positiveText,
                                            String negativeText, final EditDialogOnClickListener okClickListener) {
        // Inflated with no parent, so the layout's root must be an EditText or the cast throws
        // ClassCastException, and the root's own layout params are dropped.
        @SuppressLint("InflateParams") final EditText editText = (EditText) LayoutInflater.from(activity).inflate(layoutId, null);
        editText.setText(text);

        AlertDialog builder = new AlertDialog.Builder(activity).setTitle(title)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okClickListener.onClick(dialog, which, editText);
                    }
                }).setNegativeButton(negativeText, null).create();
        int padding = PxUtils.dp2px(activity, 20.0F);
        builder.setView(editText, padding, padding, padding, padding);
        builder.show();
        editText.requestFocus();
    }

    public static void showEditDialog(final Activity activity, String title, String text, String positiveText,
                                      final EditDialogOnClickListener okClickListener) {

        showCustomEditDialog(activity, title, R.layout.layout_edit_group_name, text, positiveText, "取消", okClickListener);
    }

    public static void showEditAreaDialog(final Activity activity, String title, String text, String positiveText,
                                      final EditDialogOnClickListener okClickListener) {

        // Shares every argument with showEditDialog and differs only in the layout id passed on.
        showCustomEditDialog(activity, title, R.layout.layout_edit_group_notice, text, positiveText, "取消", okClickListener);
    }
    /**
     * 底部弹出提示框
     * @param activity
     * @param top_title
     * @param bottom_title
     * @param topListener
     * @param bottomListener
     */
    public static void showBottomDialog(Activity activity, String top_title, String bottom_title, View.OnClickListener topListener,
                                        View.OnClickListener bottomListener) {
        final Dialog dialog = new Dialog(activity, R.style.pop_dialog);//创建对话框，并采用pop_dialog样式
        dialog.setContentView(R.layout.dialog_layout_pop_bottom);//设置该对话框的显示内容

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置对话框位置
        window.setWindowAnimations(R.style.dialogWindowAnim);//添加动画

        // The dialog stays local, so the caller's listeners get no handle to it; in this code,
        // closing comes from this outside touch or from the cancel row.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Makes the sheet full screen width with its height wrapped to the content, applied once
        // the dialog is showing.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Views are looked up on the dialog after setContentView has installed the bottom layout.
        TextView top = (TextView) dialog.findViewById(R.id.top_tv);
        TextView bottom = (TextView) dialog.findViewById(R.id.bottom_tv);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel_tv);

        // An empty or null title leaves the row with the layout's own text and no click listener,
        // even if a listener is given.
        if(!TextUtils.isEmpty(top_title)) {
            top.setText(top_title);
            if(topListener != null) {
                top.setOnClickListener(topListener);
            }
        }

        if(!TextUtils.isEmpty(bottom_title)) {
            bottom.setText(bottom_title);
            if(bottomListener != null) {
                bottom.setOnClickListener(bottomListener);
            }
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Lets a positive-button handler read the EditText without keeping its own reference to it.
     */
    public interface EditDialogOnClickListener {
        void onClick(DialogInterface dialog, int which, EditText editText);
    }
}
