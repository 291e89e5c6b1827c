/*
 * Entry screen for an anchor's planned live. It lays the status bar over the window, then binds
 * the LiveDetailEntity from the "data" extra into the layout. The detail button refreshes that
 * live from the server by its liveNo and then opens the picture-detail screen. On a failed request
 * it falls back to the entity it was started with, so the detail screen opens either way. Editing
 * there is allowed only when the current user is the creator. The close button goes back.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveCreatorPreBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

/**
 * 主播创建计划直播入口
 */
@Route("/live_creator_pre")
public class LiveCreatorPreActivity extends BaseActivity<ActivityLiveCreatorPreBinding> {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenUtil.setStatusBarOverWindow(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_creator_pre);
    }

    @Override
    public void doAfterView() {
        // A missing "data" extra binds null.
        binding.setLiveData((LiveDetailEntity) getIntent().getParcelableExtra("data"));
        binding.setActivity(this);
    }

    public void onClickView(View view) {
        if (view.getId() == R.id.id_txt_detail) {//进入直播详情页面
            // Ignores rapid repeat taps so that two requests and two detail screens are not
            // started.
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }

            showLoading();
            // The entity is read again from the intent; its liveNo is dereferenced right away, so
            // this button needs the "data" extra to be present.
            LiveDetailEntity entity = getIntent().getParcelableExtra("data");
            // Fetches fresh detail. On success the server copy is shown if present; otherwise the passed
            // entity is used instead, so the detail screen opens either way.
            AnchorModel.queryLiveDetail(entity.liveNo).subscribe(new MXNetObserver<LiveDetailEntity>() {
                @Override
                public void onSuccess(@Nullable LiveDetailEntity liveDetailEntity) {
                    // If the activity is gone, the callback stops without dismissing the loader or
                    // navigating.
                    if (!isAlive()) {
                        return;
                    }
                    dismissLoading();
                    Bundle bundle = new Bundle();
                    if (liveDetailEntity == null) liveDetailEntity = entity;
                    bundle.putParcelable("data", liveDetailEntity);
                    bundle.putString("liveNo", liveDetailEntity.liveNo);
                    // Editing on the detail screen is allowed only when _isCreator matches
                    // MXAnchor.userId() against this entity.
                    bundle.putBoolean("live_detail_show_edit", liveDetailEntity._isCreator(MXAnchor.userId()));
                    LivePicDetailActivityRouter.builder()
                            .putExtra(bundle)
                            .buildStart(LiveCreatorPreActivity.this);
                }

                @Override
                public void onFailed(@NonNull MXNetException e) {
                    dismissLoading();
                    Bundle bundle = new Bundle();
                    // Mirrors the success path with the entity passed in, including the same
                    // creator check.
                    bundle.putParcelable("data", entity);
                    bundle.putString("liveNo", entity.liveNo);
                    bundle.putBoolean("live_detail_show_edit", entity._isCreator(MXAnchor.userId()));
                    LivePicDetailActivityRouter.builder()
                            .putExtra(bundle)
                            .buildStart(LiveCreatorPreActivity.this);
                }
            });
        } else if (view.getId() == R.id.id_img_business_close) {//关闭
            // Closing uses the normal back handling.
            onBackPressed();
        }
    }
}
