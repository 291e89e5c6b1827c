/*
 * Row view for one LiveInfo: the constructor finds the child views once, and setData fills them on
 * each bind. Each row shows an optional section header, the logo, the name, tag and VIP badges,
 * the product count, a countdown and a radio mark. The header and radio state come from flags set
 * on the item by the fragment's getTimeTopList and onSelected.
 */
package com.prirofen.akapp.activity.sharing_activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.widget.ColorFilterImageView;
import com.welrerio.common.App;
import com.welrerio.common.entity.MemberUserInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;

public class SharingActivitiesHolder extends BaseViewHolder<LiveInfo> {

    private TextView tv_date;
    private ColorFilterImageView iv_logo;
    private TextView tv_name;
    private TextView tv_new;
    private ImageView vip_level;
    private ImageView iv_rob;
    private TextView tv_number;
    private TextView tv_end_time;
    private ImageView iv_selected;

    public SharingActivitiesHolder(ViewGroup parent) {
        // The base holder inflates item_activities_layout into the parent; $ looks up its child
        // views.
        super(parent, R.layout.item_activities_layout);
        tv_date = $(R.id.tv_date);
        iv_logo = $(R.id.iv_logo);
        tv_name = $(R.id.tv_name);
        tv_new = $(R.id.tv_new);
        vip_level = $(R.id.vip_level);
        iv_rob = $(R.id.iv_rob);
        tv_number = $(R.id.tv_number);
        tv_end_time = $(R.id.tv_end_time);
        iv_selected = $(R.id.iv_selected);
    }

    @Override
    public void setData(LiveInfo data) {
        super.setData(data);

        // Hidden first because rows are recycled, so a reused row would otherwise keep a stale
        // header.
        tv_date.setVisibility(View.GONE);
        // A day header is shown as "day·friendly time"; otherwise the "热播品牌" header is shown on
        // the first pinned item.
        if (data.isBeginTimeTitle()) {
            tv_date.setVisibility(View.VISIBLE);
            long timestamp = data.getBegintimestamp() * 1000L;
            tv_date.setText(DateUtils.timeStamp2Date2Day5(timestamp) + "·" + DateUtils.friendly_time4(timestamp));
        } else if (data.isTopShow()) {
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText("热播品牌");
        }

        MXImageLoader.get().with(getContext()).load(data.getPinpaiurl()).into(iv_logo);
        tv_name.setText(data.getPinpaiming());
        setRob(data.getTop());
        setMark(data);
        // memberLevels arrives as a string and must be a decimal integer, or parseInt throws.
        setVipLevel(Integer.parseInt(data.getMemberLevels()));

        // statu 1 marks a preview: the count is hidden and the countdown runs to the start; any
        // other statu shows the count and counts down to the end.
        if (data.getStatu() == 1) {
            tv_number.setVisibility(View.GONE);
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(data.getOnlineProductCount() + "款");
        }

        if (data.getStatu() == 1) {
            // liveTimeDes receives the raw timestamp together with the prefix that labels the
            // countdown.
            tv_end_time.setText(DateUtils.liveTimeDes(data.getBegintimestamp(), "距开始"));
        } else {
            tv_end_time.setText(DateUtils.liveTimeDes(data.getEndtimestamp(), "距结束"));
        }
        // Both branches set the image because recycled rows must drop any earlier selection mark.
        if (data.isSelected()) {
            iv_selected.setImageResource(R.drawable.radio_checked);
        } else {
            iv_selected.setImageResource(R.drawable.radio_unchecked);
        }
    }

    /**
     * The first matching rule wins: isfirst 1 gives "新品首发", then statu 1 gives "预告", then liveType
     * 2 gives "品牌日", then a start on today's date gives "New"; otherwise the tag is hidden.
     * Example: a preview with isfirst 1 shows "新品首发", not "预告".
     */
    private void setMark(LiveInfo data) {
        String stamp2Date = DateUtils.timeStamp2Date2Day(System.currentTimeMillis());
        String stamp2Date1 = DateUtils.timeStamp2Date2Day(data.getBegintimestamp() * 1000L);
        if (data.getIsfirst() == 1) {
            tv_new.setVisibility(View.VISIBLE);
            tv_new.setText("新品首发");
            tv_new.setBackgroundResource(R.drawable.btn_bg_red);
        } else if (data.getStatu() == 1) {
            tv_new.setVisibility(View.VISIBLE);
            tv_new.setText("预告");
            tv_new.setBackgroundResource(R.drawable.btn_bg_yellow);
        } else if (data.getLiveType() == 2) {
            tv_new.setVisibility(View.VISIBLE);
            tv_new.setText("品牌日");
            tv_new.setBackgroundResource(R.drawable.btn_bg_blue);
        } else if (stamp2Date.equals(stamp2Date1)) {
            tv_new.setVisibility(View.VISIBLE);
            tv_new.setText("New");
            tv_new.setBackgroundResource(R.drawable.btn_bg_red);
        } else {
            tv_new.setVisibility(View.GONE);
        }
    }

    /**
     * Only pinned items (top 1), the same ones getTimeTopList moves to the front, show the rob
     * icon.
     */
    private void setRob(int top) {
        if (top == 1) {
            iv_rob.setVisibility(View.VISIBLE);
            MXImageLoader.get().with(getContext()).load(R.drawable.qiang_icon).into(iv_rob);
        } else {
            iv_rob.setVisibility(View.GONE);
        }
    }

    /**
     * levels only decides visibility; the badge image follows the current member's level, with
     * levels 1 to 5 mapped to vip1 to vip5, and it is hidden when there is no member info.
     */
    private void setVipLevel(int levels) {
        MemberUserInfo info = App.getAppConfig().getMemberUserInfo();
        if (levels > 0 && info != null) {
            vip_level.setVisibility(View.VISIBLE);
            switch (Integer.parseInt(info.getMemberLevel())) {
                case 1:
                    vip_level.setImageResource(R.drawable.vip1);
                    break;
                case 2:
                    vip_level.setImageResource(R.drawable.vip2);
                    break;
                case 3:
                    vip_level.setImageResource(R.drawable.vip3);
                    break;
                case 4:
                    vip_level.setImageResource(R.drawable.vip4);
                    break;
                case 5:
                    vip_level.setImageResource(R.drawable.vip5);
                    break;
            }
        } else {
            vip_level.setVisibility(View.GONE);
        }
    }
}
