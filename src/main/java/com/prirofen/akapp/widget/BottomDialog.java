package com.prirofen.akapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.prirofen.akapp.api.entity.AddressVillageInfo;

import java.util.List;

/**
 * A list at the bottom of the screen to pick one part of an address from (a village or street).
 */
public class BottomDialog {

    public interface AddressClickListener {
        void onClick(AddressVillageInfo addressInfo, int position);
    }

    /** cancelable: whether back or a tap outside closes the list without a choice. */
    public static void showIndefiniteDialog(Context context, List<AddressVillageInfo> infos, boolean cancelable,
                                            AddressClickListener listener) {
        String[] names = new String[infos.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = infos.get(i).getName();
        }
        Dialog dialog = new AlertDialog.Builder(context)
                .setItems(names, (d, which) -> listener.onClick(infos.get(which), which))
                .setCancelable(cancelable)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /** Picks the gender: male (1) or female (2). */
    public static void showSexSelectDialog(Context context, Runnable male, Runnable female) {
        showChoice(context, new String[]{"男", "女"}, male, female);
    }

    /** Picks where the photo comes from: the camera or the album. */
    public static void showPhotoSelectDialog(Context context, Runnable takePhoto, Runnable chooseImage) {
        showChoice(context, new String[]{"拍照", "从相册选择"}, takePhoto, chooseImage);
    }

    private static void showChoice(Context context, String[] names, Runnable first, Runnable second) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setItems(names, (d, which) -> (which == 0 ? first : second).run())
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
