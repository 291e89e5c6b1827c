/*
 * Binds live-brand entries into rows of a BaseQuickAdapter list: logo, name, product count, tags,
 * member level, a start or end countdown and a copy-time button. convert decides each row's
 * visibility from the item's status, begin-time-title flag and top-show flag. Taps on the copy
 * button are reported to an optional listener as event 1. It also reads a one-shot flag from the
 * app config to show a hint popup beside the copy button, which needs the Context stored by the
 * single-argument constructor.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.widget.BottomDialog;
import com.welrerio.common.App;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.prirofen.akapp.utils.DateUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class LiveSideAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    private OnItemEventListener eventListener;
    private Context context;

    /**
     * Uses the brand row layout with an empty list and keeps the Context for later popup
     * inflation; the two-argument constructor does not set it.
     */
    public LiveSideAdapter(Context context) {
        this(R.layout.item_screen_brand_layout1, new ArrayList<>());
        this.context = context;
    }

    public void setEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public LiveSideAdapter(int todayLayout, @Nullable List<LiveInfo> todayList) {
        super(todayLayout, todayList);
    }

    public interface OnItemEventListener {
        void onItemEvent(int eventId, LiveInfo item, Object param, int position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LiveInfo item) {
        String pinpaiUrl = item.getPinpaiurl();
        if (!StringUtils.isEmpty(pinpaiUrl)) {
            MXImageLoader.with(helper.itemView.getContext())
                    .load(pinpaiUrl)
                    .into((ImageView) helper.getView(R.id.headImage));
        }
        // In this library, setGone with true makes the view visible, so the bottom view shows only
        // under the last row.
        if (helper.getAdapterPosition() == (getItemCount() - 1)) {
            helper.setGone(R.id.item_screen_brand_bottom,true);

        } else {
            helper.setGone(R.id.item_screen_brand_bottom,false);
        }

        TextView vipNewImage = helper.getView(R.id.vip_new);
        ImageView live_qiang = helper.getView(R.id.live_qiang);
        ImageView vip_yugao = helper.getView(R.id.vip_yugao);
        ImageView vip_level = helper.getView(R.id.vip_level);

        // These defaults are applied on every bind before the status branches below, so a recycled
        // row always starts from them.
        helper.setGone(R.id.copy_live_time, false);
        helper.setGone(R.id.brand_total_number_tv, false);
        helper.setGone(R.id.brand_hot_materail, item.getFodderLabel() == 1);
        helper.setGone(R.id.brand_title_time, item.isBeginTimeTitle());
        helper.setText(R.id.brand_total_number_tv, item.getOnlineProductCount() + "款");
        helper.setText(R.id.brand_name_tv, item.getPinpaiming());
        helper.addOnClickListener(R.id.copy_live_time);
        helper.addOnClickListener(R.id.content);
        if (item.isBeginTimeTitle()) {
            // The begin timestamp is in seconds; the 1000L factor turns it into milliseconds using
            // long arithmetic, e.g. 90 becomes 90000.
            long beginTimeTS = item.getBegintimestamp() * 1000L;
            helper.setGone(R.id.brand_title_time, true);
            helper.setGone(R.id.brand_begin_time_tv, true);
            helper.setText(R.id.brand_begin_time_tv, DateUtils.getRelativeDayLabel(beginTimeTS) + "·" + DateUtils.formatWithPattern(beginTimeTS, "HH:mm"));
        } else if (item.isTopShow()) {
            helper.setGone(R.id.brand_title_time, true);
            helper.setGone(R.id.brand_begin_time_tv, true);
            // Top-show items without a begin-time title get this fixed label in place of a day and
            // time.
            helper.setText(R.id.brand_begin_time_tv, "热播品牌");
        }

        ((ImageView) helper.getView(R.id.copy_live_time)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onItemEvent(1, item, null, helper.getAdapterPosition());//复制时间
                }

            }
        });
        BottomDialog.setLiveTags(helper.itemView.getContext(), vipNewImage, vip_yugao, live_qiang, item, false);
        // Integer.parseInt throws NumberFormatException if the member level string is null or not
        // a whole number.
        BottomDialog.setMemberLevel(vip_level, Integer.parseInt(item.getMemberLevels()));
        // Status 1 counts down to the begin time and shows the copy button unless the item is
        // top-show. Any other status counts down to the end time, shows the product count and
        // hides the copy button.
        if (item.getStatu() == 1) {
            if (item.isTopShow()) {
                helper.setGone(R.id.copy_live_time, false);
            } else {
                helper.setGone(R.id.copy_live_time, true);
                // The flag defaults to false and is written back as false once the popup is shown,
                // so the hint appears only on the first eligible bind after it becomes true.
                boolean isEnableShowCopyTrailerLive = App.getAppConfig().get("MESSAGE_EVENT_COPY_TRAILER_LIVE_NAME", false);
                if (isEnableShowCopyTrailerLive) {
                    showCopyPopup(helper.getView(R.id.copy_live_time));
                    App.getAppConfig().set("MESSAGE_EVENT_COPY_TRAILER_LIVE_NAME", false);
                }
            }
            helper.setGone(R.id.brand_total_number_tv, false);
            helper.setText(R.id.brand_end_time_tv, DateUtils.formatCountdown(item.getBegintimestamp(), "距开始"));
        } else {
            helper.setGone(R.id.brand_total_number_tv, true);
            helper.setText(R.id.brand_end_time_tv, DateUtils.formatCountdown(item.getEndtimestamp(), "距结束"));
            helper.setGone(R.id.copy_live_time, false);
        }

    }

    private void showCopyPopup(ImageView anchor) {
        View popView = LayoutInflater.from(context).inflate(R.layout.copy_live_popu_layout, null, false);

        // Builds a focusable window 220 by 80 dp in size; the transparent background together with
        // outside touchability lets a tap outside close it.
        PopupWindow popupWindow = new PopupWindow(popView, UIUtil.dip2px(context, 220), UIUtil.dip2px(context, 80), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 设置好参数之后再show
        popupWindow.showAsDropDown(anchor, UIUtil.dip2px(context, -145), UIUtil.dip2px(context, 8));
        ImageView imageView = popView.findViewById(R.id.close_copy);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

}
