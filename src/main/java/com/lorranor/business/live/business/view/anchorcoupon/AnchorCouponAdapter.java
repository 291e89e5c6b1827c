/*
 * Adapter for the broadcaster's coupon list inside LiveCouponListDialog, built on a diffing base
 * adapter. Each row shows one coupon, a push button and an arrow. The push button opens one shared
 * LiveCouponPushConfirmDialog for the tapped coupon, and the arrow toggles the row's expanded
 * state. _setDescText cuts long descriptions to one line ending in "..." within a width budget
 * computed once in the constructor. The activity is read through the owning dialog, so that dialog
 * must already hold one when the adapter is built.
 */
package com.lorranor.business.live.business.view.anchorcoupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.cyvarel.android.library.style.view.recycler.basediff.BaseDiffAdapter;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogLiveCouponItemBinding;

public class AnchorCouponAdapter
        extends BaseDiffAdapter<LiveAnchorCouponItemEntity, AnchorCouponAdapter.AnchorCouponHolder> {
    private LiveCouponListDialog dialog;
    private String liveNo;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Width in dp allowed for the description; the constructor replaces this starting value.
     */
    private int DESC_TEXT_WIDTH = 126;
    private LiveCouponPushConfirmDialog liveCouponPushConfirmDialog;

    public AnchorCouponAdapter(LiveCouponListDialog dialog, RecyclerView recyclerView, LinearLayoutManager layoutManager, String liveId, Class<LiveAnchorCouponItemEntity> dataClass) {
        super(dataClass);
        this.dialog = dialog;
        this.liveNo = liveId;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        // The budget is the screen width minus 260 dp, converted back to dp. For example, a 360 dp
        // wide screen leaves 100 dp.
        int textRectifyWidth = ScreenUtil.dp2Px(dialog.getActivity(), 260);
        DESC_TEXT_WIDTH = ScreenUtil.px2Dp(dialog.getActivity(), ScreenUtil.getScreenWidth(dialog.getActivity()) - textRectifyWidth);
    }

    @Override
    public void bindViewAndData(AnchorCouponHolder holder, int i, LiveAnchorCouponItemEntity entity) {
        // A null item at the holder's current layout position skips the whole bind, including the
        // listeners.
        final LiveAnchorCouponItemEntity itemData = getItemData(holder.getLayoutPosition());
        if (itemData == null) {
            return;
        }
        holder.binding.setData(itemData);

        holder.binding.idTxtPush.setOnClickListener(v -> {
            // Taps that FastClickJudge reports as rapid repeats are ignored.
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            // Reads the item again at tap time, because the row may now hold a different item than
            // when the listener was set.
            LiveAnchorCouponItemEntity data = getItemData(holder.getLayoutPosition());
            if (data == null || data.data == null) {
                return;
            }
            // Created lazily once and reused for every row; setParam loads the tapped coupon's ids
            // before each show.
            if (liveCouponPushConfirmDialog == null) {
                liveCouponPushConfirmDialog = new LiveCouponPushConfirmDialog(dialog);
            }
            liveCouponPushConfirmDialog.setParam(liveNo, data.data.couponId, data.data.activityId);
            liveCouponPushConfirmDialog.show();
        });

        holder.binding.idImgArrow.setOnClickListener(v -> {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            LiveAnchorCouponItemEntity data = getItemData(holder.getLayoutPosition());
            if (data == null) {
                return;
            }
            // Flips the flag on the shared item object and asks the base adapter to update.
            // diffContent serialises expand too, so the flip counts as a content change.
            data.expand = !data.expand;
            notifyDataUpdated();
            // 检测展开子项是否最后一个可见项，是的话滑动部分距离，使其全部可见
            if (data.expand && (holder.getLayoutPosition() == layoutManager.findLastVisibleItemPosition())) {
                recyclerView.postDelayed(() -> recyclerView.smoothScrollBy(0, ScreenUtil.dp2Px(recyclerView.getContext(), 40)), 50);
            }
        });

        DialogLiveCouponItemBinding dialogLiveCouponItemBinding = holder.binding;
        // Assumes itemData.data is non-null here, unlike the push handler, which checks it.
        _setDescText(dialogLiveCouponItemBinding.idTxtDesc, dialogLiveCouponItemBinding.idImgArrow, itemData.data.couponDesc);

    }

    @Override
    public void bindPartViewAndData(AnchorCouponHolder holder, int i, LiveAnchorCouponItemEntity entity) {
        // Partial rebind: looks the item up by the passed index rather than layout position. It
        // repeats only the data and description steps, so the listeners from the full bind stay in
        // place.
        final LiveAnchorCouponItemEntity itemData = getItemData(i);
        if (itemData == null) {
            return;
        }
        holder.binding.setData(itemData);
        DialogLiveCouponItemBinding dialogLiveCouponItemBinding = holder.binding;
        _setDescText(dialogLiveCouponItemBinding.idTxtDesc, dialogLiveCouponItemBinding.idImgArrow, itemData.data.couponDesc);
    }

    @NonNull
    @Override
    public AnchorCouponHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AnchorCouponHolder(DataBindingUtil.inflate(LayoutInflater.from(dialog.getActivity()), R.layout.dialog_live_coupon_item, viewGroup, false));
    }

    public static class AnchorCouponHolder extends SimpleViewModelViewHolder<DialogLiveCouponItemBinding> {
        public AnchorCouponHolder(@NonNull DialogLiveCouponItemBinding binding) {
            super(binding);
        }
    }

    /**
     * Measures the view at most DESC_TEXT_WIDTH wide, and compares the full text's paint width
     * with that budget. If the text is wider, it keeps the first laid-out line minus three
     * characters, appends "..." and shows the arrow; otherwise it hides the arrow. For example, if
     * the first line ends at index 20, characters 0 to 16 are kept before "...".
     */
    public void _setDescText(TextView textView, ImageView imageView, String text) {
        // Any exception here is printed and leaves the text as already set. Examples are a null
        // text, no layout yet, or a first line shorter than three characters.
        try {
            textView.setText(text);
            float textWidth = ScreenUtil.dpToPx(textView.getContext(), DESC_TEXT_WIDTH);
            textView.measure(View.MeasureSpec.makeMeasureSpec((int) textWidth, View.MeasureSpec.AT_MOST), 0);
            if (textView.getPaint().measureText(text) > textWidth) {
                int endIndex = textView.getLayout().getLineEnd(0) - 3;//末尾加上3个省略符...
                textView.setText(textView.getText().subSequence(0, endIndex) + "...");
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
