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
}
