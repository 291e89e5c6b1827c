/*
 * Shows a user's lives in two tabs, popular and playback, with each page built by
 * LiveOtherListPagerAdapter for the userCode extra. The isMe extra picks the toolbar title: my
 * lives or another user's lives. Each tab gets a custom text view that switches between bold dark
 * and normal grey as it is selected. The screen always opens on the first tab.
 */
package com.lorranor.business.live.manage.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.akc.DisplayUtils;
import com.bridalix.android.library.kit.widget.tab.TabLayout;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.model.SSLiveConstant;
import com.lorranor.business.live.databinding.ActivityLiveOtherListBinding;
import com.lorranor.business.live.databinding.TabLayoutLiveTextBinding;
import com.lorranor.business.live.manage.view.adapter.LiveOtherListPagerAdapter;
import com.lorranor.foundation.base.BaseActivity;

@Route("/live_other_list")
public class LiveOtherListActivity extends BaseActivity<ActivityLiveOtherListBinding> {
    /**
     * Tab names in page order; shared by all instances and passed to the pager adapter.
     */
    private static final String[] mTabName = new String[] { SSLiveConstant.LIVE_POPULAR_STR,
            SSLiveConstant.LIVE_PLAY_BACK_STR };
    private LiveOtherListPagerAdapter mAdapter;
    private String userCode;
    /**
     * Defaults to true when the intent has no isMe extra.
     */
    private boolean isMe;//是否是本人状态

    @Override
    public String needBaseToolbarProvideTitle() {
        // Reads isMe, so the title matches the intent only once initExtras has run.
        return isMe ? getResources().getString(R.string.my_live) : getResources().getString(R.string.other_live);
    }

    @Override
    public void initExtras(@NonNull Intent extras) {
        // userCode is null when absent and is passed to the pager adapter as is.
        userCode = extras.getStringExtra("userCode");
        isMe = extras.getBooleanExtra("isMe", true);//默认本人状态
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_other_list);
        baseToolBarManager.setToolBarBackground(getResources().getColor(R.color.color_FFFFFF));
    }

    @Override
    public void doAfterView() {
        mAdapter = new LiveOtherListPagerAdapter(getSupportFragmentManager(), mTabName, userCode);
        binding.idVp.setAdapter(mAdapter);
        // Keeps both pages alive while switching tabs.
        binding.idVp.setOffscreenPageLimit(mTabName.length);
        binding.idTb.setupWithViewPager(binding.idVp);
        binding.idTb.setSelectedTabIndicatorWidth(DisplayUtils.dip2px(getActivity(), 12));
        binding.idTb.setNeedSwitchAnimation(true);
        binding.idTb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Tabs exist only after setupWithViewPager, so custom views are attached here; the local
        // binding hides the field inside the block.
        for (int i = 0; i < binding.idTb.getTabCount(); i++) {
            TabLayout.Tab tab = binding.idTb.getTabAt(i);
            if (tab != null) {
                TabLayoutLiveTextBinding binding = DataBindingUtil.bind(LayoutInflater.from(getActivity())
                        .inflate(R.layout.tab_layout_live_text, null));
                binding.setData(mTabName[i]);
                tab.setCustomView(binding.getRoot());
            }
        }
        // Styles whichever tab is selected now, since the listener only reacts to later selection
        // changes.
        updateTabTextView(binding.idTb.getTabAt(binding.idTb.getSelectedTabPosition()), true);
        // Always opens on the popular tab.
        binding.idVp.setCurrentItem(0);
    }

    /**
     * Skips a null tab or one with no custom view. Otherwise it sets bold dark text when selected
     * and normal grey when not, with the text reset from the tab title.
     */
    private void updateTabTextView(@Nullable TabLayout.Tab tab, boolean select) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView title = tab.getCustomView().findViewById(R.id.tab_item_txt);
        title.setTypeface(Typeface.defaultFromStyle(select ? Typeface.BOLD : Typeface.NORMAL));
        title.setTextColor(getResources().getColor(select ? R.color.color_1A1A1A : R.color.color_808080));
        title.setText(tab.getText());
    }

}
