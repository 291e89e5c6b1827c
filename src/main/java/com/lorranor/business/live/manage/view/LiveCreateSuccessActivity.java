/*
 * Shows the success screen after a live is created, with a white toolbar and a one-space title.
 * Its detail button forwards the "data" parcelable and the "liveNo" string this screen was started
 * with to the picture-detail screen, with editing turned on. initExtras reads nothing, so all
 * extras are read straight from getIntent when the button is tapped.
 */
package com.lorranor.business.live.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveCreateSuccessBinding;
import com.lorranor.foundation.base.BaseActivity;

/**
 * 创建直播成功
 */
@Route("/live_create_success")
public class LiveCreateSuccessActivity extends BaseActivity<ActivityLiveCreateSuccessBinding> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_create_success);
    }

    @Override
    public void initExtras(@NonNull Intent intent) {

    }

    @Override
    public void doAfterView() {
        binding.setActivity(this);
        baseToolBarManager.setToolBarBackground(getResources().getColor(R.color.white));
    }

    @Override
    public String needBaseToolbarProvideTitle() {
        return " ";
    }

    public void onLiveDetailClick(View view) {
        Bundle bundle = new Bundle();
        // Values are passed on unchanged; if this screen was started without them, null is
        // forwarded.
        bundle.putParcelable("data", getIntent().getParcelableExtra("data"));
        bundle.putString("liveNo", getIntent().getStringExtra("liveNo"));
        // Set to true unconditionally here, whereas LiveCreatorPreActivity works it out with
        // _isCreator.
        bundle.putBoolean("live_detail_show_edit", true);
        LivePicDetailActivityRouter.builder()
                .putExtra(bundle)
                .delayFinish()
                .buildStart(this);
    }

}
