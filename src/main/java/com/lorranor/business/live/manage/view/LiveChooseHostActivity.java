/*
 * Single-select picker for the live host. It reads the planned begin time, live number, current
 * host code and existing manager list from the launching intent. A chosen person goes to
 * LiveChooseHostViewModel.checkInviteHost, which decides what follows. The search page receives
 * normalList and the manager list through Panther and is started for result. An OK result from
 * search is passed straight back to this screen's own caller.
 */
package com.lorranor.business.live.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.lorranor.business.live.R;
import com.lorranor.business.live.manage.viewmodel.LiveChooseHostViewModel;
import com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity;
import com.lorranor.foundation.common.selectmember.singleselect.BaseSingleSelectPeopleActivity;
import com.lorranor.foundation.common.selectmember.singleselect.BaseSingleSelectPeopleAdapter;
import com.lorranor.foundation.util.Panther;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 选择直播主持人
 */
@Route("/live_choose_host")
public class LiveChooseHostActivity extends BaseSingleSelectPeopleActivity<SelectPeopleItemEntity> {

  /**
   * Request code for the search page; onActivityResult matches on it.
   */
  private final int REQUEST_CODE = 12;
  private final List<SelectPeopleItemEntity> headerList = new ArrayList<>();
  /**
   * Handed to the search page through Panther under "data_list".
   */
  private final List<SelectPeopleItemEntity> normalList = new ArrayList<>();
  /**
   * Existing managers; passed with every host check and to the search page under "live_adminlist".
   */
  private List<LiveMangerPersonEntity> liveManagerList = new ArrayList<>();
  private final LiveChooseHostViewModel viewModel = new LiveChooseHostViewModel();
  /**
   * The adapter takes its choose mode from the activity so both report the same value.
   */
  private BaseSingleSelectPeopleAdapter adapter = new BaseSingleSelectPeopleAdapter(this) {

    @Override
    public int provideChooseMode() {
      return LiveChooseHostActivity.this.provideChooseMode();
    }

    @Override
    public CharSequence provideItemName(SelectPeopleItemEntity item) {
      return item.name;
    }

    @Override
    public void onItemChosen(SelectPeopleItemEntity item) {

    }

    @Override
    public void onItemAddTags(TextView textView, TextView textView1, SelectPeopleItemEntity item) {

    }
  };

  private String livePlanBeginTime;

  private String liveNo;
  private String liveHostCode;

  @Override
  public void initExtras(@NonNull Intent intent) {
    // Here the begin time is a String under "data", unlike the long "live_begin_time" that
    // LiveAddManagerActivity reads.
    livePlanBeginTime = intent.getStringExtra("data");
    liveNo = intent.getStringExtra("liveNo");
    liveHostCode = intent.getStringExtra("live_host_code");
    // A missing or empty "data_list" leaves liveManagerList empty.
    if (null != intent.getSerializableExtra("data_list")) {
      ArrayList<LiveMangerPersonEntity> temp = (ArrayList<LiveMangerPersonEntity>) intent
          .getSerializableExtra("data_list");
      if (!AkCollectionUtils.isEmpty(temp)) {
        liveManagerList.addAll(temp);
      }
    }

  }

  @Override
  public int provideChooseMode() {
    return 2;
  }

  @Override
  public String provideTitle() {
    return getResources().getString(R.string.live_choose_host);
  }

  @Override
  public void provideOnCompleteAction(SelectPeopleItemEntity selectEntity) {
    // The activity passes itself and all context; what happens after the check is left entirely to
    // the view model.
    viewModel.checkInviteHost(LiveChooseHostActivity.this,liveManagerList,livePlanBeginTime,liveNo,selectEntity.code,selectEntity.name);
  }

  @NonNull
  @Override
  public BaseSingleSelectPeopleAdapter provideAdapter() {
    return adapter;
  }

  @Override
  public void jumpToSearchPage() {
    // Delivered before the search page starts so it can pick up both lists; only begin time and
    // live number go in the bundle.
    Panther.deliver("data_list", normalList);
    Panther.deliver("live_adminlist", liveManagerList);
    Bundle bundle = new Bundle();
    bundle.putString("data", livePlanBeginTime);
    bundle.putString("liveNo", liveNo);
    LiveChooseHostSearchActivityRouter.builder().putExtra(bundle)
        .transition(R.anim.anim_activity_bottom_in, R.anim.anim_activity_bottom_empty)
        .build()
        .startForResult(LiveChooseHostActivity.this, REQUEST_CODE);
  }

  @Override
  public void doAfterView() {
    super.doAfterView();
    showLoading();

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Relays the search result unchanged and closes, so the caller receives one result whichever
    // screen made the choice.
    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK, data);
      finish();
    }
  }


}
