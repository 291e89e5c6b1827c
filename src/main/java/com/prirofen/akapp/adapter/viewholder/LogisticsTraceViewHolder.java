/*
 * Draws one step of a shipment timeline: the step text, its time, two connector lines and a status
 * dot.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.Trace;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LogisticsTraceViewHolder extends BaseViewHolder<Trace> {

    TextView addressText;
    TextView timeText;
    View bottomLine;
    View line;
    ImageView statusIcon;

    public LogisticsTraceViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_logistics_layout);
        addressText = (TextView) $(R.id.logistics_address_tv);
        timeText = (TextView) $(R.id.date_tv);
        bottomLine = $(R.id.bottom_line_view);
        line = $(R.id.line_view);
        statusIcon = (ImageView) $(R.id.logistics_status_iv);

    }

    @Override
    public void setData(Trace trace) {
        addressText.setText(trace.getContent());
        timeText.setText(trace.getTime());
        // The end step hides both connector lines so the timeline stops there. Every other step
        // makes them visible again, which matters because holders are recycled.
        if (trace.isEnd()){
            line.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }else {
            bottomLine.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // The top step gets the red dot and every other step gets the grey one. The two flags are
        // checked separately, so a single step can be both top and end.
        if (trace.isTop()) {
            statusIcon.setImageResource(R.drawable.icon_logistics_status_red);
        }else {
            statusIcon.setImageResource(R.drawable.icon_logistics_status_gray);
        }
    }
}
