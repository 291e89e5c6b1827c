/*
 * Drives the channel router the way a Flutter page would, sending two pay requests as JSON and
 * gathering each reply through one callback that parses it into a list. The Alipay reply can
 * arrive later, so the test polls the main looper for it. The WeChat reply is read straight after
 * its call, so it has to be in the list when the call returns. The reply order is fixed: index 0
 * is Alipay and index 1 is WeChat.
 */
package com.bridalix.arch.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A page's natPay* call: Alipay's SDK, with no Alipay app to pay in, answers its unpaid status,
 * which the page gets back; WeChat pay, with no WeChat installed, answers not supported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class PayChannelTest {

    /**
     * Replies in arrival order, read by index in the assertions.
     */
    private final List<JsonObject> replies = new ArrayList<>();
    /**
     * Each reply string is parsed as a JSON object, and a reply that is not an object throws
     * inside the callback.
     */
    private final MXChannelCallback callback = json -> replies.add(JsonParser.parseString(json).getAsJsonObject());

    @Test
    public void payAnswersTheSdksOutcome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // App and routing setup both happen before the first channel call.
        MXApp.init(app, false, true);
        Rudolph.init(app);
        Robolectric.buildActivity(android.app.Activity.class).setup();
        // The channel name picks the handler, and its arguments sit under "params"; here payInfo
        // is a query-string shaped order.
        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"natPayAliPay\",\"params\":"
                + "{\"payInfo\":\"app_id=2021&biz_content=x&sign=s\"}}", callback);
        // Runs up to 500 rounds of a 10 ms sleep plus a main-looper idle, about 5 s, and stops at
        // the first reply. The sleep gives off-main work time, and the idle runs whatever it
        // posted back to the main thread.
        for (int i = 0; i < 500 && replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The call itself succeeds with code 0, and its data, the SDK status string, is checked to
        // differ from 9000.
        assertEquals(0, replies.get(0).get("code").getAsInt());
        assertNotEquals("9000", replies.get(0).get("data").getAsString());

        // payInfo is a JSON string nested inside the outer JSON, hence the doubled escapes; after
        // parsing it holds {"appid":"wx1","prepayid":"p1"}.
        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"natPayWxPay\",\"params\":"
                + "{\"payInfo\":\"{\\\"appid\\\":\\\"wx1\\\",\\\"prepayid\\\":\\\"p1\\\"}\"}}", callback);
        // There is no polling here, and code 1 with this message is how the channel reports pay as
        // unsupported.
        assertEquals(1, replies.get(1).get("code").getAsInt());
        assertEquals("暂不支持！", replies.get(1).get("message").getAsString());
    }
}
