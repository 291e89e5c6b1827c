/*
 * Search screen for picking a live host from a list of people passed in at start-up. initExtras
 * fills dataList and liveManagerList from Panther; doAfterView binds this activity to the layout
 * and attaches a SelectPeopleAdapter to the recycler. Each text change reaches handleInput through
 * searchTextWatcher, which filters dataList locally and shows either the matches or a no-results
 * message. Choosing a person passes its code and name, together with the manager list, begin time
 * and live number, to LiveChooseHostViewModel.checkInviteHost.
 */
package com.lorranor.business.live.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.HtmlUtils;
import com.bridalix.android.library.kit.util.span.SpanHelper;
import com.bridalix.android.library.kit.widget.SimpleTextWatcher;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveSearchPeopleBinding;
import com.lorranor.business.live.manage.viewmodel.LiveChooseHostViewModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.common.selectmember.SelectPeopleAdapter;
import com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity;
import com.lorranor.foundation.protocol.user.UserLabelListItemEntity;
import com.lorranor.foundation.util.Panther;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;

import java.util.ArrayList;
import java.util.List;

@Route("/live_choose_host_search")
public class LiveChooseHostSearchActivity extends BaseActivity<ActivityLiveSearchPeopleBinding> {

  private final int REQUEST_CODE = 12;
  public ObservableField<String> hint = new ObservableField<>();
  /**
   * Setting input also toggles the tag row, which is hidden when tagList is empty or the text is
   * non-empty. Because set calls findViewById, it must not run before setContentView in onCreate.
   */
  public ObservableField<String> input = new ObservableField<String>() {
    @Override
    public void set(String value) {
      super.set(value);
      findViewById(R.id.id_cl_add_group_tag).setVisibility(tagList.isEmpty()||!TextUtils.isEmpty(value)?View.GONE:View.VISIBLE);
    }
  };
  public ObservableField<CharSequence> error = new ObservableField<>();
  public SimpleTextWatcher searchTextWatcher = this::handleInput;
  private final List<SelectPeopleItemEntity> dataList = new ArrayList<>();
  private String livePlanBeginTime;
  private String liveNo;
  private SelectPeopleAdapter adapter;
  private List<LiveMangerPersonEntity> liveManagerList = new ArrayList<>();
  private final LiveChooseHostViewModel viewModel = new LiveChooseHostViewModel();
  private final ArrayList<UserLabelListItemEntity> tagList = new ArrayList<>();

  private String providePeopleDescribe() {
    return getResources().getString(R.string.live_add_manager_hit_txt);
  }

  @Override
  public void initExtras(@NonNull Intent handleIntent) {
    super.initExtras(handleIntent);
    liveNo = handleIntent.getStringExtra("liveNo");
    livePlanBeginTime = handleIntent.getStringExtra("data");
    // This is an unchecked cast of whatever Panther returns for this key. A null or empty result
    // leaves dataList empty, so every search then shows the no-results message.
    ArrayList<SelectPeopleItemEntity> list = (ArrayList<SelectPeopleItemEntity>) Panther.receive("data_list");
    if(!AkCollectionUtils.isEmpty(list)){
      dataList.addAll(list);
    }
    ArrayList<LiveMangerPersonEntity> liveRoomAdminList = (ArrayList<LiveMangerPersonEntity>) Panther.receive("live_adminlist");
    if (!AkCollectionUtils.isEmpty(liveRoomAdminList))
      liveManagerList.addAll(liveRoomAdminList);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_search_people);
  }

  @CallSuper
  @Override
  public void doAfterView() {
    binding.setActivity(this);
    hint.set(getResources().getString(R.string.search));
    adapter = new SelectPeopleAdapter(this, 2);
    adapter.setMode(1);
    // Picking a row only delegates to the view model with the captured fields. This activity sets
    // no result at this point.
    adapter.setOnPeopleChosenListener(entity -> viewModel.checkInviteHost(this,liveManagerList,livePlanBeginTime,liveNo,entity.code,entity.name));
    binding.rvSearchPeople.setAdapter(adapter);
    binding.rvSearchPeople.setLayoutManager(new ConsistencyLinearLayoutManager(this));
    userLabelListNullZero();
    binding.edtInput.requestFocus();
  }

  //空实现
  private void userLabelListNullZero() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK reply to request 12 is forwarded. Its Intent becomes this screen's result
    // and the screen closes; other replies leave it open.
    if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
      setResult(RESULT_OK, data);
      finish();
    }
  }


  private void handleInput(Editable editable) {
    String input = editable.toString();
    if (TextUtils.isEmpty(input)) {
      adapter.clearData();
      error.set("");
    } else {
      List<SelectPeopleItemEntity> needList = new ArrayList<>();
      for (SelectPeopleItemEntity entity : dataList) {
        // A person matches when nameSearched returns a non-empty result for the query. Matches
        // keep their order from dataList.
        if (!TextUtils.isEmpty(entity.nameSearched(input))) {
          needList.add(entity);
        }
      }
      if (needList.isEmpty()) {
        // The no-results message embeds the query coloured #1a1a1a and the people description. It
        // is parsed from HTML into styled text, and the list is cleared.
        error.set(HtmlUtils.fromHtml(getString(
            R.string.search_people_no_results,
            SpanHelper.getColorHtmlText("#1a1a1a",
                input),
            providePeopleDescribe()
        )));
        adapter.clearData();
      } else {
        error.set("");
        adapter.setData(needList);
      }
    }

  }

  public final void onCancelClick(View view) {
    setResult(RESULT_CANCELED);
    onBackPressed();
  }

  public final void onClearClick(View view) {
    // Clearing goes through the overridden set, so the tag row visibility is recomputed with null,
    // which counts as empty text.
    input.set(null);
  }

  @Override
  public void finish() {
    super.finish();
    // This runs after super.finish, so every finish call, including the one in onActivityResult,
    // uses the bottom-out transition.
    overridePendingTransition(com.lorranor.foundation.R.anim.anim_activity_bottom_empty, com.lorranor.foundation.R.anim.anim_activity_bottom_out);
  }

}
