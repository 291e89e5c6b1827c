/*
 * Shows a push message as a dialog-style screen opened through the route path on the class.
 * initData parses a JSON extra into a PushMessage, logs an exposure event and fills the title and
 * text. It shows the link button and its divider only when the message has a link title. Tapping
 * the message body opens its URL in a web page and closes, while the close button only closes.
 * onNewIntent stores the new intent and repeats initData, so a later push replaces the shown one
 * in place; finish sets AppConfig.CART_LIST_REFRESH to 0, and onDestroy sets it to 1 and clears
 * all notifications.
 */
package com.prirofen.akapp.activity.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.PushMessage;
import com.prirofen.akapp.utils.NotificationUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.config.AppConfig;
import com.alibaba.fastjson.JSON;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent;
import com.bridalix.arch.utils.StringUtils;

@Route("/message/pushMessage")
public class NoticeStyleDialog extends FragmentActivity{
    TextView one_style_title;
    TextView one_style_content;
    TextView one_style_close;
    View look_product_line;
    TextView look_product;
    LinearLayout ll_one_style;
    PushMessage pushMessage;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_notice_style_dialog);
        one_style_title = findViewById(R.id.notice_style_title);
        one_style_content = findViewById(R.id.notice_style_content);
        one_style_close = findViewById(R.id.notice_style_close);
        look_product_line = findViewById(R.id.look_product_line);
        look_product = findViewById(R.id.look_product);
        ll_one_style = findViewById(R.id.ll_one_style);
        initData();

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }
    private void initData() {
        String str = getIntent().getStringExtra("MESSAGE_EVENT_PUSH_MESSAGE");
        // pushMessage is assigned inside the condition. An empty extra leaves the previous message
        // in place, while a parse that yields null sets it to null and skips the view updates.
        if (!StringUtils.isEmpty(str)
                && (pushMessage = JSON.parseObject(str, PushMessage.class)) != null) {
            Mark.get().track(this, new ResourceExposeEvent(this).resourceName(pushMessage.getTitle()).resourceType("消息push").resourceUrl(pushMessage.getUrl()).btnName(pushMessage.getUrlTitle()));
            // An expireTime of 0 means no expiry. Otherwise, for example, expireTime 1000 and a
            // current time of 1500 give 500 > 0, so the screen closes; finish only schedules that,
            // so the views below are still filled.
            if (pushMessage.getExpireTime()!=0&&(System.currentTimeMillis()-pushMessage.getExpireTime())>0){
                finish();
            }
            one_style_title.setText(pushMessage.getTitle());
            one_style_content.setText(pushMessage.getMessage());
            if (!StringUtils.isEmpty(pushMessage.getUrlTitle())) {
                look_product.setText(pushMessage.getUrlTitle());
                look_product.setVisibility(View.VISIBLE);
                look_product_line.setVisibility(View.VISIBLE);
            } else {
                look_product.setVisibility(View.GONE);
                look_product_line.setVisibility(View.GONE);
            }
        }
        one_style_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_one_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so after onNewIntent a click uses the newest
                // message; without a URL the click just closes the screen.
                if(pushMessage !=null&&!StringUtils.isEmpty(pushMessage.getUrl())){
                    RouterUtilKt.startWeb(NoticeStyleDialog.this,pushMessage.getUrl());
                }
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.CART_LIST_REFRESH=1;
        NotificationUtils.cancelAll(this);
    }
    @Override
    public void finish() {
        super.finish();
        AppConfig.CART_LIST_REFRESH=0;
    }
}
