/*
 * Confirmation dialog that pushes one coupon to a live room. The coupon adapter creates it once,
 * then calls setParam with liveNo, couponId and activityId before each show. Layout clicks reach
 * onViewClick through the binding. A successful push closes this dialog and then the parent coupon
 * list. A failure passes the error message to T.s and leaves this dialog open.
 */
package com.lorranor.business.live.business.view.anchorcoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonElement;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogCouponPushConfirmBinding;
import com.lorranor.business.live.net.AnchorModel;

/**
 * 推送确认框
 */
public class LiveCouponPushConfirmDialog extends AppCompatDialog {

    private String liveNo;
    private String couponId;
    private String activityId;
    /**
     * Inflated and bound in the constructor, then attached in onCreate, so the binding already
     * refers to this dialog before the window content exists.
     */
    private View rootView;
    private LiveCouponListDialog dialog;

    public LiveCouponPushConfirmDialog(LiveCouponListDialog dialog) {
        super(dialog.getActivity(), R.style.FdtBaseAlertDialog);
        this.dialog = dialog;
        rootView = LayoutInflater.from(dialog.getActivity()).inflate(R.layout.dialog_coupon_push_confirm, null);
        DialogCouponPushConfirmBinding binding = DataBindingUtil.bind(rootView);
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
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // onStart runs on every show, so the 315 dp width, converted to pixels, is applied
            // each time.
            params.width = ScreenUtil.dp2Px(getContext(), 315);
            window.setAttributes(params);
        }
    }

    /**
     * The values are kept until the next call; confirming without any earlier call sends nulls.
     */
    public void setParam(String liveNo, String couponId, String activityId) {
        this.liveNo = liveNo;
        this.couponId = couponId;
        this.activityId = activityId;
    }

    /**
     * Rapid repeat clicks are dropped, and ids other than close and confirm do nothing.
     */
    public void onViewClick(View view) {
        if (FastClickJudge.isFastDoubleClick()) return;
        if (view.getId() == R.id.id_img_close) {
            dismiss();
        } else if (view.getId() == R.id.id_txt_confirm) {
            liveLotteryPush();
        }
    }

    /**
     * 优惠券推送
     */
    private void liveLotteryPush() {
        // Both result paths return early when the parent list dialog has no activity.
        AnchorModel.anchorCouponPush(liveNo, couponId, activityId).subscribe(new MXNetObserver<JsonElement>() {
            @Override
            public void onSuccess(@Nullable JsonElement jsonPrimitive) {
                if (dialog == null || dialog.getActivity() == null) {
                    return;
                }
                T.s(R.string.live_lottery_push_success);
                // Closes this confirmation first, then the coupon list dialog it was opened from.
                dismiss();
                dialog.dismiss();
            }

            @Override
            public void onFailed(@NonNull MXNetException e) {
                if (dialog == null || dialog.getActivity() == null) {
                    return;
                }
                T.s(e.getMessage());
            }
        });
    }
}
