/*
 * Lets the user pick which of their own groups to include and returns the pick to the caller as
 * one string. initExtras stores the caller's "data" extra, and doAfterView wires the list and
 * buttons before starting queryOwnGroupDate, which pre-checks the loaded groups from that stored
 * string. Every change to the checks, whether a row tap or the select-all toggle, ends in
 * setCompleteState, which redraws the select-all icon, choseSize and the complete button from the
 * adapter's counts. The complete button returns RESULT_OK with the checked gids joined by commas,
 * or "ZERO" when nothing is checked.
 */
package com.lorranor.business.live.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveShowChooseGroupBinding;
import com.lorranor.business.live.manage.view.adapter.LiveShowGroupAdapter;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveShowOwnGroupEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(value = "/live_show_group")
public class LiveShowChooseGroupActivity extends BaseActivity<ActivityLiveShowChooseGroupBinding> {

    private LiveShowGroupAdapter adapter;

    public ObservableField<Integer> choseSize = new ObservableField<>();

    /**
     * Selection string from the "data" extra, kept until the groups arrive; when it is null or
     * empty, every group starts unchecked.
     */
    private String groupIdString;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_show_choose_group);
    }

    @Override
    public void initExtras(@NonNull Intent extras) {
        super.initExtras(extras);
        groupIdString = extras.getStringExtra("data");
    }

    @Override
    public String needBaseToolbarProvideTitle() {
        return getString(R.string.live_show_group_title);
    }

    @Override
    public void doAfterView() {
        // adapter is created only in this block, which is why queryOwnGroupDate and
        // setCompleteState return early while it is null.
        if (binding != null){
            binding.setActivity(this);
            adapter = new LiveShowGroupAdapter(this);
            ConsistencyLinearLayoutManager layoutManager = new ConsistencyLinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.liveShowOwnGroupList.setLayoutManager(layoutManager);
            binding.liveShowOwnGroupList.setAdapter(adapter);
            adapter.setChooseItemClick(new LiveShowGroupAdapter.ChooseItemClick()
            {
                @Override
                public void onChoose() {
                    setCompleteState();
                }
            });
            binding.tvChooseComplete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Joins the gids of checked rows and adds a comma only while fewer than
                    // checkCount ids have been written, so checked gids 7, 9 and 12 give "7,9,12".
                    // With every group checked the result is still the full list, never "ALL".
                    StringBuilder groupId = new StringBuilder();
                    int checkCount = adapter.getCheckCount();
                    if (checkCount > 0)
                    {
                        int current = 0;
                        for (int i = 0; i < adapter.getItemCount(); i++)
                        {
                            LiveShowOwnGroupEntity entity = adapter.getItemData(i);
                            if (entity != null && entity.isChecked)
                            {
                                groupId.append(entity.gid);
                                current++;
                                if (current < checkCount)
                                {
                                    groupId.append(",");
                                }
                            }
                        }
                    }else {
                        // With nothing checked the result is the marker "ZERO" rather than an
                        // empty string.
                        groupId.append("ZERO");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data",groupId.toString());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });
            binding.tvChooseAll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onChooseAllClick();
                }
            });
            binding.ivChooseAll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onChooseAllClick();
                }
            });
        }

        queryOwnGroupDate();

    }

    private void setCompleteState(){
        if (adapter == null)
        {
            return;
        }
        // The icon mirrors whether every row is checked, and onChooseAllClick reads it back to
        // choose the next toggle.
        binding.ivChooseAll.setSelected(adapter.isCheckAll());
        int checkCount = adapter.getCheckCount();
        choseSize.set(checkCount);
        // For example, 3 checked rows give complete_with_num with 3, while 0 falls back to the
        // plain complete text.
        if (checkCount > 0) {
            binding.tvChooseComplete.setText(getString(R.string.complete_with_num, checkCount));
        } else {
            binding.tvChooseComplete.setText(getString(R.string.common_complete));
        }
    }

    /**
     * Sets every row to the opposite of the icon's state, so a selected icon clears all rows. An
     * empty list changes nothing, but setCompleteState still resets the icon from the adapter.
     */
    private void onChooseAllClick()
    {
        // 全选按钮的被选中状态
        boolean selected = !binding.ivChooseAll.isSelected();
        // list被选中的状态
        if (adapter != null && !AkCollectionUtils.isEmpty(adapter.getData()))
        {
            for (LiveShowOwnGroupEntity candidate : adapter.getData())
            {
                candidate.isChecked = selected;
            }
            adapter.notifyDataUpdated();
        }
        setCompleteState();
    }
    /**
     * Loads the anchor's own groups; those the incoming "data" names ("ALL", or gids joined by
     * commas) come checked.
     */
    private void queryOwnGroupDate() {
        AnchorModel.queryOwnGroupList().subscribe(new MXNetObserver<List<LiveShowOwnGroupEntity>>() {
            @Override
            public void onSuccess(@NonNull List<LiveShowOwnGroupEntity> groups) {
                if (adapter == null) {
                    return;
                }
                // split drops trailing empty strings, so "3,5," gives [3, 5]. A null or empty
                // string gives an empty list, which leaves "ALL" as the only way to check a row.
                List<String> checkedIds = TextUtils.isEmpty(groupIdString) ? new ArrayList<>() : Arrays.asList(groupIdString.split(","));
                for (LiveShowOwnGroupEntity group : groups) {
                    group.isChecked = "ALL".equalsIgnoreCase(groupIdString) || checkedIds.contains(group.gid);
                }
                // Checks are set before setData so the adapter receives the entities already
                // marked; setCompleteState then syncs the icon, the count and the button.
                adapter.setData(groups);
                setCompleteState();
            }

            @Override
            public void onFailed(@NonNull MXNetException e) {
                // The message goes to T.s and no data is set, so the list stays as it was.
                T.s(e.getMessage());
            }
        });
    }
}
