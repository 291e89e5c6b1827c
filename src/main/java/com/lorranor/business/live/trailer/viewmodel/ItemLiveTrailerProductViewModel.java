/*
 * Drives one product cell of the trailer list, sized to half the screen width with a square image.
 * The constructor sizes the cell and keeps the activity, the trailer detail and the view holder.
 * bind casts each item to LiveTrailerDetailItem, and bindItem fills title, image, price, subtitle
 * and position from its productEntity. A tap on the cell opens the product through the navigator
 * and then logs a click with the live number, the first activity if there is one, and the
 * product's name and code.
 */
package com.lorranor.business.live.trailer.viewmodel;

import android.app.Activity;
import androidx.databinding.ObservableField;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.widget.recycler.basediff.IBaseDataOperate;
import com.lorranor.business.live.common.model.LiveModel;
import com.lorranor.business.live.common.model.LiveSPM;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.business.live.databinding.LiveItemTrailerProductBinding;
import com.lorranor.business.live.trailer.model.LiveTrailerDetailItem;
import com.lorranor.foundation.scaffold.recycler.BaseItemViewModel;
import com.lorranor.foundation.util.Ctx;
import com.lorranor.foundation.util.money.CurrencyUtils;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveXiangdianActivityEntity;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class ItemLiveTrailerProductViewModel extends BaseItemViewModel {

    public ObservableField<CharSequence> productTitle = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    /**
     * Holds the adapter layout position as text; it starts null, not empty, until bindItem runs.
     */
    public ObservableField<String> position = new ObservableField<>();

    private LiveItemTrailerProductBinding binding;
    private Activity activity;
    /**
     * Trailer detail passed in at construction and shared by every item bound to this cell; taps
     * do nothing while it is null.
     */
    private LiveTrailerDetailEntity trailerDetail;
    private RecyclerView.ViewHolder viewHolder;

    /**
     * Expects a LiveTrailerDetailItem whose productEntity is non-null, because bindItem reads that
     * entity directly.
     */
    @Override
    public void bind(Object data) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        bindItem((LiveTrailerDetailItem) data);
    }

    public ItemLiveTrailerProductViewModel(Activity activity, LiveTrailerDetailEntity trailerDetail, IBaseDataOperate<LiveTrailerDetailItem> dataOperate,
                                           RecyclerView.ViewHolder holder, LiveItemTrailerProductBinding binding) {
        super(dataOperate, holder);
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.binding = binding;

        // Two cells per row: the screen width minus 20dp, halved. For example, on a 1080px screen
        // where 20dp is 60px, each cell is (1080 - 60) / 2 = 510px wide.
        int width = (ScreenUtil.getScreenWidth(holder.itemView.getContext()) - ScreenUtil.dpToPx(Ctx.getContext(), 20)) / 2;
        // The cell width is written into its existing layout params in place, while the image's
        // params are set back explicitly below.
        binding.productLayout.getLayoutParams().width = width;
        ViewGroup.LayoutParams layoutParams = binding.productImage.getLayoutParams();
        // The image height equals the cell width, which makes the image square.
        layoutParams.height = width;
        binding.productImage.setLayoutParams(layoutParams);

        this.viewHolder = holder;
        this.activity = activity;
        this.trailerDetail = trailerDetail;
    }

    public void bindItem(LiveTrailerDetailItem productItem) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // CommonEntityHelper builds the title and subtitle from the product entity, and the price
        // is the sale price formatted as plain currency text.
        productTitle.set(CommonEntityHelper.buildTitle(productItem.productEntity));
        imageUrl.set(productItem.productEntity.ossUrl);
        price.set(CurrencyUtils.formatPlain(productItem.productEntity.salePrice));
        // Strike-through is added to the paint's existing flags.
        binding.originalPriceText.getPaint().setFlags(binding.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        subtitle.set(CommonEntityHelper.buildSubtitle(productItem.productEntity));

        // Captured at bind time, so if rows move without a rebind, the text keeps the old
        // position.
        position.set(viewHolder.getLayoutPosition() + "");
        // Set on every bind, replacing the previous listener on this reused layout.
        binding.productLayout.setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Rapid repeat taps are dropped before any navigation or tracking.
        if (FastClickJudge.isFastClick()) {
            return;
        }
        LiveTrailerDetailItem item = (LiveTrailerDetailItem) getData();
        // Needs the item's product and the trailer detail; without them the tap neither navigates
        // nor logs.
        if(item != null && item.productEntity != null && trailerDetail != null) {
            // Navigation runs first, so the product page opens before the click is logged.
            LiveModel.getInstance().getNavigator().openProduct(activity,trailerDetail, item.productEntity);
            ArrayMap<String,Object> params = new ArrayMap<>();
            params.put("liveNo", trailerDetail.liveNo);
            // liveType 10 marks clicks from this list; the TV product cell sends 20 under the same
            // event code.
            params.put("liveType", 10);
            ArrayMap<String,Object> args = new ArrayMap<>();
            LiveTrailerDetailEntity trailerDetailEntity = trailerDetail;
            // Activity fields are added only when the trailer has at least one activity, and they
            // are taken from the first one. Product name and code are always added.
            if (trailerDetailEntity != null && !AkCollectionUtils.isEmpty(trailerDetailEntity.activityList)) {
                // This local named activity shadows the Activity field for the rest of the block.
                LiveXiangdianActivityEntity activity = trailerDetail.activityList.get(0);
                args.put("activityNo", activity.activityId);
                args.put("activityName", activity.activityName);
            }
            args.put("productName", item.productEntity.productName);
            args.put("productNo", item.productEntity.productCode);

            LiveSPM.getInstance().trackWithArgs("click", params, args, "2106.167");
        }
    }
}
