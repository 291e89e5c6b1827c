/*
 * Covers two parts of a WeChat pay answer: the manifest entry the SDK addresses, and the full
 * round trip from a pay call on the channel router to the reply its callback receives. The round
 * trip builds a PayResp bundle and sends it with MMessageActV2, as the SDK does. It then builds
 * the entry activity from the intent the application was asked to start and idles the main looper
 * so the reply reaches the waiting callback. The shadow class makes the SDK find WeChat installed
 * for the paying test.
 */
package com.lorranor.foundation.third.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * WeChat's pay answer, sent to <package>.wxapi.WXPayEntryActivity, reaches the foundation's pay
 * entry, and from there the pay channel whose caller waits for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class WXPayEntryActivityTest {

    /** WeChat stands on this device: the SDK finds its app (which can't be had here) installed. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10", isInAndroidSdk = false)
    public static class ShadowWeChatInstalled {
        /**
         * Replaces the SDK's installed check so it reports true on this device.
         */
        @Implementation
        protected boolean isWXAppInstalled() {
            return true;
        }
    }

    @Test
    public void wechatsPayEntryIsTheFoundationsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The name WeChat's SDK sends to: the app's package followed by .wxapi.WXPayEntryActivity.
        Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity");
        ActivityInfo entry = app.getPackageManager().resolveActivity(answer, 0).activityInfo;
        // A set targetActivity means the resolved entry is an alias, and its target is the
        // foundation's screen.
        assertEquals(WXPayEntryActivity.class.getName(), entry.targetActivity);
        // Exported, because the answer is sent from another app.
        assertTrue(entry.exported);
    }

    @Test
    @Config(shadows = ShadowWeChatInstalled.class)
    public void wechatsPayAnswerReachesThePageThatPays() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        Robolectric.buildActivity(Activity.class).setup();
        // The reply's data is the error code itself: 0 for ERR_OK, and -2 for ERR_USER_CANCEL.
        assertEquals(0, payAndAnswer(app, BaseResp.ErrCode.ERR_OK));
        assertEquals(-2, payAndAnswer(app, BaseResp.ErrCode.ERR_USER_CANCEL));
    }

    /** A page pays by WeChat; WeChat answers with the code, as its SDK sends messages, to the pay entry. */
    private static int payAndAnswer(Application app, int errCode) {
        // Collects the replies the callback gets for this one call.
        List<JsonObject> replies = new ArrayList<>();
        // The payInfo is a JSON string nested inside params, hence the doubly escaped quotes. Its
        // prepay id, p1, matches the one the answer carries below.
        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"natPayWxPay\",\"params\":"
                + "{\"payInfo\":\"{\\\"appid\\\":\\\"wx1\\\",\\\"prepayid\\\":\\\"p1\\\"}\"}}",
                json -> replies.add(JsonParser.parseString(json).getAsJsonObject()));
        // No reply yet: the caller waits for WeChat's answer rather than getting a reply when the
        // call is made.
        assertTrue(replies.isEmpty());

        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "p1";
        Bundle answer = new Bundle();
        // toBundle writes the response's fields, including the error code under test, into the
        // answer.
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = answer;
        args.content = "pay";
        // send starts an activity on the application, which Robolectric records rather than
        // launches.
        MMessageActV2.send(app, args);
        // The entry is built from the recorded intent, so it reads the answer as if it had been
        // delivered to it.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads only the first reply. If none came, get(0) throws and the test fails.
        return replies.get(0).get("data").getAsInt();
    }
}
