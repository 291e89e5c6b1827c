/*
 * Shows the trailer page for one live stream. doAfterView reads the live number from the launching
 * intent, builds the page view model and the header item view model, then requests the trailer
 * detail and hands the result to both. The header item registers two delegates on this activity:
 * one receives "onResume"/"onPause" strings from the lifecycle methods, the other receives the
 * playback time returned by request 1113. Each resume also logs a page view event carrying the
 * live number.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.school.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveSchoolTrailerBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.ItemSchoolManageViewModel;
import com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 第三方直播预告
 *
 */
public class LiveSchoolTrailerActivity extends BaseBindingActivity<LiveActivityLiveSchoolTrailerBinding> {

    //直播编号
    public String liveNo;

    /**
     * Set to null in onDestroy; the scroll listener and the request callback null-check it so they
     * do nothing after that.
     */
    @Nullable
    private LiveSchoolTrailerViewModel viewModel;
    private ItemSchoolManageViewModel itemSchoolManageViewModel;
    /**
     * Installed by the header item view model's constructor; receives "onResume" or "onPause" from
     * the matching lifecycle method.
     */
    private ValueCallback<String> lifecycleDelegate;
    /**
     * Replaced each time the header item opens the full-screen player; receives the time the
     * full-screen player reached.
     */
    private ValueCallback<Integer> scaleInVideoRequestDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenUtil.setStatusBarOverWindow(this, false, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_school_trailer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleDelegate!=null){
            // Fires before the page view event, so a return from the full-screen player also
            // reaches the delegate.
            lifecycleDelegate.onResult("onResume");
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("live_no",liveNo);
        LiveEGuan.pageView(this,"直播预告",params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleDelegate!=null){
            lifecycleDelegate.onResult("onPause");
        }
    }

    @Override
    public void doAfterView() {
        if (getIntent()!=null) {
            // Stays null if the intent lacks the extra; the same value is then passed to the view
            // model, the detail request and the page view event.
            liveNo = getIntent().getStringExtra("liveNo");
        }

        binding.nestScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scX, int scY, int oldX, int oldY) {
                if (viewModel!=null) {
                    // Passes the vertical delta of this scroll step: scrolling from y=100 to y=140
                    // gives 40, scrolling back gives -40.
                    viewModel.onListScrolled(scY - oldY);
                }
            }
        });

        viewModel = new LiveSchoolTrailerViewModel(this, liveNo);
        binding.setViewModel(viewModel);

        itemSchoolManageViewModel = new ItemSchoolManageViewModel(this,binding.include1);
        binding.include1.setViewModel(itemSchoolManageViewModel);
        // Runs after both view models exist, because the success callback writes into both of
        // them.
        requestLiveData();
    }

    // 获取直播详情
    public void requestLiveData(){
        // The result is observed on the main thread because it updates bound fields and view
        // visibility.
        LiveController.getInstance().thirdLiveTrailerDetail(liveNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LiveValueErrorMessageObserver<LiveTrailerDetailEntity>() {
                @Override
                public void onResult(@NonNull LiveTrailerDetailEntity liveTrailerDetailEntity) {
                    // A response arriving after the activity is no longer alive is dropped without
                    // touching the views.
                    if (isAlive()){
                        if (viewModel!=null) {
                            viewModel.setData(liveTrailerDetailEntity);
                        }
                        // Not null-checked: doAfterView assigns it before the request is sent.
                        itemSchoolManageViewModel.modelToView(liveTrailerDetailEntity);
                    }
                }

                @Override
                public void onError(@NonNull String errorMsg) {
                    if (isAlive()){
                        // An empty message shows no toast; otherwise the server's text is shown as
                        // is.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            T.s(errorMsg);
                        }
                    }
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel!=null){
            viewModel.destroy();
            viewModel = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1113 is the request code the header item uses to open the full-screen player; a missing
        // "live_begin_time" extra becomes 0.
        if (requestCode == 1113 && resultCode == RESULT_OK && data!=null) {
            if(scaleInVideoRequestDelegate != null){
                scaleInVideoRequestDelegate.onResult(data.getIntExtra("live_begin_time", 0));
            }
        }
    }

    public void setLifecycleDelegate(ValueCallback<String> lifecycleDelegate) {
        this.lifecycleDelegate = lifecycleDelegate;
    }

    public void setScaleInVideoRequestDelegate(ValueCallback<Integer> scaleInVideoRequestDelegate) {
        this.scaleInVideoRequestDelegate = scaleInVideoRequestDelegate;
    }
}
