package com.prirofen.akapp.web.provides;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.config.AppConfig;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.ActivityUtilsKt;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.MXHybridActivity;
import com.bridalix.arch.hybrid.MXWebFragment;
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter;
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter;
import com.bridalix.arch.hybrid.protocol.IJSProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's page and track providers, as AppBridge names them for a web page, take the page's calls through their
 * generated dispatchers. (The page's own dispatcher creates every AppBridge provider at once, so it reaches them only
 * when all of them are in the build.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class AppProvidersTest {

    private static final String PAGE = "https://shop.example/invoice/index.html";
    private final List<AppConfig.MessageEvent> events = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private MXHybridActivity screen;
    private MXWebFragment fragment;

    @Subscribe
    public void onMessageEvent(AppConfig.MessageEvent event) {
        events.add(event);
    }

    @Before
    public void openPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXHybridRouter.get().init(app);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MXHybridActivityRouter.builder().url(PAGE).build().start(page);
        Intent route = shadowOf(page).getNextStartedActivity();
        screen = Robolectric.buildActivity(MXHybridActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (MXWebFragment) screen.getSupportFragmentManager().getFragments().get(0);
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    private void call(String method, String params) throws Exception {
        String target = MXHybridRouter.get().getProvides().get(method.substring(0, method.lastIndexOf('.'))).getTarget();
        IJSProvider provider = (IJSProvider) Class.forName(target).newInstance();
        provider.onCreate(fragment);
        provider.handler(method, JsonParser.parseString(params), new JSCallback() {
            @Override public void onSucceed() { answers.add("ok"); }
            @Override public void onSucceed(Object data) { answers.add("ok " + data); }
            @Override public void onError(int code, String message) { answers.add(code + " " + message); }
            @Override public void onSucceedV1(String key, Object data) { answers.add("ok " + key); }
            @Override public void onSucceedV1(java.util.Map<String, ?> data) { answers.add("ok " + data); }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageNamespaceGoesToTheAppsDialogProvider() throws Exception {
        call("event.page.invoice", "{\"title\":\"Shop Ltd\",\"taxNo\":\"9131\"}");

        assertEquals(1, events.size());
        assertEquals("MESSAGE_EVENT_INVOICE", events.get(0).messageId);
        assertEquals("{\"title\":\"Shop Ltd\",\"taxNo\":\"9131\"}", events.get(0).content);
    }

    @Test
    public void trackPageViewNamesThePageAndAnswers() throws Exception {
        call("event.track.pageView", "{\"name\":\"invoicePage\",\"params\":{\"from\":\"order\"}}");

        assertEquals("invoicePage", ActivityUtilsKt.getPageName(screen));
        assertEquals(List.of("ok"), answers);
    }
}
