/*
 * Lets the user pick live managers to remove from a list passed in under "data_list". The complete
 * button does nothing until at least one member is chosen, then asks for confirmation. On confirm
 * it returns only the members left unchosen, under the same "data_list" key with RESULT_OK.
 * doAfterView hands sourceData, read in initExtras, to the adapter. Each LiveDeleteCountEvent
 * refreshes the complete button's count and background from the adapter's current choice.
 */
package com.lorranor.business.live.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveDeleteMemberBinding;
import com.lorranor.business.live.manage.view.adapter.LiveDeleteMemberAdapter;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;
import com.lorranor.live.sdk.business.event.LiveDeleteCountEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 删除直播管理员
 */
@Route("/live_delete_manager")
public class DeleteLiveMemberActivity extends BaseActivity<ActivityLiveDeleteMemberBinding> {

  /**
   * Manager list from the "data_list" extra; stays null if the extra is absent.
   */
  private ArrayList<LiveMangerPersonEntity> sourceData;
  /**
   * Created in doAfterView; the click handler, submit and the event handler all read the current
   * choice from it.
   */
  private LiveDeleteMemberAdapter selectMemberAdapter;

  @Override
  public String needBaseToolbarProvideTitle() {
    return getString(R.string.live_delete_member);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_delete_member);
  }

  @Override
  public boolean needBaseToolBar() {
    return true;
  }

  @Override
  public void initExtras(@NonNull Intent intent) {
    super.initExtras(intent);
    // Unchecked cast of the serializable extra; a missing extra gives null rather than an empty
    // list.
    sourceData = (ArrayList<LiveMangerPersonEntity>) intent
        .getSerializableExtra("data_list");
  }

  @Override
  public void doAfterView() {
    baseToolBarManager
        .setLeftText(getString(R.string.cancel))
        .setLeftTextClickListener(view -> onBackPressed()).setRightColorText(
        getString(R.string.common_complete))
        .setRightColorTextBackground(getDrawable(R.drawable.shape_radius_2_b3b3b3))
        .setRightColorTextClickListener(view -> {
          // Drops rapid repeat taps so a single tap opens only one confirmation dialog.
          if (FastClickJudge.isFastDoubleClick()) {
            return;
          }
          // With nothing chosen the button stays inert, matching the background it starts with
          // until updateRightText changes it.
          if (selectMemberAdapter.getChosenMemberIds().isEmpty()) {
            return;
          }

          BaseAlertDialog.create(this)
              .setContent(getString(R.string.delete_live_members_tip))
              .setPositiveTextClick(getString(R.string.sure), (v) -> submit())
              .setNegativeTextClick(getString(R.string.cancel), null).show();
        });

    binding.rvSingleList.setBackgroundColor(Color.WHITE);
    binding.rvSingleList.setLayoutManager(new ConsistencyLinearLayoutManager(this));
    selectMemberAdapter = new LiveDeleteMemberAdapter(this, true);
    binding.rvSingleList.setAdapter(selectMemberAdapter);
    // The list read in initExtras goes straight to the adapter, including a null one.
    selectMemberAdapter.setData(sourceData);
  }

  private void submit() {
    Intent intent = new Intent();
    // Returns the members that were not chosen, i.e. the list after deletion; for example 4 passed
    // in with 1 chosen returns 3.
    intent.putExtra("data_list", selectMemberAdapter.getUnChoseMembers());
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  private void updateRightText() {
    if (baseToolBarManager != null) {
      // The label carries the chosen count, and the background switches away from the starting one
      // only while that count is above zero.
      baseToolBarManager.setRightColorText(
          getString(R.string.complete_with_num, selectMemberAdapter.getChosenMemberIds().size()))
          .setRightColorTextBackground(
              getDrawable(selectMemberAdapter.getChosenMemberIds().size() > 0 ? R.drawable.shape_radius_2_04c779
                  : R.drawable.shape_radius_2_b3b3b3));
    }
  }

  /**
   * Delivered on the main thread because it updates toolbar views; the guard skips events that
   * arrive after the screen is gone or before the adapter exists.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LiveDeleteCountEvent event) {
    if (isAlive() && selectMemberAdapter != null) {
      updateRightText();
    }
  }
}
