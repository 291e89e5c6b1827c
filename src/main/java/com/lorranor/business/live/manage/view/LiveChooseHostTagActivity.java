/*
 * Single-select people screen for picking a live host. It plugs into
 * BaseSingleSelectPeopleActivity by supplying a title from the intent, a white background, choose
 * mode 1 and its own adapter, and it turns off search and pinyin indexing. Choosing an item sends
 * the person's code and name, with the admin list, begin time and live number, to
 * LiveChooseHostViewModel.checkInviteHost. doAfterView shows loading right after the base setup.
 */
package com.lorranor.business.live.manage.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

@Route("/live_choose_host_search_tag")
public class LiveChooseHostTagActivity extends BaseSingleSelectPeopleActivity<SelectPeopleItemEntity> {

  private String title;
  private String tagId;
  private String groupId;
  private String livePlanBeginTime;
  private String liveNo;
  private String liveHostCode;
  private List<LiveMangerPersonEntity> liveManagerList = new ArrayList<>();
  private final ArrayList<SelectPeopleItemEntity> dataList = new ArrayList<>();
  private final LiveChooseHostViewModel viewModel = new LiveChooseHostViewModel();
  /**
   * The anonymous adapter reads liveManagerList, livePlanBeginTime and liveNo only when an item is
   * chosen. It therefore uses the values that initExtras set after construction.
   */
  private BaseSingleSelectPeopleAdapter adapter = new BaseSingleSelectPeopleAdapter(this) {
    @Override public void onItemAddTags(TextView tv, TextView tvAdd,SelectPeopleItemEntity itemData) { }

    @Override public CharSequence provideItemName(SelectPeopleItemEntity itemData) {
      return itemData.name;
    }

    @Override public int provideChooseMode() {
      // Delegating to the activity keeps the adapter and the base screen on the same mode, 1.
      return LiveChooseHostTagActivity.this.provideChooseMode();
    }

    @Override public void onItemChosen(SelectPeopleItemEntity entity) {
      viewModel.checkInviteHost(LiveChooseHostTagActivity.this,liveManagerList,livePlanBeginTime,liveNo,entity.code,entity.name);
    }
  };

  @Override public int provideChooseMode() {
    return 1;
  }

  @Override public String provideTitle() {
    return title;
  }

  @Override public void jumpToSearchPage() {
  }

  @Override public Drawable providePageBackground() {
    return new ColorDrawable(getResources().getColor(R.color.white));
  }

  @NonNull
  @Override public BaseSingleSelectPeopleAdapter provideAdapter() {
    return adapter;
  }

  @Override public boolean noNeedSearch() {
    return true;
  }

  @Override
  public void provideOnCompleteAction(SelectPeopleItemEntity mLastClickedItem) {
  }

  @Override public boolean noNeedPinyinIndex() {
    return true;
  }

  @Override public void initExtras(@NonNull Intent handleIntent) {
    super.initExtras(handleIntent);
    title = handleIntent.getStringExtra("title");
    tagId = handleIntent.getStringExtra("tagId");
    groupId = handleIntent.getStringExtra("groupId");
    livePlanBeginTime = handleIntent.getStringExtra("data");
    liveNo = handleIntent.getStringExtra("liveNo");
    liveHostCode = handleIntent.getStringExtra("live_host_code");
    // This is the same unchecked cast as on the search screen. A null or empty list leaves
    // liveManagerList empty rather than failing.
    ArrayList<LiveMangerPersonEntity> liveRoomAdminList = (ArrayList<LiveMangerPersonEntity>) Panther.receive("live_adminlist");
    if (!AkCollectionUtils.isEmpty(liveRoomAdminList))
      liveManagerList.addAll(liveRoomAdminList);
  }

  @Override public void doAfterView() {
    super.doAfterView();
    // Loading is shown only after super.doAfterView, so the base view setup is already complete.
    showLoading();
  }
}
