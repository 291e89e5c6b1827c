/*
 * Fixed-width dialog with three actions: quit the room, end the live session, or just close. The
 * constructor inflates the layout and binds it with this dialog as the binding variable, so layout
 * clicks route to onViewClick. onCreate then installs that same root view as content, and onStart
 * sets the window width. Ending goes through a second confirmation dialog whose positive button
 * calls sellerEndLive with the liveNo given at construction.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveCloseBinding;
import com.normenia.android.business.xiangdian_live.kit.widget.LiveBaseAlertDialog;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.lorranor.live.sdk.business.LiveController;

public class LiveCloseDialog extends AppCompatDialog{
    private View rootView;
    private Activity activity;
    private String liveNo;

    public LiveCloseDialog(Activity activity, String liveNo) {
        super(activity, R.style.StyleBaseAlertDialog);
        this.activity = activity;
        this.liveNo = liveNo;
        // Inflated in the constructor with no parent, so the binding exists and points at this
        // dialog before onCreate sets it as content.
        rootView = LayoutInflater.from(activity).inflate(R.layout.live_dialog_live_close, null);
        LiveDialogLiveCloseBinding binding = DataBindingUtil.bind(rootView);
        binding.setDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if(window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Only the width is changed: 279dp converted to pixels for the current density, e.g.
            // 837 px at density 3.0.
            layoutParams.width = ScreenUtil.dp2Px(getContext(), 279);
            window.setAttributes(layoutParams);
        }
    }

    public void onViewClick(View view){
        // Taps judged to be a fast double click are dropped, so one gesture cannot fire quit or
        // end twice.
        if(FastClickJudge.isFastDoubleClick()){return;}
        if(view.getId() == R.id.id_txt_quit){
            dismiss();
            // Dismiss first, then hand the exit to the host activity's back handling.
            activity.onBackPressed();
        }else if(view.getId() == R.id.id_txt_close){
            // This dialog closes before the confirmation opens; nothing here reopens it if the
            // confirmation is cancelled.
            dismiss();
            LiveBaseAlertDialog.create(activity)
                    .setContent(R.string.live_close_dialog_title)
                    .setSubContent(activity.getString(R.string.live_close_dialog_subcontent))
                    .setNegativeTextClick(activity.getString(R.string.live_fdt_cancel), null)
                    .setPositiveColor(activity.getResources().getColor(R.color.color_FF3679))
                    .setPositiveTextClick(activity.getString(R.string.live_fdt_sure), view1 -> sellerEndLive())
                    .show();
        }else if(view.getId() == R.id.id_img_close){
            dismiss();
        }
    }

    /**
     * Asks the SDK to end the live identified by liveNo; safeSubscribe delivers success or error
     * to the observer below.
     */
    private void sellerEndLive(){
        // The result is ignored; a failed end call shows its message.
        LiveController.getInstance().sellerEndLive(liveNo).safeSubscribe(new ValueObserver<String>() {
            @Override
            public void onResult(@Nullable String s) {

            }

            @Override
            public void onException(@NonNull Throwable throwable) {
                T.s(throwable.getMessage());
            }
        });
    }
}
