/*
 * Calendar entry for a study tour that extends MaterialBean with location, timing, status, member
 * and descriptive fields. Besides getters and setters, it derives display text.
 * getYouXueLocationDesc joins the formatted push time with the province and city. getYuGaoDesc
 * wraps the formatted start time in fixed Chinese text. Both build on the two formatting getters,
 * which turn a zero timestamp or any formatting exception into an empty string.
 */
package com.prirofen.akapp.business.material.entity;

import androidx.annotation.Keep;

import com.bridalix.android.library.kit.util.akc.DateUtils;
import com.bridalix.arch.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

@Keep
public class YouXueCalendarBean extends MaterialBean {
    private String city;
    private long endTime;
    private List<MemberBean> memberList;
    private String province;
    private long pushTime;
    private long startTime;
    private int status;
    private String studytourDesc;
    private String studytourId;
    private String studytourLogo;
    private String studytourTitle;

    @Override
    public int getItemType() {
        // Every instance reports item type 1, overriding the value from MaterialBean.
        return 1;
    }

    public String getCity() {
        return this.city;
    }

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * A pushTime of 0 returns "" with no formatting. Any other value is read as epoch milliseconds
     * and formatted as year, month and day separated by dots, in the device's default time zone.
     */
    public String getFormatPushTime() {
        if (this.pushTime == 0L) {
            return "";
        }
        try {
            // A new formatter is built on each call, so no formatter state is shared between
            // callers. Any exception gives "" rather than failing the caller.
            return new SimpleDateFormat("yyyy.MM.dd").format(Long.valueOf(this.pushTime));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A startTime of 0 returns "". Otherwise DateUtils formats the value and every space is
     * removed from its output, so the result contains no blanks; any exception gives "".
     */
    public String getFormatStartTime() {
        long startTime = this.startTime;
        if (startTime == 0) {
            return "";
        }
        try {
            return DateUtils.formatTime(startTime).replace(" ", "");
        } catch (Exception e) {
            return "";
        }
    }

    public List<MemberBean> getMemberList() {
        return this.memberList;
    }

    public String getProvince() {
        return this.province;
    }

    public long getPushTime() {
        return this.pushTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStudytourDesc() {
        return this.studytourDesc;
    }

    public String getStudytourId() {
        return this.studytourId;
    }

    public String getStudytourLogo() {
        return this.studytourLogo;
    }

    public String getStudytourTitle() {
        return this.studytourTitle;
    }

    /**
     * Each part is added only when it is non-empty, in the order push date, province, city. The
     * first two parts are followed by a space, and the city is followed by nothing. For example, a
     * push date and province with no city give "date province " with a trailing space, while all
     * three empty give "".
     */
    public String getYouXueLocationDesc() {
        StringBuilder sb = new StringBuilder();
        String formatPushTime = getFormatPushTime();
        if (!StringUtils.isEmpty(formatPushTime)) {
            sb.append(formatPushTime);
            sb.append(" ");
        }

        if (!StringUtils.isEmpty(this.province)) {
            sb.append(this.province);
            sb.append(" ");
        }

        if (!StringUtils.isEmpty(this.city)) {
            sb.append(this.city);
            sb.append("");
        }

        return sb.toString();
    }

    /**
     * Returns "" when the formatted start time is empty. Otherwise the result is the 游学预告 prefix,
     * the space-free time and the 开始 suffix, with no separators between them.
     */
    public String getYuGaoDesc() {
        StringBuilder sb = new StringBuilder();
        String formatStartTime = getFormatStartTime();
        if (!StringUtils.isEmpty(formatStartTime)) {
            sb.append("游学预告");
            sb.append(formatStartTime);
            sb.append("开始");
        }

        return sb.toString();
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMemberList(List<MemberBean> memberList) {
        this.memberList = memberList;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudytourDesc(String studytourDesc) {
        this.studytourDesc = studytourDesc;
    }

    public void setStudytourId(String studytourId) {
        this.studytourId = studytourId;
    }

    public void setStudytourLogo(String studytourLogo) {
        this.studytourLogo = studytourLogo;
    }

    public void setStudytourTitle(String studytourTitle) {
        this.studytourTitle = studytourTitle;
    }
}
