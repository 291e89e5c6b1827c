/*
 * Drives WeChat login on the login screen and receives every WeChat answer through
 * IWXAPIEventHandler. A login tap checks the agreement box, marks requestType as login and sends
 * an auth request; the answer arrives as an intent in initData or onNewIntent, and
 * api.handleIntent turns it into an onResp call. Static fields carry state from whoever starts a
 * WeChat request to the answer: requestType and pageType decide how onResp reads it, while
 * sharePage and sharePageName are only logged. Intents built by createInternalIntent keep the
 * activity open after an answer; any other intent is taken as WeChat's and the activity finishes
 * once the answer is handled.
 */
package com.prirofen.akapp.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppManager;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LoginActivity;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.login.WXLoginTransaction;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.web.PolicyWebViewActivityRouter;
import com.welrerio.common.config.AppConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.MXGatewayActivity;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The login screen, and the app's WeChat entry: WeChat hands its answers (login, authorization,
 * share) to this activity. A WeChat login sends the code to the server through
 * WXLoginTransaction; the phone-code login runs on LoginActivity.
 */
@Route("/logout")
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * Used both to create the API object and to register the app in initView.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** Marks an intent the app made itself, as opposed to an answer from WeChat. */
    private static final String EXTRA_INTERNAL = "wx_entry_internal";

    public static final String PAGE_SHARE_SHARE_WHOLE_LIVE = "PAGE_SHARE_SHARE_WHOLE_LIVE";
    public static final int REQUEST_TYPE_LOGIN = 0;
    public static final int REQUEST_TYPE_SHARE = 1;

    /** What the next WeChat answer belongs to: a login or a share. */
    public static int requestType = REQUEST_TYPE_LOGIN;
    /** "PAGE_WX_AUTH" while WXAuthUtils waits for an authorization code instead of a login. */
    public static String pageType;
    /** The page a WeChat share started from, and its name for tracking. */
    public static String sharePage;
    public static String sharePageName;
    /** The share source of invitation shares, and the invitation code they carry. */
    public static String inviteShareSource = "invite";
    public static String inviteCode;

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

    public static Intent createInternalIntent(Context context) {
        return createInternalIntent(context, null);
    }

    public static Intent createInternalIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Put after the caller's bundle, so a bundle carrying the same key cannot turn it off;
        // finishIfExternal reads it to decide whether to close.
        intent.putExtra(EXTRA_INTERNAL, true);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initView() {
        // initData and onNewIntent both call api.handleIntent, so they depend on this having run
        // first.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        tvTerms.setOnClickListener(v -> PolicyWebViewActivityRouter.builder()
                .url(HttpConfig.APP_REGISTER_URL).title("用户协议").buildStart(this));
        tvPrivacy.setOnClickListener(v -> PolicyWebViewActivityRouter.builder()
                .url("https://h5.shop.example/p/jvvemdeck.html").title("隐私政策").buildStart(this));
        // The environment switch is only offered outside release packages.
        if (MXApp.INSTANCE.isReleasePackage()) {
            tvCurEnv.setVisibility(View.GONE);
        } else {
            // Shows the active gateway environment; a click on id_btn_cur_env opens
            // MXGatewayActivity to switch it.
            tvCurEnv.setText(MXGatewayRouter.get().getEnvName());
        }
        // The phone number of the last login, if any, is offered for the phone login.
        String prePhone = AppSettings.get("pre_login_phone_number", "");
        // An unset or empty stored number hides the shortcut row; otherwise the shown text is what
        // a source_phone click passes to LoginActivity.
        if (prePhone == null || prePhone.isEmpty()) {
            sourceLin.setVisibility(View.GONE);
        } else {
            sourcePhoneTxt.setText(prePhone);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The credit-limit notice appears only when the starting intent asks for it, and its
        // message comes from the same intent.
        if (intent.getBooleanExtra(AppManager.IS_SHOW_CREDIT_LIMIT_DIALOG, false)) {
            new AlertDialog.Builder(this)
                    .setMessage(intent.getStringExtra(AppManager.CREDIT_LIMIT_TIP))
                    .setPositiveButton("我知道了", null)
                    .show();
        }
        // Lets WeChat's API read the launch intent and, when it carries an answer, call onResp on
        // this activity.
        api.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because finishIfExternal reads getIntent(); without it the old intent's
        // EXTRA_INTERNAL flag would decide whether to close.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_btn_cur_env) {
            startActivity(new Intent(this, MXGatewayActivity.class));
        } else if (id == R.id.choose_protocol || id == R.id.tv_choose_protocol) {
            // The agreement box toggles from either the icon or its label; its selected state is
            // what checkProtocol reads.
            choose_protocol.setSelected(!choose_protocol.isSelected());
        } else if (id == R.id.wx_login || id == R.id.wx_login_type_txt) {
            if (checkProtocol()) {
                sendWXLogin();
            }
        } else if (id == R.id.phone_login_ll) {
            if (checkProtocol()) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (id == R.id.source_phone) {
            if (checkProtocol()) {
                startActivity(new Intent(this, LoginActivity.class)
                        .putExtra(LoginActivity.EXTRA_PHONE, sourcePhoneTxt.getText().toString()));
            }
        }
    }

    /** The terms and the privacy policy are opened from their links; logging in needs them agreed. */
    private boolean checkProtocol() {
        if (!choose_protocol.isSelected()) {
            ToastUtils.getInstance().showShort("请先阅读并同意用户协议和隐私政策", ToastUtils.IMG_ALERT);
            return false;
        }
        return true;
    }

    private void sendWXLogin() {
        // Without WeChat installed no request is sent, and requestType and pageType keep their
        // values.
        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance().showShort("请先安装微信", ToastUtils.IMG_ALERT);
            return;
        }
        // Resetting both statics makes onResp treat the coming SendAuth answer as a login, not as
        // a forwarding authorization or a share.
        requestType = REQUEST_TYPE_LOGIN;
        pageType = null;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "example_app";
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        MXLog.i(TAG, "onResp, type=" + resp.getType() + ", errCode=" + resp.errCode);
        // Every SendAuth answer is handled in this branch and returns, so the share handling below
        // only sees other answer types.
        if (resp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) resp).code;
            // The authorization branch is chosen before errCode is checked, so a cancelled or
            // failed authorization is posted too and the receiver must check the code itself;
            // pageType is cleared so the next SendAuth answer counts as a login.
            if ("PAGE_WX_AUTH".equals(pageType)) {
                // An authorization for forwarding: WXAuthUtils takes the code from here.
                pageType = null;
                EventBus.getDefault().post(new AppConfig.MessageEvent("PAGE_WX_AUTH", code));
                finishIfExternal();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only a successful exchange opens home and closes this screen; nothing here
                // reacts to a failure, so the login screen stays for another try.
                new WXLoginTransaction(success -> {
                    if (success) {
                        HomeRouter.home(this);
                        finish();
                    }
                }).getWXUserInfo(this, code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.getInstance().showShort("已取消微信登录");
            } else {
                ToastUtils.getInstance().showShort("微信登录失败，请重试！");
            }
            return;
        }
        // A share answer is only logged; requestType goes back to login so the next answer is not
        // taken for a share.
        if (requestType == REQUEST_TYPE_SHARE) {
            MXLog.i(TAG, "share result, page=" + sharePage + ", pageName=" + sharePageName + ", errCode=" + resp.errCode);
            requestType = REQUEST_TYPE_LOGIN;
        }
        finishIfExternal();
    }

    /** An answer WeChat started this activity for closes it again; the login screen stays. */
    private void finishIfExternal() {
        // Example: the login screen opened through createInternalIntent reads true, so a share
        // answer leaves it open; an instance WeChat launched reads false and finishes.
        if (!getIntent().getBooleanExtra(EXTRA_INTERNAL, false)) {
            finish();
        }
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // A MESSAGE_EVENT_KILL_ACTIVITY event closes this screen once the base class has handled
        // the event.
        if ("MESSAGE_EVENT_KILL_ACTIVITY".equals(event.messageId)) {
            finish();
        }
    }
}
