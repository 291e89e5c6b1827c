/*
 * Drives one product cell of the TV trailer list and binds a LiveRoomProductEntity directly rather
 * than a wrapper item. bindItem fills the title, image, price, subtitle and position observables
 * and wires two click handlers. The cell itself opens the product and logs a click, and the
 * QR-code button builds a LiveQrCodeViewModel for the product and asks the navigator to show it.
 * The activity and trailer detail come from the constructor and serve every item later bound to
 * this holder. Unlike the other product cell, this one sets no size.
 */
package com.lorranor.business.live.trailer.viewmodel;

import android.app.Activity;
import androidx.databinding.ObservableField;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.widget.recycler.basediff.IBaseDataOperate;
import com.lorranor.business.live.common.model.LiveModel;
import com.lorranor.business.live.common.model.LiveSPM;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.business.live.databinding.LiveItemTrailerProductForTvBinding;
import com.lorranor.foundation.scaffold.recycler.BaseItemViewModel;
import com.lorranor.foundation.util.money.CurrencyUtils;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveXiangdianActivityEntity;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class ItemTVTrailerProductForViewModel extends BaseItemViewModel {

    public ObservableField<CharSequence> productTitle = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> position = new ObservableField<>();

    private LiveItemTrailerProductForTvBinding binding;
    /**
     * Package-private, unlike the matching fields of the other product cell; the QR-code listener
     * reads both when tapped.
     */
    Activity activity;
    LiveTrailerDetailEntity trailerDetail;
    private RecyclerView.ViewHolder viewHolder;

    /**
     * Casts the adapter item to LiveRoomProductEntity; other types throw ClassCastException.
     */
    @Override
    public void bind(Object data) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        bindItem((LiveRoomProductEntity) data);
    }

    public ItemTVTrailerProductForViewModel(Activity activity, LiveTrailerDetailEntity trailerDetail, IBaseDataOperate<LiveRoomProductEntity> dataOperate,
                                            RecyclerView.ViewHolder holder, LiveItemTrailerProductForTvBinding binding) {
        super(dataOperate, holder);
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.binding = binding;
        this.viewHolder = holder;
        this.activity = activity;
        this.trailerDetail = trailerDetail;
    }

    public void bindItem(LiveRoomProductEntity productItem) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        productTitle.set(CommonEntityHelper.buildTitle(productItem));
        imageUrl.set(productItem.ossUrl);
        price.set(CurrencyUtils.formatPlain(productItem.salePrice));
        // OR-ing keeps the paint's other flags, and repeating it on each rebind changes nothing
        // once the bit is set.
        binding.originalPriceText.getPaint().setFlags(binding.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        subtitle.set(CommonEntityHelper.buildSubtitle(productItem));

        // Fixed at bind time, so it shows the row where the item was last bound.
        position.set(viewHolder.getLayoutPosition() + "");
        binding.productLayout.setOnClickListener(this::onClick);
        // Each bind replaces the old QR listener with a new one. The listener reads getData() at
        // tap time, so it uses whichever item is bound then.
        binding.qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRoomProductEntity item = (LiveRoomProductEntity) getData();

                // The QR view model takes the trailer's live number and the product code, and then
                // receives the product's image URL, code, name and sale price.
                LiveQrCodeViewModel codeViewModel = new LiveQrCodeViewModel(trailerDetail.liveNo, item.productCode);
                codeViewModel.setProduct(item.ossUrl,item.productCode,item.productName,item.salePrice);
                LiveModel.getInstance().getNavigator().showQrCode(activity, codeViewModel);
            }
        });
    }


    private void onClick(View view) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Rapid repeat taps are dropped before navigating or tracking.
        if (FastClickJudge.isFastClick()) {
            return;
        }
        LiveRoomProductEntity item = (LiveRoomProductEntity) getData();
        // Needs a bound item and the trailer detail; otherwise the tap does nothing.
        if(item != null && trailerDetail != null) {
            LiveModel.getInstance().getNavigator().openProduct(activity,trailerDetail, item);

            ArrayMap<String,Object> params = new ArrayMap<>();
            params.put("liveNo", trailerDetail.liveNo);
            // liveType 20 sets these clicks apart from the other product cell's 10 under the same
            // event code.
            params.put("liveType", 20);
            ArrayMap<String,Object> args = new ArrayMap<>();
            LiveTrailerDetailEntity liveDetail = trailerDetail;
            // Activity number and name come from the first activity, and only when the list is
            // non-empty. The local variable below shadows the Activity field.
            if (liveDetail != null && !AkCollectionUtils.isEmpty(liveDetail.activityList)) {
                LiveXiangdianActivityEntity activity = trailerDetail.activityList.get(0);
                args.put("activityNo", activity.activityId);
                args.put("activityName", activity.activityName);
            }
            args.put("productName", item.productName);
            args.put("productNo", item.productCode);

            LiveSPM.getInstance().trackWithArgs("click", params, args, "2106.167");
        }
    }
}
