/*
 * Activity shown as a one-button prompt saying the login has expired. Cancel and its divider are
 * hidden, leaving the confirm view and the back key as the only actions. Both call AppManager's
 * clearUserCacheInfo with this activity.
 */
package com.prirofen.akapp.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.R;

public class SignInOnOtherDeviceDialog extends Activity{
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private View buttonLine;
    private TextView finishView;



    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the cache clearing still runs after it.
        super.onBackPressed();
        //监听Android固化键
        AppManager.getAppManager().clearUserCacheInfo(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        titleView = (TextView)findViewById(R.id.confirm_title);
        contentView = (TextView)findViewById(R.id.confirm_content);
        buttonLine = findViewById(R.id.conform_button_line);
        cancelView = (TextView)findViewById(R.id.confirm_cancel);
        finishView = (TextView)findViewById(R.id.confirm_finish);
        // Hiding cancel and the divider leaves confirm as the single button, with a fixed title
        // and message set below.
        cancelView.setVisibility(View.GONE);
        buttonLine.setVisibility(View.GONE);
        titleView.setText("提示");
        contentView.setText("登录信息已过期，请重新登录");

        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().clearUserCacheInfo(SignInOnOtherDeviceDialog.this);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
