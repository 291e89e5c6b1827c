/*
 * Wraps one inflated trajectory row and looks up its time and content views once, so the adapter
 * can rebind them on reuse.
 */
package com.welrerio.im.ui.chat.adapter.logistics;

import android.view.View;
import android.widget.TextView;

import com.welrerio.im.ui.R;

public class LogisticsTrajectoryHolder implements ILogisticsTrajectoryHolder {
    private View convertView;

    private TextView lt_time;
    private TextView lt_content;
    /**
     * The top, middle and bottom layouts must each contain both ids, or findViewById yields null
     * and the matching setter fails.
     */
    public LogisticsTrajectoryHolder(View view) {
        convertView = view;
        lt_time = (TextView) convertView.findViewById(R.id.lt_time);
        lt_content = (TextView) convertView.findViewById(R.id.lt_content);
    }

    @Override
    public void setTime(String time) {
        lt_time.setText(time);
    }

    @Override
    public void setContent(String content) {
        lt_content.setText(content);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }
}
