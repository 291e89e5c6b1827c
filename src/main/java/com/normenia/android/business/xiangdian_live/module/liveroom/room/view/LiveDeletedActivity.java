/*
 * Full-screen page with a black navigation bar whose only control is a back button that closes it.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.room.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveDeletedBinding;
import com.bridalix.android.library.kit.util.ScreenUtil;

public class LiveDeletedActivity extends BaseBindingActivity<LiveActivityLiveDeletedBinding> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Navigation and status bar styling are set before super.onCreate and before the layout is
        // attached.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.black));
        ScreenUtil.setStatusBarOverWindow(this,false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_deleted);
    }

    @Override
    public void doAfterView() {
        // With no binding from the base class the back button is left unwired.
        if (null == binding) {
            return;
        }
        binding.btnBack.setOnClickListener(v -> {
            finish();
        });
    }

}
