/*
 * Receives callbacks from the WeChat open SDK. Each launch or new intent is passed to an IWXAPI
 * built with the app id from PlatformManager, and that API reports responses to a handler kept in
 * a field. Login responses go to the WeChat login manager and payment responses go to the pay
 * manager, both posted on the UI thread, and then the activity finishes.
 */
package app.component.platform.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;

import app.component.platform.PlatformManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WechatMiddleActivity extends Activity {
    private IWXAPIEventHandler IWXAPIEventHandler;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handler is assigned before handleWXIntent runs, so its null check passes on the
        // first intent. Incoming requests are ignored.
        IWXAPIEventHandler = new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                handleResp(resp);
            }
        };
        super.onCreate(savedInstanceState);
        handleWXIntent(getIntent());
    }

    @CallSuper
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest callback.
        setIntent(intent);
        handleWXIntent(intent);
    }

    private void handleWXIntent(Intent intent) {
        if (IWXAPIEventHandler != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, PlatformManager.instance().getWechatAppId());
            api.handleIntent(intent, IWXAPIEventHandler);
        }
    }

    private void handleResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // A login-type response that is not a SendAuth.Resp is skipped, but the activity still
            // finishes below.
            if (resp instanceof SendAuth.Resp) {
                //微信登录结果回调
                final SendAuth.Resp authResp = (SendAuth.Resp) resp;
                runOnUiThread(() -> PlatformManager.instance().getWechatLoginManager().onWechatLoginResult(WechatMiddleActivity.this, authResp));
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            runOnUiThread(() -> PlatformManager.instance().getPayManager().handleWeChatPayCallback(resp));
        }

        // This runs for every response, including types neither branch handles, so the screen
        // closes after any callback.
        finish();
    }
}
