/*
 * Describes one study tour and turns its status and activityFlag codes into banner and label
 * values. The three banner helpers share one rule: only status 4 with activityFlag 1 or 2 gets a
 * banner, with 2 choosing the pre-sale resources and 1 the on-sale ones. Callers can check
 * _bannerStatusVisible first, because the drawable is null in every other case.
 */
package com.prirofen.akapp.business.youxue.mine.model.entity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.prirofen.akapp.R;
import com.google.gson.annotations.SerializedName;
import com.bridalix.android.library.kit.util.ctx.Ctx;

import java.io.Serializable;

@Keep
public class YXTravelEntity implements Serializable {

    // 研学团ID
    @SerializedName("studytourId")
    public String studyTourId;
    // 研学团名称
    @SerializedName("studytourTitle")
    public String studyTourTitle;
    // 推送时间
    public long pushTime;
    // 省
    public String province;
    // 市
    public String city;
    // 开始时间
    public long startTime;
    // 结束时间
    public long endTime;
    // 研学团描述
    @SerializedName("studytourDesc")
    public String studyTourDesc;
    // 研学团状态
    public int status;
    // 活动标记
    public int activityFlag;

    // 研学团封面图
    @SerializedName("studytourLogo")
    public String studyTourLogo;

    /**
     * Example: status 4 with activityFlag 2 gives the pre-sale shape, and status 3 with any flag
     * gives null.
     */
    public Drawable _getBannerStatusBg() {
        if (status == 4 && activityFlag == 2) {
            return Ctx.get().getResources().getDrawable(R.drawable.yx_shape_label_travel_pre_sale);
        } else if (status == 4 && activityFlag == 1) {
            return Ctx.get().getResources().getDrawable(R.drawable.yx_shape_label_travel_on_sale);
        }
        return null;
    }

    // banner 状态是否需要展示
    public boolean _bannerStatusVisible() {
        return status == 4 && (activityFlag == 2 || activityFlag == 1);
    }

    // 获取要展示的状态描述
    public String _getBannerStatusDesc() {
        if (status == 4 && activityFlag == 2) {
            return Ctx.get().getResources().getString(R.string.yx_travel_pre_sale);
        } else if (status == 4 && activityFlag == 1) {
            return Ctx.get().getResources().getString(R.string.yx_travel_on_sale);
        }
        return "";
    }

    // 获取要展示的状态描述
    public String _getStatusDesc() {
        // Status 2, 3 and 4 map to the trailer, in-progress and end strings; any other status
        // gives an empty string.
        switch (status) {
            case 2:
                return Ctx.get().getResources().getString(R.string.yx_travel_status_trailer);
            case 3:
                return Ctx.get().getResources().getString(R.string.yx_travel_status_ing);
            case 4:
                return Ctx.get().getResources().getString(R.string.yx_travel_status_end);
            default:
                break;
        }
        return "";
    }

    /**
     * Writes back to the fields: a null or empty province or city is replaced with an empty string
     * before joining. For example, province "X" with city null returns "X" and leaves city set to
     * "".
     */
    public String _provinceAndCity() {
        if (TextUtils.isEmpty(province)) {
            province = "";
        }
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        return province + city;
    }

}
