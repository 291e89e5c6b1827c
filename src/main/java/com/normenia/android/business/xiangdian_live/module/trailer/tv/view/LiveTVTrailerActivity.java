/*
 * Hosts the TV trailer screen. It reads the liveNo extra from its intent, builds a
 * LiveTVTrailerForViewModel from it, binds that model to the layout and asks it to load data. The
 * model is destroyed again in onDestroy. Two optional callbacks, set from outside, receive the
 * lifecycle names on resume and pause, and a begin-time value returned by a result with request
 * code 1113. Each resume also reports a page view that carries liveNo.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityTrailerForTvBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.LiveTVTrailerForViewModel;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.callback.ValueCallback;

/**
 * 直播预告页面Activity
 *
 */
public class LiveTVTrailerActivity extends BaseBindingActivity<LiveActivityTrailerForTvBinding> {


    @Nullable
    private LiveTVTrailerForViewModel viewModel;

    /**
     * Read from the "liveNo" intent extra in doAfterView and null until then; each page view sends
     * it as live_no.
     */
    public String liveNo;
    private ValueCallback<Integer> scaleInVideoRequestDelegate;

    public void setLifecycleDelegate(ValueCallback<String> lifecycleDelegate) {
        this.lifecycleDelegate = lifecycleDelegate;
    }

    public void setScaleInVideoRequestDelegate(ValueCallback<Integer> scaleInVideoRequestDelegate) {
        this.scaleInVideoRequestDelegate = scaleInVideoRequestDelegate;
    }

    private ValueCallback<String> lifecycleDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the status-bar setting is in place
        // before any content is set.
        ScreenUtil.setStatusBarOverWindow(this,false,true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_trailer_for_tv);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleDelegate != null) lifecycleDelegate.onResult("onResume");

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("live_no", liveNo);
        LiveEGuan.pageView(this, "直播预告", params);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleDelegate != null) lifecycleDelegate.onResult("onPause");
    }

    @Override
    public void doAfterView() {

        liveNo=getIntent().getStringExtra("liveNo");
        viewModel = new LiveTVTrailerForViewModel(this,liveNo);

        binding.setViewModel(viewModel);

        // 拉取数据
        viewModel.requestForEach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (viewModel != null) {
            // The field is nulled after destroy so it no longer points at a torn-down model.
            viewModel.destroy();
            viewModel = null;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All four conditions must hold; if the live_begin_time extra is missing, 0 is passed on.
        if (requestCode == 1113 && resultCode == Activity.RESULT_OK && data != null && scaleInVideoRequestDelegate != null) {
            final int correctTime = data.getIntExtra("live_begin_time", 0);
            scaleInVideoRequestDelegate.onResult(correctTime);
        }
    }
}
