/*
 * View holder for one product row in the publish flow, whose tap behaviour depends on mode: 1
 * toggles a multi-selection and reports it to the list activity, 2 returns the tapped product as
 * the activity result and closes, and 3 ignores taps but offers delete on long press. Taps are
 * debounced, and products chosen originally are ignored. In multi-select, a new selection is
 * refused with a toast when the host reports its selection full.
 */
package com.prirofen.akapp.business.youxue.publish.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBaseAlertDialog;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity;
import com.prirofen.akapp.business.youxue.publish.view.IPdtChooseSearch;
import com.prirofen.akapp.business.youxue.publish.view.YXEditPublishActivity;
import com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListActivity;
import com.prirofen.akapp.databinding.YxItemPublishPdtBinding;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;

import org.jetbrains.annotations.NotNull;

public class YXPublishPdtListVH extends SimpleViewModelViewHolder<YxItemPublishPdtBinding> {

    private Context context;
    /**
     * Mode 1 is multi-select, 2 single-select and 3 an editable list with long-press delete; the
     * value is also passed to the binding as the publish status.
     */
    private int mode;

    public YXPublishPdtListVH(Context context, @NotNull YXPublishPdtListAdapter adapter, @NotNull ViewGroup parent, int layoutResId, int mode) {
        // Inflates the row without attaching it to the parent, as RecyclerView expects for view
        // holders.
        super(DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false));
        this.context = context;
        this.mode = mode;
    }

    public void bindItem(@NonNull YXPublishPdtListAdapter adapter, int position) {
        YXPdtEntity item = adapter.getItemData(position);
        if (item == null) {
            return;
        }
        binding.setPdtEntity(item);
        binding.setPublishStatus(mode);
        binding.rootLayout.setOnClickListener(v -> {
            if (mode == 3) {
                return;
            }
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // Originally chosen items are locked, and in single-select an item that is already
            // chosen is not sent back again.
            if (item._isOriginChosen || (mode == 2 && item._chosen)) {
                return;
            }
            // When the host's selection is full only deselecting passes; the toast shows a fixed
            // limit of 9.
            if (context != null && context instanceof IPdtChooseSearch && ((IPdtChooseSearch) context).isSelectionFull() && !item._chosen) {
                T.s(context.getResources().getString(R.string.yx_choose_pdt_limit_toast, 9));
                return;
            }
            // The toggle runs before the mode dispatch, so in mode 2 the returned item carries
            // _chosen set to true.
            item._chosen = !item._chosen;
            if (mode == 2) {
                // 单选：带回所选商品并关闭页面
                if (context != null && context instanceof Activity) {
                    Intent intent = new Intent();
                    intent.putExtra("DATA", item);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            } else if (mode == 1) {
                // 多选：切换选中状态
                binding.selectImageView.setImageResource(item._chosen ? R.drawable.yx_ic_publish_select_pdt_checked : R.drawable.yx_ic_publish_select_pdt_default);
                if (context instanceof YXPublishPdtListActivity) {
                    ((YXPublishPdtListActivity) context).updateChosen(item);
                }
            }
        });
        if (mode == 3) {
            binding.rootLayout.setOnLongClickListener(v -> {
                YXBaseAlertDialog dialog = YXBaseAlertDialog.create(((Activity) context))
                        .setContentResId(R.string.yx_delete_pdt_hint).setContentColor(R.color.color_1A1A1A);
                dialog.setButtonOne(context.getResources().getString(R.string.style_cancel), null);
                dialog.setButtonOneColor(ContextCompat.getColor(context, R.color.color_1A1A1A));
                dialog.setButtonTwo(context.getResources().getString(R.string.yx_confirm), v1 -> {
                    // Removes the item object from the adapter data and refreshes the whole list,
                    // then hands the removed item to the edit activity only if it has not been
                    // destroyed.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                    if (context instanceof YXEditPublishActivity && !((YXEditPublishActivity) context).isDestroyed()) {
                        ((YXEditPublishActivity) context).submitPdt(item);
                    }
                });
                dialog.setButtonTwoColor(ContextCompat.getColor(context, R.color.yx_color_FF1010));
                dialog.show();
                return true;
            });
        }
    }
}
