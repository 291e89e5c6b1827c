/*
 * Scratch-card reward screen where the user scratches the card and then claims the amount.
 * initData reads the extras, configures the ScratchView, and shows the amount with the currency
 * character and the message as the title. Tapping click_me_now hides it and the transparent
 * overlay. When the ScratchView reports completion, receive_now is shown, and tapping it runs
 * gotoCheck, which closes the screen, sets showGuideAccountAmount and clears notifications. The
 * back key does nothing, AppConfig.isScratchDialog is true only while resumed, and finish is not
 * overridden here, so AppConfig.rewardCount is left as it is.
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
import com.prirofen.akapp.utils.NotificationUtils;
import com.prirofen.akapp.widget.ScratchView;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.utils.StringUtils;

public class ScratchCardDailog extends FragmentActivity {

    TextView receive_now;
    ScratchView scratch_view;
    RelativeLayout reward_layout1;
    TextView amount_text,tv_reward_title;
    TextView click_me_now;
    View view_transparent;
    String id;
    int type;
    double amount;
    String message;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card_dialog_layout);
        receive_now=findViewById(R.id.receive_now);
        scratch_view=findViewById(R.id.scratch_view);
        reward_layout1=findViewById(R.id.reward_layout1);
        amount_text=findViewById(R.id.amount_text);
        tv_reward_title=findViewById(R.id.tv_reward_title);
        click_me_now=findViewById(R.id.click_me_now);
        view_transparent=findViewById(R.id.view_transparent);
        initData();
        initLinstener();
    }
    /**
     * 禁止back键
     */
    @Override
    public void onBackPressed() {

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
        amount=intent.getDoubleExtra("amount",0);
        message=intent.getStringExtra("message");

        // The eraser size and the 40 passed to setMaxPercent are ScratchView settings; its
        // completion callback is what reveals the claim button below.
        scratch_view.setEraserSize(70f);
        scratch_view.setMaxPercent(40);
        // Concatenation turns the double into text first, so 8.0 becomes "8.0" before formatting
        // and the added suffix.
        amount_text.setText(StringUtils.getNum2Decimal(""+amount)+"元");
        tv_reward_title.setText(message);
    }

    public void initLinstener() {
        // Listeners set here replace earlier ones, so onNewIntent can call this again without
        // doubling the click handling.
        receive_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCheck();
            }
        });
        click_me_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_me_now.setVisibility(View.GONE);
                view_transparent.setVisibility(View.GONE);
            }
        });
        scratch_view.setEraseStatusListener(new ScratchView.EraseStatusListener() {

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onCompleted(View view) {
                receive_now.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 去查看
     */
    private void gotoCheck() {
        finish();
        App.getAppConfig().set("showGuideAccountAmount",true);
        NotificationUtils.cancelAll(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.isScratchDialog =true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig.isScratchDialog =false;
    }
}
