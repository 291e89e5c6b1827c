/*
 * Binds one selectable row in a list of members to remove. modelToView copies the entity's
 * availability, selection, remark and avatar into observable fields and decides whether the bottom
 * divider shows. onItemClick flips the same entity's chosen flag in place, calls the adapter's
 * notifyDataUpdated, and posts a LiveDeleteCountEvent on the default EventBus. The selection state
 * lives on the entity, not on this view model, so the row only reflects a toggle once it is
 * rebound.
 */
package com.lorranor.business.live.manage.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.viewmodel.IBaseViewModel;
import com.lorranor.business.live.databinding.ItemLiveDeleteMemberBinding;
import com.lorranor.business.live.manage.view.adapter.LiveDeleteMemberAdapter;
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity;
import com.lorranor.live.sdk.business.event.LiveDeleteCountEvent;

import org.greenrobot.eventbus.EventBus;

public class ItemLiveDeleteMemberViewModel implements IBaseViewModel<LiveMangerPersonEntity> {

    private LiveDeleteMemberAdapter adapter;
    private RecyclerView.ViewHolder viewHolder;
    private ItemLiveDeleteMemberBinding binding;

    public ObservableBoolean available = new ObservableBoolean(true);
    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> avatar = new ObservableField<>("");
    public ObservableInt bottomLineShowing = new ObservableInt(View.GONE);

    public ItemLiveDeleteMemberViewModel(LiveDeleteMemberAdapter adapter, RecyclerView.ViewHolder viewHolder, ItemLiveDeleteMemberBinding binding) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.binding = binding;
    }

    public void onItemClick(View v) {
        // A negative layout position (RecyclerView.NO_POSITION is -1) means the holder is not laid
        // out, so the click is dropped before any data lookup.
        if (viewHolder.getLayoutPosition() >= 0) {
            int position = viewHolder.getLayoutPosition();
            LiveMangerPersonEntity data = adapter.getItemData(position);
            if (data != null) {
                // Unavailable rows ignore clicks entirely, so no toggle happens and no count event
                // is posted.
                if (!data.unavailable) {
                    data.chosen = !data.chosen;
                    adapter.notifyDataUpdated();
                    // The event carries no payload, so listeners must recount the chosen entities
                    // themselves.
                    EventBus.getDefault().post(new LiveDeleteCountEvent());
                }
            }
        }
    }

    @Override
    public void modelToView(LiveMangerPersonEntity userEntity) {
        available.set(!userEntity.unavailable);
        checked.set(userEntity.chosen);
        name.set(userEntity.remark);
        avatar.set(userEntity.avatar);

        // The divider decision uses the adapter position, while the click handler uses the layout
        // position.
        if (adapter.isNeedShowBottomLine(viewHolder.getAdapterPosition())) {
            bottomLineShowing.set(View.VISIBLE);
        } else {
            bottomLineShowing.set(View.GONE);
        }
        binding.setData(userEntity);
    }

    @Override
    public void destroy() {

    }
}
