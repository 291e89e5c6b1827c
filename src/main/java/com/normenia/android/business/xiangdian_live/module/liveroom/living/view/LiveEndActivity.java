/*
 * Screen shown after a live ends. It binds the live detail passed in the intent, then
 * asynchronously loads board data for the liveNo extra and binds that when it arrives. Layout
 * clicks reach onClickView through the binding, and finishing plays a bottom slide-out animation.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveEndBinding;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;

/**
 * @desc 直播已结束
 */
public class LiveEndActivity extends BaseBindingActivity<LiveActivityLiveEndBinding> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenUtil.setStatusBarOverWindow(this,false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_end);
    }

    @Override
    public void doAfterView() {
        binding.setActivity(this);
        // Expects a Parcelable under key "data" and a String under "liveNo"; a missing extra
        // yields null.
        binding.setLiveData((LiveDetailEntity)getIntent().getParcelableExtra("data"));
        String liveNo = getIntent().getStringExtra("liveNo");
        //直播结束页看板
        LiveController.getInstance().queryLiveKanbanData(liveNo).safeSubscribe(new ValueObserver<LiveKanBanDataEntity>() {
            @Override
            public void onResult(@Nullable LiveKanBanDataEntity data) {
                // An empty entity replaces a null result so the layout binds default values rather
                // than null.
                if(data == null){
                    data = new LiveKanBanDataEntity();
                }
                if(binding != null){
                    binding.setData(data);
                }
            }
        });
    }

    public void onClickView(View v){
        int id = v.getId();
        if(id == R.id.id_txt_back){
            onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this enter/exit pair replaces the default transition.
        overridePendingTransition(R.anim.live_anim_activity_bottom_empty, R.anim.live_anim_activity_bottom_out);
    }
}
