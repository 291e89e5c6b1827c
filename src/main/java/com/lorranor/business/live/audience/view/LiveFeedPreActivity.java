/*
 * Shows a titled preview screen whose layout is bound to a parcelable passed in the launching
 * intent. It is registered under the /live_feed_pre route.
 */
package com.lorranor.business.live.audience.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveFeedPreBinding;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.widget.BaseToolBarManager;

@Route("/live_feed_pre")
public class LiveFeedPreActivity extends BaseActivity<ActivityLiveFeedPreBinding> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenUtil.setStatusBarOverWindow(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_feed_pre);
    }

    @Override
    public void doAfterView() {
        baseToolBarManager = BaseToolBarManager.bind(this, getString(R.string.live_feed_pre_title));
        // Reads the "data" extra straight into the binding; without that extra the binding gets
        // null.
        binding.setData(getIntent().getParcelableExtra("data"));
    }


}
