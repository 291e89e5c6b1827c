/*
 * Shows the live-show entrance settings passed in as the "data_list" extra and lets the user edit
 * them before sending them back. Rows with defaultValueType 10 are switches stored as "1" or "0"
 * in defaultValue. Rows with type 20 show a group count and open the group chooser with request
 * code 10061, and onActivityResult writes the chooser's string into the entries whose entranceType
 * is 10. The toolbar's complete action posts the whole list in a LiveShowEntryDataEvent on the
 * default EventBus and finishes; nothing is queried or paged, since all data comes from the
 * intent.
 */
package com.lorranor.business.live.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveSettingOpenBinding;
import com.lorranor.business.live.databinding.ItemAdapterLiveShowSettingBinding;
import com.lorranor.foundation.scaffold.pulltorefresh.BasePullToRefresh;
import com.lorranor.foundation.scaffold.pulltorefresh.simple.SimpleRecyclerActivity;
import com.lorranor.foundation.scaffold.threestate.BaseThreeState;
import com.lorranor.live.sdk.business.entity.LiveShowEntranceConfigEntity;
import com.lorranor.live.sdk.business.event.LiveShowEntryDataEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route("/live_show_setting")
public class LiveShowSettingActivity extends SimpleRecyclerActivity<ActivityLiveSettingOpenBinding, ItemAdapterLiveShowSettingBinding, LiveShowEntranceConfigEntity> {

    private LiveShowBottomDialog dialog;

    /**
     * Entries from the intent: doAfterView loads them into the list, onActivityResult edits them
     * directly, and the complete action posts the whole list.
     */
    private List<LiveShowEntranceConfigEntity> mlist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_setting_open);
    }

    @Override
    public void initExtras(@NonNull Intent extras) {
        super.initExtras(extras);
        mlist =  getIntent().getParcelableArrayListExtra("data_list");
    }

    @NonNull
    @Override
    public BasePullToRefresh.Builder initPullToRefresh(BasePullToRefresh.Builder builder) {
        // With no load-more and no query-all, the list holds only what loadAll is given, which
        // matches the empty pageSize, queryMore and queryAll.
        return builder.noNeedLoadMore(true).noNeedQueryAll(true);
    }

    @Override
    public String needBaseToolbarProvideTitle() {
        return  getString(R.string.live_show_setting_title);
    }

    @Override
    public void doAfterView() {

        if (baseToolBarManager != null){
            baseToolBarManager.setToolBarBackground(getResources().getColor(R.color.white))
                    .setRightColorText(getResources().getString(R.string.lab_txt_complete))
                    .setRightColorTextColor(getResources().getColor(R.color.color_FF3679))
                    .setRightColorTextBackground(getResources().getDrawable(R.drawable.live_shape_half_circle_rect_13_ff9ebe))
                    .setRightColorTextClickListener(v -> {
                        // Edits leave this screen only through this event; no activity result is
                        // set.
                        EventBus.getDefault().post(new LiveShowEntryDataEvent(mlist));
                        finish();
                    });
        }

        if (binding != null){
            loadAll(mlist);
        }
    }

    private void showBottomDialog(int type,String desc){
        // The dialog is built once and reused, and setData refreshes it with the tapped row's type
        // and description before each show.
        if (dialog == null) {
            dialog = new LiveShowBottomDialog(this);
        }
        dialog.setData(type,desc);
        dialog.show();
    }


    @Override
    public int itemLayoutId() {
        return R.layout.item_adapter_live_show_setting;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<ItemAdapterLiveShowSettingBinding> holder, int position, LiveShowEntranceConfigEntity data) {
        holder.binding.liveOpenGroupTitle.setText(data.entranceText);
        // Rows branch on defaultValueType; any other value matches no case and leaves the views as
        // they are.
        switch (data.defaultValueType){
            case 10:
                holder.binding.liveCircleSwitch.setVisibility(View.VISIBLE);
                holder.binding.liveCircleSwitchClick.setVisibility(View.VISIBLE);
                holder.binding.liveOpenGroupState.setVisibility(View.GONE);
                // "1" in any case turns the switch on; any other value shows it off.
                holder.binding.liveCircleSwitch.setChecked(data.defaultValue.equalsIgnoreCase("1"));
                break;
            case 20:
                holder.binding.liveCircleSwitch.setVisibility(View.GONE);
                holder.binding.liveCircleSwitchClick.setVisibility(View.GONE);
                holder.binding.liveOpenGroupState.setVisibility(View.VISIBLE);
                // For example, "ALL" shows the all text, "ZERO" or empty shows a count of 0, and
                // "4,8,15" splits into 3 parts and shows a count of 3.
                if ("ALL".equalsIgnoreCase(data.defaultValue)) {
                    holder.binding.liveOpenGroupState.setText(R.string.common_all);
                } else {
                    if ("ZERO".equalsIgnoreCase(data.defaultValue) || TextUtils.isEmpty(data.defaultValue)) {
                        holder.binding.liveOpenGroupState.setText(getString(R.string.live_show_group_count_string,"0"));
                    } else {
                        String[] split = data.defaultValue.split(",");
                        holder.binding.liveOpenGroupState.setText(getString(R.string.live_show_group_count_string,split.length + ""));
                    }
                }
                break;
        }

        // This listener is attached on every bind and passes the row's current defaultValue, so
        // the chooser can pre-check those groups.
        holder.binding.liveOpenGroupState.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LiveShowChooseGroupActivityRouter.builder()
                        .putExtra("data",data.defaultValue)
                        .build().startForResult(LiveShowSettingActivity.this,10061);
            }
        });

        holder.binding.liveCircleSwitchClick.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flip follows the switch's shown state rather than defaultValue, and
                // rebinding then redraws the switch from the new value.
                if (holder.binding.liveCircleSwitch.isChecked()) {
                    data.defaultValue = "0";
                } else {
                    data.defaultValue = "1";
                }
                adapter.notifyDataUpdated();
            }
        });

        holder.binding.liveOpenGroupTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showBottomDialog(data.entranceType,data.entranceDesc);
            }
        });

    }

    @NonNull
    @Override
    public BaseThreeState.Builder initStates(BaseThreeState.Builder builder) {
        return builder.enabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with an intent to request 10061 is applied. The returned string
        // ("ZERO" or a gid list) is copied into every entry whose entranceType is 10, matched by
        // entranceType rather than by the row that was tapped.
        if (requestCode == 10061 && resultCode == Activity.RESULT_OK && data != null) {
            String groupId = data.getStringExtra("data");
            for (LiveShowEntranceConfigEntity entity : mlist) {
                if (entity.entranceType == 10)
                {
                    entity.defaultValue = groupId;
                }
            }
            adapter.notifyDataUpdated();
        }
    }

    @Override
    public int pageSize() {
        return 0;
    }

    @Override
    public void queryMore() {

    }

    @Override
    public void queryAll() {

    }
}
