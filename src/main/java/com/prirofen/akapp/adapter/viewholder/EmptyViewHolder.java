/*
 * Shows the empty-list row from view_empty_layout. Its button posts a MESSAGE_GO_HOME message on
 * the default EventBus. When the holder is built with mode 1, the button first finishes the
 * hosting Activity.
 */
package com.prirofen.akapp.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.welrerio.common.config.AppConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class EmptyViewHolder<T>  extends BaseViewHolder<T> {

    /**
     * Only the value 1 changes what the button does; 0 and every other value just post the event.
     */
    private int clickMode = 0;

    public TextView goChooseButton = $(R.id.tv_go_choose_goods);
    public TextView describeText = $(R.id.tv_describe);

    public EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_empty_layout);
    }

    @Override
    public void setData(T t) {
        super.setData(t);
        goChooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // getContext() is cast to Activity, so mode 1 relies on the row's context being an
             // Activity.
             if(clickMode==1){
                 ((Activity) getContext()).finish();
                }
             EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_GO_HOME"));
            }
        });
    }

    public EmptyViewHolder(ViewGroup parent,int mode) {
        super(parent, R.layout.view_empty_layout);
        clickMode = mode;
    }
}
