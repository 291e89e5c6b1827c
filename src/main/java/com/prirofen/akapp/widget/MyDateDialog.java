package com.prirofen.akapp.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * Picks a month, starting from the given year and month (0-based, as Calendar gives it); the
 * listener gets the year, the month (1-based) and the day as text, with no hour or minute.
 */
public class MyDateDialog {
    private final int year;
    private final int month;
    private final Context context;
    private final IDateDailogListener listener;

    public MyDateDialog(int year, int month, Context context, IDateDailogListener listener) {
        this.year = year;
        this.month = month;
        this.context = context;
        this.listener = listener;
    }

    public void showDialog() {
        new DatePickerDialog(context, (view, y, m, d) -> listener.OnDailogChick(String.valueOf(y),
                String.valueOf(m + 1), String.valueOf(d), "", ""), year, month, 1).show();
    }
}
