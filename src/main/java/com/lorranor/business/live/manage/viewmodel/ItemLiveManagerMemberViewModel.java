/*
 * Binds one cell of a live-room manager list whose entries are either real members or action
 * entries marked by type -102 and -101. modelToView fills name and avatar, falling back to empty
 * strings when the entity is null. It asks the adapter for a local drawable and hides all three
 * role tags. onItemClick debounces clicks, reads the entity at the holder's layout position and
 * switches on its type. Type -102 opens the delete-member screen for a result, and -101 opens the
 * add-manager screen with the live details the adapter holds.
 */
package com.lorranor.business.live.manage.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.manage.view.DeleteLiveMemberActivityRouter;
import com.lorranor.business.live.manage.view.LiveAddManagerActivity;
import com.lorranor.business.live.manage.view.adapter.LiveGroupManagerAdapter;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;

public class ItemLiveManagerMemberViewModel implements IBaseViewModel<LiveMangerPersonEntity> {

    private Context mContext;
    private LiveGroupManagerAdapter mAdapter;
    private LiveGroupManagerAdapter.ViewHolder viewHolder;
    public ObservableField<Drawable> localIcon = new ObservableField<>();
    public ObservableField<String> icon = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableInt ownerTagVisibility = new ObservableInt(View.GONE);
    public ObservableInt managerTagVisibility = new ObservableInt(View.GONE);
    public ObservableInt assistantTagVisibility = new ObservableInt(View.GONE);

    public ItemLiveManagerMemberViewModel(Context context, LiveGroupManagerAdapter adapter, LiveGroupManagerAdapter.ViewHolder viewHolder) {
        this.mContext = context;
        this.mAdapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void modelToView(LiveMangerPersonEntity data) {
        if (data != null) {
            name.set(data.remark);
            icon.set(data.avatar);
        } else {
            name.set("");
            icon.set("");
        }
        // Without an adapter, localIcon keeps whatever value it had from a previous bind. With
        // one, getLocalIcon may receive a null entity.
        if (mAdapter != null) {
            localIcon.set(mAdapter.getLocalIcon(data));
        }

        // The three role tags are set to GONE on every bind, whatever the entity's type.
        ownerTagVisibility.set(View.GONE);
        managerTagVisibility.set(View.GONE);
        assistantTagVisibility.set(View.GONE);
    }

    public void onItemClick(View view) {
        // A click within 500 ms of the previous one is dropped, so a double tap cannot open the
        // target screen twice.
        if (FastClickJudge.isFastDoubleClick(500L)) {
            return;
        }
        LiveMangerPersonEntity data = mAdapter.getItemData(viewHolder.getLayoutPosition());
        // The entity is read before this check, so a null context only stops the navigation.
        if (mContext == null) {
            return;
        }
        if (data != null) {
            switch (data.type) {
                case -102:
                    Bundle bundle = new Bundle();
                    // The adapter's full user data is passed under "data_list" so the delete
                    // screen can list the current members.
                    bundle.putSerializable("data_list", mAdapter.getUserData());

                    // The cast requires the context to be an Activity. The result comes back to
                    // that activity's onActivityResult with request code 10052.
                    DeleteLiveMemberActivityRouter.builder()
                            .putExtra(bundle)
                            .build()
                            .startForResult((Activity) mContext, 10052);
                    break;
                case -101:
                    // The adapter's user codes, begin time, live number and host code are handed
                    // to the add-manager screen.
                    LiveAddManagerActivity.open(mContext, mAdapter.getAllUserCodes(), mAdapter.getBeginTime(), mAdapter.getLiveNo(), mAdapter.getHostCode());
                    break;
                default:
                    if (data.userCode.equals(MXAnchor.userId())) {
                        Bundle liveBundle = new Bundle();
                        liveBundle.putString("userCode", MXAnchor.userId());
                    } else {
                        BaseActivity baseActivity = (BaseActivity) mContext;
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("userCode", data.userCode);

                    }
                    break;
            }
        }


    }

    @Override
    public void destroy() {

    }
}
