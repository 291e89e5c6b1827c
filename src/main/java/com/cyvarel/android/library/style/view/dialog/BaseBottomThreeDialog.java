/*
 * Wraps a Material bottom sheet offering one or two text options plus a cancel row; it is built
 * through the create factories and configured by chainable setters. The factory chosen decides the
 * layout: one tip inflates style_layout_bottom_sheet_two, and two tips inflate
 * style_layout_bottom_sheet_three. Option rows dismiss the sheet before calling their listener.
 * Listeners are read at click time, so they may be set before or after show.
 */
package com.cyvarel.android.library.style.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvarel.android.library.style.R;

@Deprecated
public class BaseBottomThreeDialog {

    private BottomSheetDialog bottomSheetDialog;

    private Activity activity;

    private View.OnClickListener oneOnClickListener = null;
    private View.OnClickListener twoOnClickListener = null;
    private View.OnClickListener threeOnClickListener = null;

    private String oneTip;

    @Nullable
    private String twoTip, threeTip;


    private BaseBottomThreeDialog(Activity activity, String oneTip) {
        this.activity = activity;
        this.oneTip = oneTip;
        init(R.layout.style_layout_bottom_sheet_two);
    }

    private BaseBottomThreeDialog(Activity activity, String oneTip, @Nullable String twoTip) {
        this.activity = activity;
        this.oneTip = oneTip;
        this.twoTip = twoTip;
        init(R.layout.style_layout_bottom_sheet_three);
    }


    public static BaseBottomThreeDialog create(Activity activity, String oneTip) {

        return new BaseBottomThreeDialog(activity, oneTip);
    }

    public static BaseBottomThreeDialog create(Activity activity, String oneTip, String twoTip) {

        return new BaseBottomThreeDialog(activity, oneTip, twoTip);
    }

    /**
     * Builds the whole sheet once, from the constructor. The One and Cancel rows must exist in the
     * layout, while Two and Three are bound only if they are found.
     */
    private void init(@LayoutRes int layoutId) {
        bottomSheetDialog = new BottomSheetDialog(activity);
        View rootView = activity.getLayoutInflater().inflate(layoutId, null);

        TextView tvThreeBottomSheetOne, tvThreeBottomSheetTwo, tvThreeBottomSheetThree, tvThreeBottomSheetCancel;
        tvThreeBottomSheetOne = (TextView) rootView.findViewById(R.id.tvThreeBottomSheetOne);
        tvThreeBottomSheetTwo = (TextView) rootView.findViewById(R.id.tvThreeBottomSheetTwo);
        tvThreeBottomSheetThree = (TextView) rootView.findViewById(R.id.tvThreeBottomSheetThree);
        tvThreeBottomSheetCancel = (TextView) rootView.findViewById(R.id.tvThreeBottomSheetCancel);
        tvThreeBottomSheetOne.setText(oneTip);
        // The sheet is dismissed first, so a listener that opens another dialog does so while this
        // sheet is closing.
        tvThreeBottomSheetOne.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            if (oneOnClickListener != null)
                oneOnClickListener.onClick(view);
        });
        // findViewById returns null when the inflated layout lacks this row, so the row is skipped
        // rather than dereferenced.
        if (tvThreeBottomSheetTwo != null) {
            tvThreeBottomSheetTwo.setText(twoTip);
            tvThreeBottomSheetTwo.setOnClickListener(view -> {
                bottomSheetDialog.dismiss();
                if (twoOnClickListener != null)
                    twoOnClickListener.onClick(view);
            });
        }
        if (tvThreeBottomSheetThree != null) {
            tvThreeBottomSheetThree.setText(threeTip);
            tvThreeBottomSheetThree.setOnClickListener(view -> {
                bottomSheetDialog.dismiss();
                if (threeOnClickListener != null)
                    threeOnClickListener.onClick(view);
            });
        }
        tvThreeBottomSheetCancel.setText(R.string.style_cancel);
        // Cancel only dismisses; no user listener is attached to it.
        tvThreeBottomSheetCancel.setOnClickListener(view -> bottomSheetDialog.dismiss());

        bottomSheetDialog.setContentView(rootView);
        // Clears the sheet container's default background so the inflated layout's own background
        // shows through.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Returns this so a call chain can end with show.
     */
    public BaseBottomThreeDialog show() {
        bottomSheetDialog.show();
        return this;
    }

    public BaseBottomThreeDialog dismiss() {
        bottomSheetDialog.dismiss();
        return this;
    }

    /**
     * Replaces the first row's listener; null leaves the row only dismissing the sheet.
     */
    public BaseBottomThreeDialog setOneOnClickListener(View.OnClickListener onClickListener) {
        this.oneOnClickListener = onClickListener;
        return this;
    }

    /**
     * Same for the second row; it has no effect when the inflated layout has no such row.
     */
    public BaseBottomThreeDialog setTwoOnClickListener(View.OnClickListener onClickListener) {
        this.twoOnClickListener = onClickListener;
        return this;
    }

}
