/*
 * Full-screen bottom dialog offering forward, poster or cancel; each choice is reported to the
 * listener as a type code and then the dialog closes. init binds this dialog into the layout so
 * its clicks reach onViewClick, and a tap on the backdrop view closes it without notifying anyone.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogForwardSeletedBinding;
import com.bridalix.android.library.kit.util.FastClickJudge;

/**
 * @desc 直播间分享服务弹窗
 */
public class LiveForwardSelectedDialog extends BaseBottomDialog<LiveDialogForwardSeletedBinding> {
    private PermissionCallbackListener listener;

    public LiveForwardSelectedDialog(Context context, PermissionCallbackListener listener) {
        super(context, null);
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.live_dialog_forward_seleted;
    }

    @Override
    public void init(Context context, Bundle savedInstanceState) {
        binding.setDialog(this);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // The window is stretched to match its parent in both directions; a tap on tv_bg is then
        // handled in onViewClick.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 点击事件
     */
    public void onViewClick(View view) {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // Codes sent to the listener: 0 forward, 1 poster, 2 cancel; the listener runs before
        // dismiss, and with a null listener the dialog only dismisses.
        if (id == R.id.id_txt_material) {//转发
            if (listener != null) {
                listener.forwardSelectedCallback(0);
            }
            dismiss();
        } else if (id == R.id.id_txt_poster) {//生成海报
            if (listener != null) {
                listener.forwardSelectedCallback(1);
            }
            dismiss();
        } else if (id == R.id.id_txt_cancel) {//取消
            if (listener != null) {
                listener.forwardSelectedCallback(2);
            }
            dismiss();
        } else if (id == R.id.tv_bg) {
            dismiss();
        }
    }

    /**
     * Receives 0, 1 or 2 from onViewClick.
     */
    public interface PermissionCallbackListener {
        void forwardSelectedCallback(int type);
    }
}
