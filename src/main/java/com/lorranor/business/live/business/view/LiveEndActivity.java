/*
 * Screen shown after a live session ends, reached through the "/live_end" route. It binds the
 * LiveDetailEntity passed in the "data" parcelable extra. It then asks AnchorModel for the board
 * data of the "liveNo" extra and binds the result when it arrives. Leaving the screen plays a
 * slide-out toward the bottom.
 */
package com.lorranor.business.live.business.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveEndBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;

@Route("/live_end")
public class LiveEndActivity extends BaseActivity<ActivityLiveEndBinding> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so the status-bar change comes before the base class's
        // own setup.
        ScreenUtil.setStatusBarOverWindow(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
    }

    @Override
    public void doAfterView() {
        binding.setActivity(this);
        binding.setLiveData((LiveDetailEntity) getIntent().getParcelableExtra("data"));

        AnchorModel.queryLiveKanbanData(getIntent().getStringExtra("liveNo"))
                .subscribe(new MXNetObserver<LiveKanBanDataEntity>() {
                    @Override
                    public void onSuccess(@Nullable LiveKanBanDataEntity liveKanBanDataEntity) {
                        // A null result is swapped for an empty entity, so setData never receives
                        // null.
                        if (null == liveKanBanDataEntity) {
                            liveKanBanDataEntity = new LiveKanBanDataEntity();
                        }
                        // Guards against the binding being null by the time the response arrives.
                        if (binding != null) {
                            binding.setData(liveKanBanDataEntity);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {

                    }
                });
    }

    public void onClickView(View view) {
        if (view.getId() == R.id.id_txt_back) {
            onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish, so the exit uses these animations instead of the
        // default transition.
        overridePendingTransition(R.anim.anim_activity_bottom_empty, R.anim.anim_activity_bottom_out);
    }
}
