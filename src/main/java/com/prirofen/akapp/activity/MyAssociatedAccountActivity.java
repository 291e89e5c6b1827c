/*
 * Shows the main account that the logged-in user is associated with. When data is initialised, the
 * toolbar and title are set up and the avatar is loaded from the stored UserInfo. The shadow
 * account info is then requested. Its callback fills the name, code and phone labels and sets the
 * review-state badge. When no user is stored, the screen keeps its layout defaults and makes no
 * request.
 */
package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.AssociatedAccountInfo;
import com.prirofen.akapp.api.manager.EntryManage;
import com.prirofen.akapp.base.BaseActivity;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

import okhttp3.Call;

public class MyAssociatedAccountActivity extends BaseActivity {
    /**
     * These view fields are assigned by MyAssociatedAccountActivity_ViewBinding and cleared again
     * on unbind, so they are only valid while the binding is active.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.head_image)
    ImageView userImage;
    @BindView(R.id.associated_account_nickname)
    TextView userWeixinText;
    @BindView(R.id.associated_account_daigou_code)
    TextView userNameText;
    @BindView(R.id.associated_account_daigou_phone)
    TextView userPhone;
    @BindView(R.id.associated_account_state)
    TextView userState;
    @BindView(R.id.ll_my_associated_des)
    LinearLayout ll_my_associated_des;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_associated_account;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(R.string.my_associated_main_account);
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        // With no stored user, this returns before loading the avatar and before the network
        // request, so every label keeps its layout text.
        if (userInfo == null) {
            return;
        }
        // If the avatar URL fails to load, the default avatar drawable is shown, cropped into a
        // circle.
        MXImageLoader.get().with(this)
                .load(userInfo.getAvatar())
                .error(R.drawable.icon_default_avatar)
                .centerCrop()
                .circleCrop()
                .into(userImage);
        getAccountInfo();
    }


    /**
     * Fetches the shadow account and fills the views. The response holds a "userinfo" JSON string,
     * parsed into AssociatedAccountInfo, and a separate "checkstatus" string.
     */
    private void getAccountInfo() {
        EntryManage.shadowaccountinfo(this, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onApiSuccess(jsonObject, call, response);
                // A null body or an unparsable userinfo leaves the views unchanged, and no error
                // is shown.
                if (jsonObject != null) {
                    String userinfoJson = jsonObject.getString("userinfo");
                    String checkstatus = jsonObject.getString("checkstatus");
                    AssociatedAccountInfo aaInfo = JSON.parseObject(userinfoJson, AssociatedAccountInfo.class);
                    if (aaInfo != null) {
                        userWeixinText.setText(aaInfo.getUsername());
                        userNameText.setText("爱豆编号: " + aaInfo.getDaigouId());
                        userPhone.setText("手机号: " + aaInfo.getMobile());
                        // "0" means under review, with a red badge and the description row hidden.
                        // "1" means approved, with a blue badge and the row shown. Any other value
                        // leaves the badge and row as they were.
                        if (checkstatus.equals("0")) {
                            userState.setText("审核中");
                            userState.setBackground(getResources().getDrawable(R.drawable.btn_bg_red));
                            ll_my_associated_des.setVisibility(View.GONE);
                        } else if (checkstatus.equals("1")) {
                            userState.setText("已审核");
                            userState.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg));
                            ll_my_associated_des.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }
}
