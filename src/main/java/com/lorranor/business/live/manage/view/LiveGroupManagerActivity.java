/*
 * Shows and edits the group managers of a live in a five-column grid. initExtras reads the begin
 * time, liveNo, the "type" edit flag, the host code and an optional "data_list". doAfterView then
 * builds the adapter from those values, so the extras must already be read by then. The list comes
 * from the passed "data_list" in edit mode, or when the begin time or liveNo is unusable.
 * Otherwise it is fetched from the server. Before being shown, every list gets marker items from
 * addOrDelete. Leaving through back or the toolbar's left icon returns the adapter's user data as
 * "data_list" with RESULT_OK.
 */
package com.lorranor.business.live.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.T;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveGroupManagerBinding;
import com.lorranor.business.live.manage.view.adapter.LiveGroupManagerAdapter;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;

import java.util.ArrayList;
import java.util.List;

//群管理
@Route("/live_manager_power")
public class LiveGroupManagerActivity extends BaseActivity<ActivityLiveGroupManagerBinding> {

    /**
     * Created in doAfterView; setBackCallback checks for null, so leaving before then just
     * finishes without a result.
     */
    private LiveGroupManagerAdapter mliveGroupAdapter;
    private boolean isModifyMode;
    private String liveNo;
    /**
     * From "live_begin_time", 0 when absent; zero or negative counts as unknown.
     */
    private long beginTime;
    private String hostCode;
    /**
     * Owned here and handed to the adapter in edit mode; addOrDelete appends its markers to this
     * same list.
     */
    private ArrayList<LiveMangerPersonEntity> inLivePersonList = new ArrayList<LiveMangerPersonEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_group_manager);
    }

    @Override
    public void doAfterView() {
        // The adapter captures begin time, liveNo and host code when it is built, so later changes
        // to these fields don't reach it.
        mliveGroupAdapter = new LiveGroupManagerAdapter(this, beginTime, liveNo, hostCode);
        binding.rvGroupManagers.setLayoutManager(new GridLayoutManager(this, 5));
        binding.rvGroupManagers.setAdapter(mliveGroupAdapter);

        baseToolBarManager.setToolBarBackground(getResources().getColor(R.color.white))
                .setLeftImageClickListener(v -> setBackCallback())
        ;
        // The passed list is used when editing, or when no valid start is known; for example,
        // beginTime 0 with a liveNo still uses the local list.
        if (isModifyMode || (beginTime <= 0L || TextUtils.isEmpty(liveNo))) {
            loadData(true);
        } else {
            loadData(false);
        }
    }

    @Override
    public void initExtras(@NonNull Intent intent) {
        beginTime = intent.getLongExtra("live_begin_time", 0L);
        liveNo = intent.getStringExtra("liveNo");
        isModifyMode = intent.getBooleanExtra("type", false);
        hostCode = intent.getStringExtra("live_host_code");
        if (intent.getSerializableExtra("data_list") != null) {
            // The unchecked cast assumes the serializable extra is an ArrayList of
            // LiveMangerPersonEntity; an empty list is skipped.
            ArrayList<LiveMangerPersonEntity> list = (ArrayList<LiveMangerPersonEntity>) intent.getSerializableExtra("data_list");
            if (list != null && !list.isEmpty()) {
                inLivePersonList.addAll(list);
            }
        }
    }

    @Override
    public String needBaseToolbarProvideTitle() {
        return getString(R.string.live_group_person);
    }

    private void loadData(boolean bIsModify) {
        if (bIsModify) {// use the list passed in
            mliveGroupAdapter.setData(addOrDelete(inLivePersonList));
        } else {// query the managers of the live
            AnchorModel.queryLiveManagerPersonList(liveNo)
                    .subscribe(new MXSimpleObserver<List<LiveMangerPersonEntity>>() {
                        @Override
                        public void onNext(@NonNull List<LiveMangerPersonEntity> userList) {
                            // The server list goes through addOrDelete before reaching the
                            // adapter; on error only the message is shown as a toast.
                            mliveGroupAdapter.setData(addOrDelete(userList));
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            T.s(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; setBackCallback sets the result and finishes in its place.
        setBackCallback();
    }

    // appends the add item (-101) below five people and the delete item (-102) when someone is listed
    private List<LiveMangerPersonEntity> addOrDelete(List<LiveMangerPersonEntity> list) {
        // Counting is done on the list as it grows: 0 people becomes [add] with no delete, because
        // the size is then 1; 1 person becomes person, add, delete; 5 people get no add but do get
        // delete, for a size of 6.
        if (list.size() < 5) {
            list.add(new LiveMangerPersonEntity(-101));
        }
        if(list.size() > 1) {
            list.add(new LiveMangerPersonEntity(-102));
        }
        return list;
    }

    private void setBackCallback() {
        if (mliveGroupAdapter != null) {
            Intent intent = new Intent();
            // Sent even when nothing changed, so the caller always receives the adapter's current
            // users.
            intent.putExtra("data_list", mliveGroupAdapter.getUserData());
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10052 replaces the whole grid with the returned "data_list".
        if (requestCode == 10052 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<LiveMangerPersonEntity> list = (ArrayList<LiveMangerPersonEntity>) data.getSerializableExtra("data_list");
                mliveGroupAdapter.setData(addOrDelete(list));
            }
        } else if (requestCode == 10053 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<LiveMangerPersonEntity> list = (ArrayList<LiveMangerPersonEntity>) data.getSerializableExtra("live_adminlist");
                // Returned admins from 10053 are placed after the users already shown, then the
                // markers are added again.
                list.addAll(0, mliveGroupAdapter.getUserData());
                mliveGroupAdapter.setData(addOrDelete(list));
            }
        }
    }
}
