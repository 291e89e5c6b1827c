// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: sets up a date picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Stored but never read by this stub's TimePickerView, which always shows a Dialog; in the
     * library the picker is attached inside this view group, or the activity's content view when
     * none is set.
     */
    public ViewGroup decorView;
    public String title;
    public String subTitle;
    public int titleColor;
    public int titleSize;
    public int subTitleColor;
    public int subTitleSize;
    public int titleTopMargin;
    public int titleBottomMargin;
    public int titleBgColor;
    public int cancelColor;
    public int submitColor;
    /**
     * Stored but never used by this stub, whose DatePicker has no wheels to space; in the library
     * it sets the spacing between wheel rows.
     */
    public float lineSpacingMultiplier;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setSubTitleText(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public TimePickerBuilder setSubTitleColor(int color) {
        subTitleColor = color;
        return this;
    }

    public TimePickerBuilder setSubTitleSize(int size) {
        subTitleSize = size;
        return this;
    }

    public TimePickerBuilder setTitleTopMargin(int margin) {
        titleTopMargin = margin;
        return this;
    }

    public TimePickerBuilder setTitleBottomMargin(int margin) {
        titleBottomMargin = margin;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
