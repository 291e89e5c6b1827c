/*
 * Binds one row of the live management list and routes its taps to the live detail, the data page,
 * playback, or the playback settings dialog. Rows are reused: modelToView replaces the held
 * entity, and each handler reads data.liveNo at the time of the tap. Every handler drops rapid
 * repeat taps, two of them with a 2000 ms window under their own key.
 */
package com.lorranor.business.live.manage.viewmodel;

import android.os.Bundle;
import android.view.View;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.router.UriRouter;

import com.cyvarel.android.library.style.viewmodel.IBaseItemViewModel;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.business.live.common.model.LiveJumpHelper;
import com.lorranor.business.live.databinding.ItemLiveManageListBinding;
import com.lorranor.business.live.manage.view.LiveManageFragment;
import com.lorranor.business.live.manage.view.LivePlayBackSettingDialog;
import com.lorranor.foundation.IMUtils;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

public class LiveManageListItemViewModel implements IBaseItemViewModel<LiveDetailEntity> {
    private BaseActivity mActivity;
    private ItemLiveManageListBinding binding;

    private LiveDetailEntity data;
    public int mTabType;
    private LiveManageFragment.LiveAdapter mAdapter;
    private LivePlayBackSettingDialog dialog;

    public LiveManageListItemViewModel(BaseActivity activity, int type, ItemLiveManageListBinding binding, LiveManageFragment.LiveAdapter adapter) {
        this.mActivity = activity;
        this.mTabType = type;
        this.binding = binding;
        this.mAdapter = adapter;
    }

    @Override
    public void modelToView(LiveDetailEntity item) {
        data = item;
        // Clearing the cached dialog here keeps a reused row from opening a dialog built for the
        // previous item's liveNo.
        dialog = null;
        binding.setData(item);
        binding.setViewModel(this);
    }

    public void onItemClick(View view) {
        // This uses a 2000 ms window under the "anchor" key, so it is throttled apart from taps
        // that use other keys.
        if (FastClickJudge.isFastDoubleClick(2000L, "anchor")) {
            return;
        }
        //跳转直播详情
        LiveJumpHelper.jumpFinishIntoDataDetail(mActivity, data.liveNo, null);
    }

    public void onDataClick(View view) {
        // The default double-click window and key are used here.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        //跳转数据详情
        Bundle bundle = new Bundle();
        // The data page reads the live number from the bundle under "liveNo".
        bundle.putString("liveNo", data.liveNo);

        ((UriRouter.Builder) Rudolph.builder("/live_manage_data").putExtra(bundle)).execute(mActivity);
    }

    public void onPlayback(View view) {
        if (FastClickJudge.isFastDoubleClick(2000L, "live")) {
            return;
        }

        // Playback is refused if either judgeInCalling(1) or judgeInCalling(2) is true.
        if (IMUtils.judgeInCalling(1)
                || IMUtils.judgeInCalling(2)) {
            return;
        }

        LiveJumpHelper.jump(mActivity, data.liveNo, true, null);
    }

    public void onSetting(View view) {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        // The dialog is created on the first tap with that tap's liveNo and reused until the row is rebound.
        if (dialog == null) {
            dialog = new LivePlayBackSettingDialog(mActivity, data.liveNo);
        }
        dialog.show();
    }
}
