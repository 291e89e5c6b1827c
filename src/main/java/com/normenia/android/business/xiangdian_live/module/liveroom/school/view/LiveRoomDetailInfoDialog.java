/*
 * Shows a bottom sheet with a live course's details on two tabs: index 0 lists the detail content
 * and index 1 lists attachments. onCreate reads the "data" parcelable from the extras, builds both
 * lists and then binds the dialog, data and starting tab. Switching to the attachment tab fetches
 * the list from the server each time, and attachEmptyList drives the empty state.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.school.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveDialogLiveRoomSchoolInfoBinding;
import com.bridalix.android.library.kit.util.T;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.util.List;

public class LiveRoomDetailInfoDialog extends BaseBottomSheetDialog<LiveDialogLiveRoomSchoolInfoBinding> {

    /**
     * True when the last fetch returned no items, or when the fetch failed while the adapter held
     * nothing.
     */
    public final ObservableBoolean attachEmptyList = new ObservableBoolean();

    @Nullable
    private LiveDetailEntity liveData;

    private BaseBindingActivity<?> activity;


    public LiveRoomDetailInfoDialog(BaseBindingActivity<?> activity, Bundle args) {
        super(activity, args);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableScrollBottomHide();
        // May be null when the extras lack "data"; refreshAttachList then returns without
        // fetching.
        liveData = getExtra().getParcelable("data");
        // Runs before binding so that attachAdapter exists before any tap can start a fetch whose
        // callback uses it.
        init();
        binding.setDialog(this);
        binding.setData(liveData);
        binding.setIndex(0);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public int layoutId() {
        return R.layout.live_dialog_live_room_school_info;
    }

    public void onViewClick(View v) {
        // A tab only reacts when it is not already selected, so tapping the attachment tab again
        // does not fetch a second time.
        if (v.getId() == R.id.view2) {//课程详情tab
            if (binding.getIndex() != 0) {
                binding.setIndex(0);
            }
        } else if (v.getId() == R.id.view3) {//课程资料tab
            if (binding.getIndex() != 1) {
                binding.setIndex(1);
                refreshAttachList();
            }
        }
    }

    private void init() {
        initTextImageDetail();
        initAttachList();
    }

    private void initTextImageDetail() {
        LiveRoomSchoolDetailDialogDetailAdapter adapter = new LiveRoomSchoolDetailDialogDetailAdapter(activity);
        adapter.initData(binding.recyclerView0, liveData);
    }

    private LiveRoomSchoolDetailDialogAttachAdapter attachAdapter;

    private void initAttachList() {
        attachAdapter = new LiveRoomSchoolDetailDialogAttachAdapter(activity, liveData);
        binding.recyclerView1.setAdapter(attachAdapter);
        binding.recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
    }

    public void refreshAttachList() {
        if (liveData == null) {
            return;
        }
        LiveController.getInstance()
                .schoolLiveAttachList(liveData.liveNo)
                .safeSubscribe(new LiveValueErrorMessageObserver<List<LiveSchoolAttachEntity>>() {
                    @Override
                    public void onResult(@NonNull List<LiveSchoolAttachEntity> liveSchoolAttachEntities) {
                        // The adapter's rows are replaced with the fetched list, and the empty
                        // flag is set from that list's size.
                        attachAdapter.setData(liveSchoolAttachEntities);
                        attachEmptyList.set(liveSchoolAttachEntities.size() == 0);
                    }

                    @Override
                    public void onError(@NonNull String s) {
                        T.s(s);
                        // On failure the previous items stay shown, so the empty flag reflects
                        // what the adapter already holds.
                        attachEmptyList.set(attachAdapter.getItemCount() == 0);
                    }
                });
    }
}
