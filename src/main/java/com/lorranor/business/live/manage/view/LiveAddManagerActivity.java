/*
 * Multi-select people picker for adding live managers, started through open with request code
 * 10053. At most five managers may exist, so the selectable count is five minus those already
 * present. On completion a chosen host is rejected locally. Otherwise the selection is sent to
 * AnchorModel.checkManagerPersons, and the response type decides between an info dialog, a confirm
 * dialog or returning at once. A returned selection goes back as LiveMangerPersonEntity objects
 * under "live_adminlist".
 */
package com.lorranor.business.live.manage.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.common.selectmember.SelectPeopleActivity;
import com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity;
import com.lorranor.foundation.util.Panther;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;
import com.lorranor.live.sdk.business.entity.LiveCheckManagerPersonEntity;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;

import java.util.ArrayList;
import java.util.List;

@Route("/live_create_manager")
public class LiveAddManagerActivity extends SelectPeopleActivity {

  /**
   * Codes of managers already on the live, from the "data" extra; used only to size the remaining
   * capacity.
   */
  private List<String> userCodelist = new ArrayList<>();
  private List<SelectPeopleItemEntity> data = new ArrayList<>();
  public String groupId = "";
  private String liveNo;
  private String hostCode;

  private long beginTime;

  /**
   * Each extra is put only when meaningful: an empty list, a non-positive time or an empty string
   * is left out, so initExtras reads null or 0 instead. The context must be an Activity, or the
   * cast throws.
   */
  public static void open(Context context, ArrayList<String> existUserCodeList,long beginTime,String liveNo,String hostCode) {
    Bundle bundle = new Bundle();
    if (null != existUserCodeList && existUserCodeList.size() > 0) {
      bundle.putStringArrayList("data", existUserCodeList);
    }
    if(beginTime > 0){
      bundle.putLong("live_begin_time",beginTime);
    }
    if(!TextUtils.isEmpty(liveNo)){
      bundle.putString("liveNo",liveNo);
    }
    if(!TextUtils.isEmpty(hostCode)){
      bundle.putString("live_host_code",hostCode);
    }

    // Caller matches this result on request code 10053.
    LiveAddManagerActivityRouter.builder().putExtra(bundle).build().startForResult((Activity) context, 10053);
  }

  @Override
  public boolean needAllChoose() {
    return false;
  }

  @Override
  public String provideTitle() {
    return getString(R.string.live_add_manager_person);
  }

  @Override
  public String providePeopleDescribe() {
    return getString(R.string.live_group_person);
  }

  @Override
  public int provideMinSelectPeopleNum() {
    return 1;
  }

  @Override
  public List<SelectPeopleItemEntity> provideSourceData() {
    return data;
  }

  @Override
  public int provideMaxSelectPeopleNum() {
    // Five minus existing managers: 3 already present allows 2 more, and 5 already present allows
    // 0.
    return 5 - userCodelist.size();
  }

  @Override
  public void provideSelectReachMaxAction() {
    // The toast names the same limit of five used in provideMaxSelectPeopleNum.
    T.s(getString(R.string.live_select_max_limit, 5));
  }

  @Override
  public int provideCustomLayoutId() {
    return R.layout.common_add_group_tag_list;
  }

  @Override
  public void provideOnCompleteAction(List<SelectPeopleItemEntity> e) {
    // Collects the chosen codes and, when one matches hostCode, that person's name for the error
    // text.
    ArrayList<String> userCodeList = new ArrayList<>();
    String hostName = null;
    if(e != null && e.size() > 0){
      for(SelectPeopleItemEntity entity : e){
        userCodeList.add(entity.code);
        // Comparing from entity.code means a null hostCode simply never matches.
        if(entity.code.equals(hostCode)){
          hostName = entity.name;
        }
      }
    }

    //是否主持人不是直播管理员
    if(userCodeList.contains(hostCode) && !TextUtils.isEmpty(hostName)){
      showMemberDialog(getString(R.string.live_add_manager_error_txt,hostName));
      return;
    }

    AnchorModel.checkManagerPersons(beginTime,liveNo,hostCode,userCodeList)
        .subscribe(new MXNetObserver<LiveCheckManagerPersonEntity>(){
          @Override
          public void onSuccess(@NonNull LiveCheckManagerPersonEntity livePersonEntity) {
            // Type 1 only informs; nothing is returned and the picker stays open.
            if(livePersonEntity.type == 1){//非好友弹框提示
              showFollowCheckDialog(livePersonEntity.notFriendList,livePersonEntity.message);
            }else if(livePersonEntity.type == 2){
              // Type 2 asks for confirmation, and confirming returns the full selection.
              showCheckTimeDialog(livePersonEntity.notFriendList,e,livePersonEntity.message);
            }else if(livePersonEntity.type == 3 || livePersonEntity.type == 4 || livePersonEntity.type == 5){
              // Types 3 to 5 show the server message and keep the picker open.
              showMemberDialog( livePersonEntity.message);
            }else{
              // Any other type counts as approval and returns the selection at once.
              setActivityResult(e);
            }
          }

          @Override
          public void onFailed(@NonNull MXNetException e) {
            // On failure the error message is toasted and the selection is kept.
            T.s(e.getMessage());
          }
        });

  }

  private void userLabelListNullZero() {

  }
  /**
   * Maps each chosen person to a LiveMangerPersonEntity with the display name as remark, sets
   * RESULT_OK with "live_adminlist" and closes.
   */
  private void setActivityResult(List<SelectPeopleItemEntity> e){
    List<LiveMangerPersonEntity> list = new ArrayList<>();
    for (SelectPeopleItemEntity entity: e) {
      LiveMangerPersonEntity person = new LiveMangerPersonEntity(0);
      person.avatar = entity.avatar;
      person.userCode = entity.code;
      person.remark = entity.name;
      list.add(person);
    }
    Intent data = new Intent();
    // The raw ArrayList cast selects Intent's Serializable overload, matching how
    // DeleteLiveMemberActivity reads manager lists with getSerializableExtra.
    data.putExtra("live_adminlist",(ArrayList)list);
    setResult(RESULT_OK,data);
    finish();
  }

  @Override
  public void initExtras(@NonNull Intent intent) {
    // Missing keys leave beginTime at 0 and liveNo and hostCode null; an absent or empty list
    // leaves userCodelist empty.
    List<String> temp = intent.getStringArrayListExtra("data");
    beginTime  = intent.getLongExtra("live_begin_time",0);
    liveNo = intent.getStringExtra("liveNo");
    hostCode = intent.getStringExtra("live_host_code");
    if (null != temp && temp.size() > 0) {
      userCodelist.addAll(temp);
    }
  }

  @Override
  public void doAfterView() {
    super.doAfterView();
    showLoading();
    userLabelListNullZero();
  }

  private void showFollowCheckDialog(List<String> str, String message){
    // An empty or null list shows no dialog, so a type 1 response then gives no feedback at all.
    if(str == null || str.size() ==0){
      return;
    }
    BaseAlertDialog alertDialog = BaseAlertDialog.create(this);
    alertDialog.setTitleContent(message)
        .setTitleColor(R.color.color_1A1A1A)
        .setTitleContentGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL)
        .setPositiveColor(getResources().getColor(R.color.color_1A1A1A))
        .setPositiveTextClick(getResources().getString(R.string.i_know),(view -> {
          alertDialog.dismiss();
        })).show();
  }
  private void showMemberDialog(String message){
    BaseAlertDialog alertDialog = BaseAlertDialog.create(this);
    alertDialog.setTitleContent(message)
        .setTitleColor(R.color.color_1A1A1A)
        .setTitleContentGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL)
        .setPositiveColor(getResources().getColor(R.color.color_1A1A1A))
        .setPositiveTextClick(getResources().getString(R.string.i_know),(view -> {
          alertDialog.dismiss();
        })).show();
  }
  /**
   * Cancel only dismisses; sure sets the result and finishes before dismissing.
   */
  private void showCheckTimeDialog(List<String> str, List<SelectPeopleItemEntity> e, String message) {
    BaseAlertDialog alertDialog = BaseAlertDialog.create(this);
    alertDialog.setTitleContent(message)
        .setTitleContentGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL)
        .setTitleColor(R.color.color_1A1A1A)
        .setNegativeColor(getResources().getColor(R.color.color_1A1A1A))
        .setNegativeTextClick(getResources().getString(R.string.cancel),(view -> {
          alertDialog.dismiss();
        }))
        .setPositiveColor(getResources().getColor(R.color.color_FF3679))
        .setPositiveTextClick(getResources().getString(R.string.sure),(view -> {
          setActivityResult(e);
          alertDialog.dismiss();
        })).show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Panther.get().deleteFromMemory("group_add_now_id");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result for request 10032 is used: the list under "list_selected" is fetched with
    // receive and fed to onPeoplesSelected.
    if (requestCode == 10032) {
      if (resultCode == RESULT_OK) {
        List<SelectPeopleItemEntity> list = (List<SelectPeopleItemEntity>) receive("list_selected");
        onPeoplesSelected(list);
      }
    }
  }

}
