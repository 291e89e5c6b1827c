/*
 * Diff-based list adapter for the products in a live room. Each full bind copies the viewer's role
 * flags (operator, creator, replay) from the products view model into the row binding, shows a
 * badge when the product has a positive sort number, and wires the row's tap targets. A partial
 * bind refreshes only the product data. Putting a product up on screen or taking it down is
 * delegated to the view model.
 */
package com.lorranor.business.live.business.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseDiffAdapter;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.viewmodel.LiveRoomProductsViewModel;
import com.lorranor.business.live.databinding.ItemLiveRoomProductsBinding;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

/**
 * 直播间商品列表Adapter
 */
public class LiveRoomProductsAdapter extends BaseDiffAdapter<LiveRoomProductEntity, LiveRoomProductsAdapter.ViewHolder> {

    private Context context;
    private LiveRoomProductsViewModel viewModel;

    public LiveRoomProductsAdapter(Context context, LiveRoomProductsViewModel viewModel, Class<LiveRoomProductEntity> clazz) {
        super(clazz);
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public void bindViewAndData(ViewHolder holder, int position, LiveRoomProductEntity data) {
        // The role flags are read from the view model on every full bind, so rows that are bound
        // again after a role change pick up the new values.
        holder.binding.setOperator(viewModel.isOperator());
        holder.binding.setCreator(viewModel.isCreator());
        holder.binding.setReplay(viewModel.isReplay());
        holder.binding.setData(data);

        // Example: a sortNum of 3 shows the badge view, and 0 or a negative number hides it. Both
        // branches set visibility because rows are recycled.
        if (data.sortNum > 0) {
            holder.binding.textView274.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textView274.setVisibility(View.GONE);
        }

        // The label and the whole row both go to the same product handler and pass the same
        // throttle tag, "product", with a window of 1000.
        holder.binding.textView276.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick(1000, "product")) {
                return;
            }
            onProductClick(holder);
        });

        holder.binding.clItemLiveRoomProducts.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick(1000, "product")) {
                return;
            }
            onProductClick(holder);
        });

        holder.binding.textView275.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick(1000, "updown")) {
                return;
            }
            // The item is looked up by the holder's layout position at tap time, not the position
            // captured at bind, so a row that moved after binding acts on its current product. A
            // null item is ignored.
            LiveRoomProductEntity item = getItemData(holder.getLayoutPosition());
            if (item == null) {
                return;
            }
            viewModel.operateProductUpDownScreen(item);
        });
    }


    @Override
    public void bindPartViewAndData(ViewHolder holder, int position, LiveRoomProductEntity data) {
        // Only the data variable is updated; the flags, badge visibility and listeners keep the
        // values from the last full bind.
        holder.binding.setData(data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's context and are not attached to the parent, as
        // RecyclerView expects of onCreateViewHolder.
        return new ViewHolder((ItemLiveRoomProductsBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_live_room_products, parent, false));
    }

    private void onProductClick(ViewHolder holder) {
    }

    class ViewHolder extends SimpleViewModelViewHolder<ItemLiveRoomProductsBinding> {

        ViewHolder(@NonNull ItemLiveRoomProductsBinding binding) {
            super(binding);
        }
    }

}
