/*
 * Screen for browsing and saving image-live attachments in a pager that is switched by two tab
 * buttons. The tagId extra sets the mode: with no tag it shows all materials, shows the bottom bar
 * and opens in select mode; with a tag it shows the tag name and opens in browse mode. Chosen
 * counts reach it from the page adapter's listener and from an EventBus handler, and are summed
 * into selectedCount, which each item adapter reads to cap new choices at 20. The download button
 * gathers the selected attachments from every fragment and hands them to the save dialog from
 * inside the storage permission callback.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.prirofen.akapp.databinding.YxActivityYouxueImageLiveBinding;
import com.prirofen.akapp.utils.PermissionUtil;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/youxue_image_live")
public class YouxueImageLiveActivity extends BaseBindingActivity<YxActivityYouxueImageLiveBinding> {
    /**
     * Toggled by the choose button and the back key; it is observable so that bound views follow
     * it.
     */
    public ObservableBoolean selectMode = new ObservableBoolean();
    public ObservableInt tabIndex = new ObservableInt(0);
    /**
     * Sum of goodsCount and brandsCount; once it reaches 20, YouxueImageLiveAdapter refuses
     * further choices.
     */
    public ObservableInt selectedCount = new ObservableInt(0);
    public ObservableBoolean hasItems = new ObservableBoolean();
    /**
     * An empty or null value (getStringExtra may return null) means all-materials mode; both
     * checks use TextUtils.isEmpty.
     */
    public String tagId = "";
    private String tagName = "";
    /**
     * Latest chosen count per group; each update replaces its group's value rather than adding to
     * it.
     */
    private int goodsCount = 0, brandsCount = 0;
    YouxueImageLivePageAdapter pageAdapter;

    public void setTabIndex(int index) {
        this.tabIndex.set(index);
    }

    @Override
    public void doAfterView() {
        String studytourId = getIntent().getStringExtra("studytourId");
        tagId = getIntent().getStringExtra("tagId");
        tagName = getIntent().getStringExtra("tagName");
        this.binding.setActivity(YouxueImageLiveActivity.this);
        // The no-tag mode starts with selection already on because its bottom bar is the way to
        // download.
        if (TextUtils.isEmpty(tagId)) {
            binding.subtitleText.setText(getString(R.string.yx_all_mats));
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            selectMode.set(true);
        } else {
            binding.subtitleText.setText(tagName);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
            selectMode.set(false);
        }
        // The switch narrows the pages to items that have not been downloaded yet.
        binding.followSwitch.setOnCheckedChangeListener((buttonView, sw) -> {
            if (pageAdapter != null) {
                pageAdapter.setShowOnlyUndownloaded(sw);
            }
        });
        // Swiping is disabled, so pages change only through the tab buttons calling
        // setCurrentItem; a limit of 2 keeps neighbouring pages alive.
        binding.imagePager.setCanScroll(false);
        binding.imagePager.setOffscreenPageLimit(2);
        binding.imagePager.setOnPageChangeListener(new YouxueImageLivePageChangeListener(YouxueImageLiveActivity.this));
        pageAdapter = new YouxueImageLivePageAdapter(YouxueImageLiveActivity.this);
        binding.imagePager.setAdapter(pageAdapter);

        // tab types 0 and 1 count as goods, 2 as brands
        pageAdapter.setAttachChosenChangeListener(adapter -> {
            if (adapter.getTabType() == 0 || adapter.getTabType() == 1) {
                goodsCount = adapter.getChosenItems().size();
            } else if (adapter.getTabType() == 2) {
                brandsCount = adapter.getChosenItems().size();
            }
            // For example, 3 items chosen on a goods tab and 2 on the brands tab give 5; a later
            // goods update to 1 gives 3.
            selectedCount.set(goodsCount + brandsCount);
        });
    }

    /**
     * Only tag mode appends the count to the subtitle, but hasItems is updated in both modes.
     */
    public void updateItemCount(int itemCount) {
        if (!TextUtils.isEmpty(tagId)) {
            binding.subtitleText.setText(tagName + getString(R.string.yx_num_brackets, itemCount));
        }
        hasItems.set(itemCount > 0);
    }

    @Override
    public void onBackPressed() {
        // In tag mode the first back press only leaves select mode. In all-materials mode back
        // leaves the screen, since selection is that mode's starting state.
        if (selectMode.get() && !TextUtils.isEmpty(tagId)) {
            this.selectMode.set(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_activity_youxue_image_live);
    }


    /**
     * Does the same recount as the attach listener, on the main thread; any exception is printed
     * instead of crashing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(YXRefreshEvent event) {
        try {
            if (event.adapter.getTabType() == 0 || event.adapter.getTabType() == 1) {
                goodsCount = event.adapter.getChosenItems().size();
            } else if (event.adapter.getTabType() == 2) {
                brandsCount = event.adapter.getChosenItems().size();
            }
            selectedCount.set(goodsCount + brandsCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single click handler for the layout, reached through binding.setActivity; rapid repeat taps
     * are dropped.
     */
    public void onViewClick(View v) {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.view1) {
            onBackPressed();
        } else if (v.getId() == R.id.choose) {
            selectMode.set(!selectMode.get());
            // Leaving select mode also clears the filter and the switch, so browse mode shows
            // every item.
            if (!selectMode.get()) {
                pageAdapter.setShowOnlyUndownloaded(false);
                binding.followSwitch.setChecked(false);
            }
        } else if (v.getId() == R.id.youxuePinTabGoods) {
            // Skips the page change when that tab is already current.
            if (tabIndex.get() != 0) {
                binding.imagePager.setCurrentItem(0, true);
            }
        } else if (v.getId() == R.id.youxuePinTabBrands) {
            if (tabIndex.get() != 1) {
                binding.imagePager.setCurrentItem(1, true);
            }
        } else if (v.getId() == R.id.download) {
            PermissionUtil.requestStoragePermission(YouxueImageLiveActivity.this, aBoolean -> {
                YXImageLiveSaveAttachsDialog saveDialog = new YXImageLiveSaveAttachsDialog(YouxueImageLiveActivity.this);
                List<YXMaterialAttachmentEntity> selectedAttachments = new ArrayList<>();
                for (YouxueImageLiveFragment imageLiveFragment : pageAdapter.getFragments()) {
                    selectedAttachments.addAll(imageLiveFragment.getSelectedAttachments());
                }
                // Returns before the dialog is shown, so nothing appears when no attachment is
                // chosen.
                if (AkCollectionUtils.isEmpty(selectedAttachments)) {
                    return;
                }
                saveDialog.setResultCallback(new ValueCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        if (value) {
                            if (pageAdapter != null && YouxueImageLiveActivity.this.binding != null) {
                                // Reapplies the switch state so that items downloaded just now
                                // drop out of the filtered view.
                                pageAdapter.setShowOnlyUndownloaded(binding.followSwitch.isChecked());
                            }
                            // The count is the whole selection, including files that already
                            // existed and were skipped.
                            T.s(String.format(getString(R.string.yx_down_img_tip), selectedAttachments.size()));
                        } else {
                            T.s(R.string.update_load_failed);
                        }
                    }
                });
                saveDialog.show();
                saveDialog.startDownload(selectedAttachments);

            });

        }
    }
}
