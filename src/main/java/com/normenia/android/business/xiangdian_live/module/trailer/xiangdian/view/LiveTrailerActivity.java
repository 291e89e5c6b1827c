/*
 * Hosts the trailer page, a RecyclerView fed by LiveTrailerDetailAdapter and driven by a
 * LiveTrailerViewModel built from the "liveNo" extra. Scroll deltas go to the view model, and
 * resume and pause are passed as the strings "onResume" and "onPause" to a delegate that other
 * code registers. An OK result for request code 1113 hands its "live_begin_time" value to a second
 * delegate. The view model is destroyed and dropped in onDestroy.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveTrailerBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.LiveTrailerViewModel;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.callback.ValueCallback;

/**
 * 预告主页面
 *
 */
public class LiveTrailerActivity extends BaseBindingActivity<LiveActivityLiveTrailerBinding> {

    /**
     * Exists only between doAfterView and onDestroy, which is why every use checks it for null.
     */
    @Nullable
    private LiveTrailerViewModel viewModel;
    private ValueCallback<String> lifecycleDelegate;
    public String liveNo;
    private ValueCallback<Integer> scaleInVideoRequestDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the status bar setting is in place
        // before the content is laid out.
        ScreenUtil.setStatusBarOverWindow(this, false, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_trailer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onResult("onResume");
        }
        // Sends a page-view event on every resume, tagged with liveNo, which is null if the extra
        // was absent.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("live_no", liveNo);
        LiveEGuan.pageView(this, "直播预告", params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onResult("onPause");
        }
    }

    @Override
    public void doAfterView() {
        liveNo = getIntent().getStringExtra("liveNo");
        LiveTrailerDetailAdapter adapter = new LiveTrailerDetailAdapter(this);
        binding.trailerRvList.setAdapter(adapter);
        // The listener is attached before the view model is assigned, hence the null check inside
        // it.
        binding.trailerRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (viewModel != null) {
                    viewModel.onListScrolled(dy);
                }
            }
        });
        // The view model receives the same adapter the list uses, so data it loads shows up in the
        // list.
        viewModel = new LiveTrailerViewModel(this, liveNo, adapter);
        binding.setViewModel(viewModel);
        viewModel.requestLiveData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.destroy();
            viewModel = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1113 && resultCode == Activity.RESULT_OK && data != null) {
            if (scaleInVideoRequestDelegate != null) {
                // Defaults to 0 when the extra is missing.
                scaleInVideoRequestDelegate.onResult(data.getIntExtra("live_begin_time", 0));
            }
        }
    }

    /**
     * Holds one delegate at a time, and a new call replaces the previous one.
     */
    public void setLifecycleDelegate(ValueCallback<String> lifecycleDelegate) {
        this.lifecycleDelegate = lifecycleDelegate;
    }

    public void setScaleInVideoRequestDelegate(ValueCallback<Integer> scaleInVideoRequestDelegate) {
        this.scaleInVideoRequestDelegate = scaleInVideoRequestDelegate;
    }
}
