/*
 * RecyclerView adapter listing chat-room users by name, each row with a button that sends a
 * per-user request with mute flag false. A click calls the IM room service with the live data
 * source, liveNo and chat room id from the view model. On success the user is found again by
 * userCode, removed from the shared list and the list redrawn; when the list becomes empty the
 * VoidCallback fires. On failure result.message is passed to T.s.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveMuteBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.ILiveReplayBizViewModel;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.VoidCallback;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultEntity;
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity;

import java.util.List;

/**
 * @desc 禁言成员item列表-adapter
 */
public class LiveMuteAdapter extends RecyclerView.Adapter<LiveMuteAdapter.ViewHolder> {
    private Activity activity;
    /**
     * The caller's list is held by reference, so removals made here also change the list the
     * caller passed in.
     */
    private List<LiveIMRoomUserInfoEntity> mData ;
    private VoidCallback callBack;
    private ILiveReplayBizViewModel bizViewModel;

    public LiveMuteAdapter(Activity activity, List<LiveIMRoomUserInfoEntity> data, ILiveReplayBizViewModel bizViewModel, VoidCallback callBack) {
        this.activity = activity;
        this.mData = data;
        this.bizViewModel = bizViewModel;
        this.callBack = callBack;
    }

    public List<LiveIMRoomUserInfoEntity> getData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveItemLiveMuteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.live_item_live_mute, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.idTxtName.setText(getData().get(position).name);
        // A new listener is set on each bind; it reads the holder's current position at click time
        // rather than the bound position, since rows shift after removals.
        holder.binding.idTxtMute.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is no longer in the adapter's current layout; the
                // click is then dropped.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                batchAllowUserSendMsg(getData().get(pos).userCode, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LiveItemLiveMuteBinding binding;
        private ViewHolder(LiveItemLiveMuteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * position is captured at the click; the row is looked up again by userCode when the asynchronous result comes back.
     */
    private void batchAllowUserSendMsg(String userCode, int position){
        LiveIMModel.get(bizViewModel.getLiveData()._IMSDKSource()).roomService().chatRoomMuteUser(userCode, bizViewModel.getLiveNo(),  bizViewModel.getChatRoomId(),false, (LiveIMOptionResultEntity result) -> {
            if(result.success){
                // Searched by userCode because the list may change while the request is in flight,
                // e.g. list [A,B,C], B tapped at position 1, A removed meanwhile: B is now found
                // at index 0; if B is already gone nothing happens.
                int index = -1;
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(userCode, mData.get(i).userCode)) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }
                mData.remove(index);
                // Full refresh rather than an item removal notice, so every row rebinds and gets a
                // fresh listener.
                LiveMuteAdapter.this.notifyDataSetChanged();
                // Fires only when this removal empties the list, e.g. one user left and that
                // request succeeds.
                if(mData.size() == 0){
                    callBack.onResult();
                }
            }else{
                T.s(result.message);
            }
        });
    }
}
