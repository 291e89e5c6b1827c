/*
 * Renders Achievement items as fixed-width cards showing a time label, a type description and an
 * amount that can be masked with a star placeholder. Tapping a card's tips icon opens an
 * explanatory dialog, clears that item's tip flag and records in the app config that the
 * description was seen. setAllOpen switches the mask for all items at once, and every change
 * redraws the whole list.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.Achievement;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.lib.ui.tools.OnSingleClickListener;
import com.welrerio.common.App;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AchievementAdapter extends BaseQuickAdapter<Achievement, BaseViewHolder> {
    /**
     * Screen width supplied by the caller. Each card is sized to 1/3.5 of it, so three and a half
     * cards fit across.
     */
    private float screenWidth;

    public AchievementAdapter(Context context, float screenWidth) {
        this(R.layout.item_sales_purchase_layout, new ArrayList<Achievement>());
        // mContext is the base adapter's field. The tips click handler casts it to
        // FragmentActivity, so the context passed here must be one or the click throws
        // ClassCastException.
        this.mContext = context;
        this.screenWidth = screenWidth;
    }

    public AchievementAdapter(int layoutResId, @Nullable List<Achievement> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Achievement item) {
        final View rootView = baseViewHolder.itemView;
        // Example: screenWidth 1080 gives 308.57, which the cast below truncates to a width of
        // 308.
        double itemWidth = screenWidth / 3.5;
        final ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = (int) (float) itemWidth;
        rootView.setLayoutParams(layoutParams);

        String full = item.type + "<font color=\"#999999\"></font>";
        baseViewHolder.setText(R.id.type_text, item.time);
        baseViewHolder.setText(R.id.month_amount_des, Html.fromHtml(full));
        baseViewHolder.setText(R.id.amount_tv, formatAmount(item));

        // setGone takes a visible flag. When isOpen is true the real amount shows and the star
        // placeholder is hidden; when it is false the reverse.
        baseViewHolder.setGone(R.id.amount_tv, item.isOpen);
        baseViewHolder.setGone(R.id.amount_tv_star, !item.isOpen);
        ImageView imageView = baseViewHolder.getView(R.id.iv_business_desc_tips);
        imageView.setVisibility(item.showTips ? View.VISIBLE : View.GONE);
        imageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                MyDialogUtils.showEarnDescDialog((FragmentActivity) mContext);
                // The position is read when the click happens rather than captured at bind, so the
                // flag is cleared on whichever item the holder shows at that moment.
                hideTipsAt(baseViewHolder.getLayoutPosition());
                App.getAppConfig().set("KEY_SAVE_EARN_DESC", true);
            }
        });
    }

    /**
     * A null element is skipped, but the full redraw still runs so the icon's visibility is
     * re-evaluated.
     */
    private void hideTipsAt(int position) {
        final Achievement achievement = getData().get(position);
        if (achievement != null) {
            achievement.showTips = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 格式化金额
     */
    private String formatAmount(Achievement item) {
        // dataType 1 items carry a ready-made string in moneyValue, and an empty one falls back to
        // "0.00". Other types store amount in hundredths.
        if (item.dataType == 1) {
            if (StringUtils.isEmpty(item.moneyValue)) {
                return "0.00";
            } else {
                return item.moneyValue;
            }
        } else {
            // Example: amount 1500 becomes 15.0, which is whole, so the result is "15.00". Amount
            // 1234 becomes 12.34 and goes through getNumWith2Decimal, as does every value below
            // 10.
            float amount = (float) item.amount / 100;
            if (amount >= 10) {
                if (amount % 1 == 0) {
                    return (int) amount + ".00";
                } else {
                    String formatStr = amount + "";
                    return StringUtils.getNumWith2Decimal(formatStr);
                }
            } else {
                String formatStr = amount + "";
                return StringUtils.getNumWith2Decimal(formatStr);
            }
        }
    }

    /**
     * The parameter is inverted: true masks every amount and false reveals every amount.
     */
    public void setAllOpen(boolean allClose) {
        for (Achievement item : getData()) {
            item.isOpen = !allClose;
        }
        notifyDataSetChanged();
    }
}
