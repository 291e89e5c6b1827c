/*
 * Bottom sheet that lists the broadcaster's coupons for the live room named by the "liveNo" extra.
 * onCreate connects an AnchorCouponAdapter to the recycler through one layout manager. Each show
 * reloads the list from AnchorModel.queryAnchorCoupon, then shows either the list or the empty
 * view depending on the item count. The adapter and the push confirmation dialog reach the
 * activity through getActivity.
 */
package com.lorranor.business.live.business.view.anchorcoupon;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogLiveCouponBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveBaseSimpleListResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveCouponItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播优惠券列表弹窗
 */
public class LiveCouponListDialog extends BaseBottomSheetDialog<DialogLiveCouponBinding> {
    private BaseActivity<?> activity;
    private String liveNo;
    private AnchorCouponAdapter adapter;

    public BaseActivity<?> getActivity() {
        return activity;
    }

    public LiveCouponListDialog(BaseActivity<?> activity, Bundle extra) {
        super(activity, extra);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableScrollBottomHide();
        // A missing "liveNo" key yields null, which is passed on to the adapter and the query.
        liveNo = getExtra().getString("liveNo");
        binding.setDialog(this);
        ConsistencyLinearLayoutManager layoutManager = new ConsistencyLinearLayoutManager(activity);
        // One layout manager instance goes to both the adapter and the recycler, so the adapter's
        // findLastVisibleItemPosition matches what is on screen.
        adapter = new AnchorCouponAdapter(this, binding.idRvCoupon, layoutManager, liveNo, LiveAnchorCouponItemEntity.class);
        binding.idRvCoupon.setLayoutManager(layoutManager);
        binding.idRvCoupon.setAdapter(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_live_coupon;
    }

    @Override
    public void show() {
        // super.show comes first because it runs onCreate on the first show, which builds the
        // adapter the query callback uses.
        super.show();
        queryLiveCouponList();
    }

    public void queryLiveCouponList() {
        AnchorModel.queryAnchorCoupon(liveNo, 0).subscribe(new MXNetObserver<LiveBaseSimpleListResponseEntity<LiveCouponItemEntity>>() {
            @Override
            public void onSuccess(@Nullable LiveBaseSimpleListResponseEntity<LiveCouponItemEntity> entity) {
                // Each coupon gets a fresh row that starts collapsed, so reopening the sheet
                // resets any expanded descriptions.
                List<LiveAnchorCouponItemEntity> voucherItems = new ArrayList<>();
                if (entity != null && entity.getList() != null) {
                    for (LiveCouponItemEntity couponItemEntity : entity.getList()) {
                        LiveAnchorCouponItemEntity item = new LiveAnchorCouponItemEntity();
                        item.expand = false;
                        item.data = couponItemEntity;
                        voucherItems.add(item);
                    }
                }
                // A null response or null list gives an empty list, which hides the recycler and
                // shows the empty view.
                adapter.setData(voucherItems);
                binding.idRvCoupon.setVisibility(voucherItems.size() > 0 ? View.VISIBLE : View.GONE);
                binding.idClEmpty.setVisibility(voucherItems.size() > 0 ? View.GONE : View.VISIBLE);

            }

            // A failure changes nothing, so whatever list or empty view was last shown stays
            // visible.
            @Override
            public void onFailed(@NonNull MXNetException e) {
            }
        });
    }


}
