/*
 * Reward pop-up screen that shows an amount from intent extras and confirms the reward with the
 * server. initData picks a layout by type: 1, 2 or 3 show reward_layout with a matching
 * background, and any other type shows reward_layout1 with the message text. Both buttons call
 * confirmDraw, which sends type and id through EntryManage.confirmdraw; success runs gotoCheck and
 * failure only closes. finish lowers AppConfig.rewardCount, and AppConfig.isRewardDialog is true
 * only between onResume and onPause. initView must run before initData and initLinstener, which
 * use the views it looks up.
 */
package com.prirofen.akapp.activity.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.EntryManage;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.NotificationUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.utils.StringUtils;

import okhttp3.Call;

public class RewardDailog extends FragmentActivity {
    TextView gotoCheck,gotoCheck1;
    RelativeLayout reward_layout,reward_layout1;
    TextView amount_text,amount_text1,amount_message_text;
    String id;
    int type;
    String message;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_dialog_layout);
        initView();
        initData();
        initLinstener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        initLinstener();
    }

    private void initData() {
        Intent intent=getIntent();
        // A missing type extra defaults to 1, so the first background branch is used; a missing
        // amount gives 0.
        type=intent.getIntExtra("type",1);
        id=intent.getStringExtra("id");
        message=intent.getStringExtra("message");
        double amount=intent.getDoubleExtra("amount",0);
        if(type==1||type==2||type==3) {
            reward_layout.setVisibility(View.VISIBLE);
            reward_layout1.setVisibility(View.GONE);
            if(type==1){
                reward_layout.setBackgroundResource(R.drawable.icon_month_reward);
            }else if(type==2){
                reward_layout.setBackgroundResource(R.drawable.icon_inv_reward);
            }else if(type==3){
                reward_layout.setBackgroundResource(R.drawable.icon_team_reward);
            }
            // String concatenation turns the double into text before formatting, so 12.5 becomes
            // "12.5". Amounts of 10^7 or more become exponent text such as "1.0E7".
            amount_text.setText(StringUtils.getNum2Decimal(""+amount));
        }else{
            amount_text1.setText(StringUtils.getNum2Decimal(""+amount));
            reward_layout.setVisibility(View.GONE);
            reward_layout1.setVisibility(View.VISIBLE);
            amount_message_text.setText(message);
        }
    }

    public void initView() {
        gotoCheck=findViewById(R.id.gotoCheck);
        reward_layout=findViewById(R.id.reward_layout);
        amount_text=findViewById(R.id.amount_text);
        gotoCheck1=findViewById(R.id.gotoCheck1);
        reward_layout1=findViewById(R.id.reward_layout1);
        amount_text1=findViewById(R.id.amount_text1);
        amount_message_text=findViewById(R.id.amount_message_text);
    }

    @Override
    public void finish() {
        super.finish();
        // The guard keeps the counter from going negative: at 0 it stays 0, and at 2 it becomes 1.
        if(AppConfig.rewardCount >0){
            AppConfig.rewardCount--;
        }
    }
    public void initLinstener() {
        // setOnClickListener replaces any earlier listener, so running this again from onNewIntent
        // does not stack handlers.
        gotoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDraw();
            }
        });
        gotoCheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDraw();
            }
        });
    }

    /**
     * 确认发奖放奖
     */
    private void confirmDraw(){
        // type is sent as text, so 2 becomes "2". id is whatever the latest intent carried and is
        // null if that extra is absent.
        EntryManage.confirmdraw(this, "" + type, id, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject responsejsonObject, Call call, ApiResponse mResponse) {
                super.onApiSuccess(responsejsonObject, call, mResponse);
                gotoCheck(true);
            }

            @Override
            public void onApiFailed(String code, int status) {
                finish();
            }
        });
    }

    /**
     * 去查看
     */
    private void gotoCheck(boolean isWifi) {
        // finish only schedules the close, so the flag, the sound and the notification clearing
        // below still run on this activity.
        finish();
        App.getAppConfig().set("showGuideAccountAmount",true);
        FileUtils.playAssertsSound(this);
        NotificationUtils.cancelAll(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.isRewardDialog =true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig.isRewardDialog =false;
    }
}
