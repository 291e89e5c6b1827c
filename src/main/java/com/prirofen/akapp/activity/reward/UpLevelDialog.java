/*
 * Level-up notice screen that shows a title and a message taken from intent extras. Both the close
 * icon and the look button run gotoCheck, which closes the screen, sets showGuideAccountAmount,
 * plays the FileUtils sound and clears notifications. The back key is ignored. finish lowers
 * AppConfig.rewardCount but never below zero, and AppConfig.isUpLevelRewardDialog is true only
 * while the screen is resumed.
 */
package com.prirofen.akapp.activity.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.NotificationUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;

public class UpLevelDialog extends FragmentActivity {
    Button dialog_vip_up_level_look;
    ImageView dialog_vip_up_level_close;
    TextView dialog_vip_up_level_title,dialog_vip_up_level_des;
    String id;
    String message,title;
    int type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_up_level);
        // initView runs first because initData and initLinstener use the views it finds;
        // onNewIntent skips it since the views already exist.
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
        type=intent.getIntExtra("type",1);
        id=intent.getStringExtra("id");
        message=intent.getStringExtra("message");
        title=intent.getStringExtra("title");
        intent.getDoubleExtra("amount",0);
        // A missing title or message extra is null, which setText shows as empty text.
        dialog_vip_up_level_title.setText(title);
        dialog_vip_up_level_des.setText(message);
    }

    public void initView() {
        dialog_vip_up_level_look=findViewById(R.id.dialog_vip_up_level_look);
        dialog_vip_up_level_close=findViewById(R.id.dialog_vip_up_level_close);
        dialog_vip_up_level_des=findViewById(R.id.dialog_vip_up_level_des);
        dialog_vip_up_level_title=findViewById(R.id.dialog_vip_up_level_title);
    }

    @Override
    public void finish() {
        super.finish();
        // At 0 the counter stays 0, and at 3 it becomes 2.
        if(AppConfig.rewardCount >0){
            AppConfig.rewardCount--;
        }
    }
    public void initLinstener() {
        dialog_vip_up_level_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCheck(true);
            }
        });
        dialog_vip_up_level_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCheck(true);
            }
        });
    }


    /**
     * 去查看
     */
    private void gotoCheck(boolean isWifi) {
        // finish only schedules closing, so the lines after it still run.
        finish();
        App.getAppConfig().set("showGuideAccountAmount",true);
        FileUtils.playAssertsSound(this);
        NotificationUtils.cancelAll(this);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.isUpLevelRewardDialog =true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig.isUpLevelRewardDialog =false;
    }
}
