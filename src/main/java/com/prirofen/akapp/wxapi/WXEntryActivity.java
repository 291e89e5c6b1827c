package com.prirofen.akapp.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.OverseaLoginActivity;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.login.WXLoginTransaction;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.config.EnvConfig;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The login screen, and WeChat's callback screen for the app's package. Started by the app
 * (createInternalIntent) it offers WeChat login, once the user agrees to the terms, or SMS login;
 * started by WeChat it hands the answer on: an authorization code logs in through
 * WXLoginTransaction, which opens home on success.
 */
@Route("/logout")
@Page(name = "登录")
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static final int REQUEST_TYPE_SHARE = 1;
    public static final String PAGE_SHARE_SHARE_WHOLE_LIVE = "PAGE_SHARE_SHARE_WHOLE_LIVE";
    private static final String PAGE_WX_LOGIN = "PAGE_WX_LOGIN";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String EXTRA_INTERNAL = "wx_entry_internal";
    private static final String PRIVACY_URL = "https://h5.shop.example/p/jvvemdeck.html";

    /** Which request the next WeChat answer belongs to, set by whoever sends it. */
    public static String pageType = "";
    public static int requestType;
    public static String sharePage = "";
    public static String sharePageName = "";
    public static String inviteShareSource = "";
    public static String inviteCode = "";

    TextView tvCurEnv;
    TextView tvTerms;
    TextView tvPrivacy;
    TextView wx_login_type_txt;
    ImageView wx_big_logo_img;
    LinearLayout sourceLin;
    LinearLayout phone_login_ll;
    LinearLayout wx_login;
    TextView sourcePhoneTxt;
    TextView btnPhoneLogin;
    TextView btnWxLogin;
    ImageView choose_protocol;

    private IWXAPI api;
    private boolean agreed;

    public static Intent createInternalIntent(Context context) {
        return createInternalIntent(context, null);
    }

    public static Intent createInternalIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(EXTRA_INTERNAL, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        super.onCreate(savedInstanceState);
        handleWeChatIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWeChatIntent(intent);
    }

    private void handleWeChatIntent(Intent intent) {
        if (!intent.getBooleanExtra(EXTRA_INTERNAL, false)) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initView() {
        tvCurEnv.setText(EnvConfig.getBaseUrl());
        tvTerms.setOnClickListener(v -> RouterUtilKt.startWeb(this, HttpConfig.APP_REGISTER_URL, tvTerms.getText().toString()));
        tvPrivacy.setOnClickListener(v -> RouterUtilKt.startWeb(this, PRIVACY_URL, tvPrivacy.getText().toString()));
        choose_protocol.setSelected(agreed);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choose_protocol || id == R.id.tv_choose_protocol) {
            agreed = !agreed;
            choose_protocol.setSelected(agreed);
        } else if (id == R.id.wx_login || id == R.id.wx_login_type_txt) {
            if (checkAgreed()) {
                weChatLogin();
            }
        } else if (id == R.id.phone_login_ll || id == R.id.source_phone) {
            if (checkAgreed()) {
                startActivity(new Intent(this, OverseaLoginActivity.class));
            }
        }
    }

    private boolean checkAgreed() {
        if (!agreed) {
            ToastUtils.getInstance().showShort(R.string.wx_entry_agree_first, ToastUtils.IMG_ALERT);
        }
        return agreed;
    }

    private void weChatLogin() {
        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance().showShort(R.string.wx_entry_no_wechat, ToastUtils.IMG_ALERT);
            return;
        }
        api.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "example_app";
        pageType = PAGE_WX_LOGIN;
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /** WeChat's answer: a login code logs in; anything else only closes the callback screen. */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && PAGE_WX_LOGIN.equals(pageType)
                && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            pageType = "";
            new WXLoginTransaction(success -> {
                if (success) {
                    HomeRouter.home(this);
                    finish();
                }
            }).getWXUserInfo(this, ((SendAuth.Resp) resp).code);
            return;
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            requestType = 0;
        }
        finish();
    }
}
