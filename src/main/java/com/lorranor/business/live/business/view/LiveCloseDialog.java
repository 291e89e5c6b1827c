/*
 * Dialog offered to a live host with three tap targets: quit the screen, end the live session
 * after a confirmation, or simply close. Data binding routes the layout's taps to onViewClick. The
 * layout is inflated once in the constructor and attached in onCreate. onStart fixes the window
 * width. Ending the session runs from the confirmation's positive button into sellerEndLive. That
 * method shows the activity's loading state and calls AnchorModel.sellerEndLive with the stored
 * liveNo. It clears the loading state on either outcome and toasts the error message on failure.
 */
package com.lorranor.business.live.business.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogLiveCloseBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;

public class LiveCloseDialog extends AppCompatDialog {
    private BaseActivity activity;
    private String liveNo;
    private View rootView;

    public LiveCloseDialog(BaseActivity activity,String liveNo) {
        super(activity, R.style.FdtBaseAlertDialog);
        this.activity = activity;
        this.liveNo = liveNo;
        // The layout is inflated with a null parent, so the dialog's window, not a parent
        // container, decides its size.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_live_close, null);
        DialogLiveCloseBinding bind = DataBindingUtil.bind(rootView);
        // Registers this dialog as the layout's click target, which is how the layout's handlers
        // reach onViewClick.
        bind.setDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is set to 279 dp converted to pixels on every start. The height keeps
            // whatever the window attributes already hold.
            lp.width = ScreenUtil.dp2Px(getContext(), 279);
            dialogWindow.setAttributes(lp);
        }
    }

    public void onViewClick(View view) {
        // Drops a tap that FastClickJudge reports as a rapid repeat, so one press cannot fire two
        // actions.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.id_txt_quit) {
            // Closes the dialog first, then lets the activity handle back as if the user had
            // pressed it.
            dismiss();
            activity.onBackPressed();
        } else if (view.getId() == R.id.id_txt_close) {
            // This dialog closes before the confirmation opens. The cancel button has no handler,
            // and only the positive button goes on to end the live.
            dismiss();
            BaseAlertDialog.create(activity)
                    .setContent(R.string.live_close_dialog_title)
                    .setSubContent(activity.getString(R.string.live_close_dialog_subcontent))
                    .setNegativeTextClick(activity.getString(R.string.cancel), null)
                    .setPositiveColor(activity.getResources().getColor(R.color.color_FF3679))
                    .setPositiveTextClick(activity.getString(R.string.sure), _v -> sellerEndLive())
                    .show();
        } else if (view.getId() == R.id.id_img_close) {
            dismiss();
        }
    }

    private void sellerEndLive() {
        // The loading state stays up until the request reports back. Both callbacks take it down,
        // but only while activity is non-null.
        activity.showLoading();
        AnchorModel.sellerEndLive(liveNo).subscribe(new MXNetObserver<String>() {
            @Override
            public void onSuccess(@Nullable String o) {
                if (activity != null) {
                    activity.dismissLoading();
                }
            }

            @Override
            public void onFailed(@NonNull MXNetException e) {
                if (activity != null) {
                    activity.dismissLoading();
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
