/*
 * Shows the live-management screen: three tabs (not begun, live, finished) over a ViewPager, with
 * each page built by LiveManagePagerAdapter for the channel extra. Once the view is ready, it
 * reads the idol code from MXAnchorRouter and checks it with AnchorModel.requestCode. The tabs are
 * built only if that check succeeds. An empty code, or a failed request after its message is
 * toasted, closes the activity. The tabIndex and channel extras are bound before this; they pick
 * the first page shown and the adapter's channel.
 */
package com.lorranor.business.live.manage.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.akc.DisplayUtils;
import com.bridalix.android.library.kit.widget.tab.TabLayout;
import com.bridalix.arch.utils.ToastUtils;
import com.lorranor.business.live.MXAnchorRouter;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.model.SSLiveConstant;
import com.lorranor.business.live.databinding.ActivityLiveManageBinding;
import com.lorranor.business.live.databinding.TabLayoutLiveTextBinding;
import com.lorranor.business.live.manage.view.adapter.LiveManagePagerAdapter;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;

@Route("/live_manage")
public class LiveManageActivity extends BaseActivity<ActivityLiveManageBinding> {
    private LiveManagePagerAdapter mAdapter;

    @Extra
    int tabIndex;// 0未开始直播/ 1直播中/ 2已结束直播
    @Extra
    int channel = 20;

    @Override
    public String needBaseToolbarProvideTitle() {
        return getResources().getString(R.string.live_mgr);
    }

    @Override
    public void initExtras(@NonNull Intent intent) {
        // Lets the router library fill the @Extra fields tabIndex and channel from the intent.
        Rudolph.bind(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_manage);
    }

    @Override
    public void doAfterView() {
        baseToolBarManager.setToolBarBackground(getResources().getColor(R.color.white));

        String idolCode = MXAnchorRouter.get().getIdolCode();
        // No tabs are built without a code: a null or empty code closes the screen at once.
        if (! TextUtils.isEmpty(idolCode)) {
            // Success builds the tabs. Failure shows the returned message and closes the screen,
            // so the user never sees an empty pager.
            AnchorModel.requestCode(idolCode, this::showContentView, msg -> {
                ToastUtils.getInstance().showShort(msg);
                finish();
            });
        } else {
            finish();
        }
    }

    private void showContentView() {
        String[] tabNames = new String[]{SSLiveConstant.LIVE_MANAGE_NOT_BEGIN, SSLiveConstant.LIVE_MANAGE_LIVING,
            SSLiveConstant.LIVE_MANAGE_FINISH};
        mAdapter = new LiveManagePagerAdapter(getSupportFragmentManager(), tabNames, channel);
        binding.idVp.setAdapter(mAdapter);
        // Keeps all three pages alive, so switching tabs does not recreate them.
        binding.idVp.setOffscreenPageLimit(tabNames.length);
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

        // Custom views can be attached only after setupWithViewPager has created one tab per page.
        // Each tab gets the tab_layout_live_text layout with its name.
        for (int i = 0; i < binding.idTb.getTabCount(); i++) {
            TabLayout.Tab tab = binding.idTb.getTabAt(i);
            if (tab != null) {
                // This local binding hides the activity's binding field only inside this block.
                TabLayoutLiveTextBinding binding = DataBindingUtil.bind(LayoutInflater.from(getActivity())
                    .inflate(R.layout.tab_layout_live_text, null));
                binding.setData(tabNames[i]);
                tab.setCustomView(binding.getRoot());
            }
        }
        // Styles whichever tab is selected now, since the listener only reacts to later selection
        // changes.
        updateTabTextView(binding.idTb.getTabAt(binding.idTb.getSelectedTabPosition()), true);
        // Moving to tabIndex selects that tab, and the listener restyles it; for example, 2 opens
        // the finished tab.
        binding.idVp.setCurrentItem(tabIndex);
    }

    /**
     * Selected tabs get bold dark text and the others normal grey, with the text reset from the
     * tab's own title. A null tab or one without a custom view is skipped.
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

    @Override
    public void finish() {
        super.finish();
    }
}
