/*
 * Shows one of two modal notices for a group chat the user can no longer open: the group was
 * dissolved, or the user was removed from it. Each notice has one positive button, and its click
 * goes to the caller's listener.
 */
package com.welrerio.im.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The notices shown when a group chat can no longer be opened.
 */
public class ChatUtils {

    public static void showDestroyGroupDialog(Activity activity, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(activity).setMessage("该群已被解散").setPositiveButton("确定", onClickListener).show();
    }

    public static void showKickoffGroupDialog(Activity activity, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(activity).setMessage("你已被移出该群").setPositiveButton("确定", onClickListener).show();
    }
}
