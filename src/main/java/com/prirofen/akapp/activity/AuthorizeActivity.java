package com.prirofen.akapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.manager.AuthorizeManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class AuthorizeActivity extends BaseActivity {
    public static String sourceFlag;
    ImageView back;
    TextView title;
    ImageView iv_head;
    TextView tv_name;
    TextView tv_number;
    TextView tvNo;
    TextView tvSure;
    /**
     * These are static so that they outlive this instance and can be read by the verification
     * screen through getTargetPackage.
     */
    private static String appId;
    private static String packageName;
    private static String apkSign;
    private Uri uri;

    public AuthorizeActivity() {
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    // Accessors used by the callback classes and the verification screen
    static String getTargetPackage() {
        // Returns the packageName from the last link that carried an appid. It is null if no such
        // link came yet or the link had no packageName.
        Exist.started();
        return packageName;
    }

    static void sendVerificationCode(AuthorizeActivity activity) {
        Exist.started();
        activity.sendVerificationCode();
    }

    static void jumpToApp(AuthorizeActivity activity, String code) {
        Exist.started();
        activity.jumpToApp(code);
    }

    @Override
    public void initView() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        useBaseStyle = false;
        // Binding has to happen before the views below are used, or they are still null.
        ButterKnife.bind(this);
        title.setText(R.string.authorize_title);
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.color_333333));
        back.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvNo.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_authorize;
    }

    @Override
    public void initData() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        uri = getIntent().getData();
        if (uri != null) {
            // Values change only when appid is present, so a link without it keeps the previous
            // values. packageName and apkSign may be null if they are missing from the link.
            if (uri.getQueryParameter("appid") != null) {
                appId = uri.getQueryParameter("appid");
                packageName = uri.getQueryParameter("packageName");
                apkSign = uri.getQueryParameter("apkSign");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        switch (v.getId()) {

            // Back and "no" both decline, returning an empty code to the caller.
            case R.id.back:
            case R.id.tv_no:
                jumpToApp("");
                break;
            case R.id.tv_sure:
                requestAuthorize();
                break;
            default:
                break;
        }
    }

    private void requestAuthorize() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        showProgress("");
        AuthorizeManager.authorize(this, appId, packageName, apkSign, new AuthorizeCallback(this));
    }

    final void sendVerificationCode() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        AuthorizeManager.sendVerificationCode(this, new AuthorizeSendCodeCallback(this));
    }

    private void jumpToApp(String code) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Clearing the flag means the next refreshUserInfo starts the login attempt anew.
        AppContext.authorizeLoginStarted = false;
        String uriStr = "ssak://authcode?code=" + (code == null ? "" : code);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
        // With a package set, the intent goes only to the calling app. Without one, any app that
        // handles the scheme can receive it.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        startActivity(intent);
        // Finishing keeps back navigation from returning to this screen after the code has been
        // handed over.
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent event) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Posted by the verification screen after it returns a code, so this screen closes too.
        if (event.messageId.equalsIgnoreCase("AUTHORIZEACTIVITY_FINISH")) {
            finish();
        }
    }


    private void refreshUserInfo() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Not logged in: open the login once, go back to the calling app if that was already tried
        if ((App.getAppConfig().getUserId() == null) || App.getAppConfig().getUserId().equals("")) {
            // Trace: on the first resume without a user id the flag is false, so it is set and the
            // login opens. On the next resume still without an id the flag is true, so it is
            // cleared and an empty code is returned.
            if (AppContext.authorizeLoginStarted) {
                AppContext.authorizeLoginStarted = false;
                jumpToApp("");

            } else {
                AppContext.authorizeLoginStarted = true;
                startActivity(new Intent(this, WXEntryActivity.class));
            }
        } else {
            // When logged in, it shows name, number and avatar. The default head image covers both
            // loading and failure.
            tv_name.setText(App.getAppConfig().getUserInfo().getName());
            tv_number.setText("爱豆编号 " + App.getAppConfig().getUserInfo().getYonghubianhao());
            GlideAppWrapper.with(this).load(App.getAppConfig().getUserInfo().getAvatar()).placeholder(R.drawable.ic_my_head).error(R.drawable.ic_my_head).centerCrop().circleCrop().into(iv_head);
        }
    }


    @Override
    protected void onResume() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onResume();

        // This runs on every resume, so returning from the login screen either fills in the user
        // or triggers the decline path.
        refreshUserInfo();
        // True only between onResume and onPause.
        AppConfig.isAuthorizeActivity = true;
    }

    @Override
    protected void onPause() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onPause();
        AppConfig.isAuthorizeActivity = false;
    }

    @Override
    public void onBackPressed() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Replaces the default back behaviour with an empty-code return to the caller.
        jumpToApp("");
    }


}
