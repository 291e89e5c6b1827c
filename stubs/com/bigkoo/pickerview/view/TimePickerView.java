// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a date picker in a dialog with a
// title, subtitle, cancel and confirm; confirm hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final DatePicker picker;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        // Always a plain Dialog here, while the library by default lays the picker over the
        // activity's content view instead of opening a dialog.
        dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.titleBgColor);

        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = button("取消", options.cancelColor);
        TextView title = text(options.title, options.titleColor, options.titleSize);
        TextView submit = button("确定", options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = options.titleTopMargin;
        root.addView(bar, barParams);
        if (options.subTitle != null) {
            LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subParams.bottomMargin = options.titleBottomMargin;
            root.addView(text(options.subTitle, options.subTitleColor, options.subTitleSize), subParams);
        }

        picker = new DatePicker(options.context);
        if (options.startDate != null) picker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) picker.setMaxDate(options.endDate.getTimeInMillis());
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        root.addView(picker);

        cancel.setOnClickListener(v -> dismiss());
        // Unlike the library, which dismisses the picker after confirm, this stub leaves the
        // dialog open; and since only a DatePicker is shown, the Date handed over always has
        // 00:00:00.000 as its time of day, where the library's wheels can also carry hours,
        // minutes and seconds.
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), 0, 0, 0);
            picked.set(Calendar.MILLISECOND, 0);
            if (options.listener != null) options.listener.onTimeSelect(picked.getTime(), v);
        });
        dialog.setContentView(root);
    }

    private TextView text(String value, int color, int sizeSp) {
        TextView view = new TextView(options.context);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        if (color != 0) view.setTextColor(color);
        if (sizeSp > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private TextView button(String label, int color) {
        TextView view = text(label, color, 0);
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
