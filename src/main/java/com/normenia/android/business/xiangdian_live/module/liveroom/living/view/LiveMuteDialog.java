/*
 * Bottom sheet for the all-members mute switch. A click on the mute row reads the switch's current
 * state and asks the IM room service for the opposite: if the switch is on, allowAllUserSendMsg
 * lifts the mute, otherwise forbidAllUserSendMsg sets it. This code changes the switch only inside
 * the request callbacks, so it flips only after the service reports success. Each request and each
 * callback first checks that the host activity exists and is alive.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.databinding.ObservableBoolean;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveMuteManageBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.ILiveReplayBizViewModel;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultEntity;

import java.util.Map;

/**
 * @desc 禁言管理弹窗
 */
public class LiveMuteDialog extends BaseBottomSheetDialog<LiveDialogLiveMuteManageBinding>{

    public ObservableBoolean isShowMuteList;
    private BaseBindingActivity<?> activity;
    private String liveNo;
    private ILiveReplayBizViewModel bizViewModel;

    protected LiveMuteDialog() {
        super(null, null);
    }

    public void onViewClick(View view){
        if(FastClickJudge.isFastDoubleClick()){return;}
        if(view.getId() == R.id.id_view_mute){
            // Read before any request, so it reflects the state before the tap: checked means the
            // all-members mute is on and is to be lifted.
            if(binding.idSwitchMute.isChecked()){
                // Exceptions thrown while starting the request are printed and swallowed; the
                // switch keeps its state.
                try {
                    allowAllUserSendMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                Map<String, String> map = new ArrayMap<>();
                map.put("liveId", liveNo);
                try {
                    forbidAllUserSendMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.live_dialog_live_mute_manage;
    }

    @Override
    public void init(Context context, Bundle savedInstanceState) {



    }


    /**
     * 开启全员禁言，成功后打开开关
     */
    private void forbidAllUserSendMsg() throws Exception {
        if(activity == null || !activity.isAlive()){return;}
        LiveIMModel.get(bizViewModel.getLiveData()._IMSDKSource()).roomService().chatRoomMuteAll(liveNo, bizViewModel.getChatRoomId(), true, (LiveIMOptionResultEntity result) -> {
            // Rechecked in the callback because the activity may have closed while the request was
            // pending; binding is then left untouched.
            if(activity == null || !activity.isAlive()){return;}
            // A null or unsuccessful result leaves the switch unchanged and passes the
            // operation-failed string to T.s.
            if(result != null && result.success){
                binding.idSwitchMute.setChecked(true);
            }else{
                T.s(R.string.live_fdt_operate_failed);
            }
        });
    }


    /**
     * 解除全员禁言，成功后关闭开关
     */
    private void allowAllUserSendMsg() throws Exception {
        if(activity == null || !activity.isAlive()){return;}
        // Same call as forbidAllUserSendMsg with the flag false; success unchecks the switch.
        LiveIMModel.get(bizViewModel.getLiveData()._IMSDKSource()).roomService().chatRoomMuteAll(liveNo, bizViewModel.getChatRoomId(),false, (LiveIMOptionResultEntity roomResultEntity) -> {
            if(activity == null || !activity.isAlive()){return;}
            if(roomResultEntity != null && roomResultEntity.success){
                binding.idSwitchMute.setChecked(false);
            }else{
                T.s(R.string.live_fdt_operate_failed);
            }
        });
    }
}
