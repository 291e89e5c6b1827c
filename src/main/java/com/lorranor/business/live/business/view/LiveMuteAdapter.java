/*
 * RecyclerView adapter that lists muted chat-room users, with a name and an unmute control on each
 * row. Tapping the control finds the row's current position and asks the IM room service to lift
 * that user's mute. On success the user is removed from the list and the list is redrawn. When the
 * list becomes empty, the supplied callback runs. The list passed in is held as is, so removals
 * also change the caller's list.
 */
package com.lorranor.business.live.business.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.callback.VoidCallback;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.databinding.ItemLiveMuteBinding;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultEntity;
import com.lorranor.live.sdk.im.entity.LiveIMRoomUserInfoEntity;

import java.util.List;

public class LiveMuteAdapter extends RecyclerView.Adapter<LiveMuteAdapter.ViewHolder> {

    private BaseActivity activity;
    private String liveNo;
    private List<LiveIMRoomUserInfoEntity> mData;
    private LiveBusinessViewModel businessViewModel;
    private VoidCallback callBack;

    public LiveMuteAdapter(BaseActivity activity,String liveNo, List<LiveIMRoomUserInfoEntity> data,LiveBusinessViewModel businessViewModel,VoidCallback callback) {
        this.activity = activity;
        mData = data;
        this.liveNo = liveNo;
        this.callBack = callback;
        this.businessViewModel = businessViewModel;
    }

    public List<LiveIMRoomUserInfoEntity> getData() {
        return mData;
    }

    @NonNull
    @Override
    public LiveMuteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_live_mute, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The name is bound on every bind. The click listener is replaced each time, so it never
        // captures a stale row.
        holder.binding.idTxtName.setText(getData().get(position).name);
        holder.binding.idTxtMute.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The holder's position is read at click time, not the bound position, because
                // rows shift after earlier removals. NO_POSITION means the row is no longer part
                // of the adapter's layout.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                batchAllowUserSendMsg(getData().get(position).userCode,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemLiveMuteBinding binding;

        private ViewHolder(ItemLiveMuteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void batchAllowUserSendMsg(String userCode,int pos) {
        activity.showLoading();
        // The IM service is picked by the live's IM SDK source. The chat room and live number come
        // from the view model, and false asks for this one user's mute to be lifted.
        LiveIMModel.get(businessViewModel.getLiveData()._IMSDKSource()).roomService().chatRoomMuteUser(userCode, businessViewModel.getLiveNo(), businessViewModel.getChatRoomId(),false, new ValueCallback<LiveIMOptionResultEntity>() {
            @Override
            public void onResult(LiveIMOptionResultEntity entity) {
                if (activity != null) {
                    activity.dismissLoading();
                }
                if (entity.success) {
                    // Removes the row of the unmuted user, looked up by user code, then redraws
                    // the whole list.
                    for (int i = 0; i < getData().size(); i++) {
                        if (TextUtils.equals(getData().get(i).userCode, userCode)) {
                            getData().remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    // Only the removal that empties the list fires callBack. LiveMuteDialog uses
                    // it to clear isShowMuteList.
                    if (getData().size() == 0) {
                        callBack.onResult();
                    }
                } else {
                    // On failure the row stays and the service's message is shown through T.s.
                    T.s(entity.message);
                }
            }
        });
    }
}
