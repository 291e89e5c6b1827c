/*
 * Tests that a hybrid page's bridge calls in the app's namespaces reach the app's providers.
 * @Before initializes MXApp, Rudolph and the hybrid router, opens the page through its route,
 * keeps the screen and web fragment, and registers this test on the default EventBus. The call
 * helper hands the chrome client a console line with callback cb1 and then idles the main looper,
 * so answers given on the main thread are in place when it returns. Tests read the outcome from
 * collected EventBus events, the latest dialog, started activities and services, or the last
 * JavaScript evaluated in the web view; Rhino runs the injected bridge where a page callback is
 * checked.
 */
package com.prirofen.akapp.web.provides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.activity.address.AddressEditDialogTest;
import com.prirofen.akapp.upgrade.APKDownLoadService;
import com.prirofen.protocol.share.IShareProtocol;
import com.prirofen.protocol.share.ShareRequestVO;
import com.prirofen.akapp.web.RhinoPage;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.config.AppConfig;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.ActivityUtilsKt;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.MXHybridActivity;
import com.bridalix.arch.hybrid.MXWebFragment;
import com.bridalix.arch.hybrid.jsbridge.R;
import com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog;
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter;
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;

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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A web page's calls in the app's namespaces reach the app's providers (AppBridge), over the framework's where both register one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class AppProvidersTest {

    private static final String PAGE = "https://shop.example/invoice/index.html";
    /**
     * Filled by onMessageEvent; with the default posting thread mode EventBus delivers on the
     * thread that posts.
     */
    private final List<AppConfig.MessageEvent> events = new ArrayList<>();
    private MXHybridActivity screen;
    private MXWebFragment fragment;

    @Subscribe
    public void onMessageEvent(AppConfig.MessageEvent event) {
        events.add(event);
    }

    @Before
    public void openPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app, Rudolph and the hybrid router are initialized before the route is started.
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXHybridRouter.get().init(app);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MXHybridActivityRouter.builder().url(PAGE).build().start(page);
        // The route's intent is read from the plain activity that started it and used to build the
        // hybrid screen.
        Intent route = shadowOf(page).getNextStartedActivity();
        screen = Robolectric.buildActivity(MXHybridActivity.class, route).setup().get();
        // Idling commits the fragment transaction so getFragments() holds the web fragment.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (MXWebFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Registered only after the page is open, so events posted while opening are not
        // collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        // Unregistering keeps the default bus from holding this instance and delivering to it in
        // later tests.
        EventBus.getDefault().unregister(this);
    }

    /** The page's bridge call, as the page's script logs it to the web view's console. */
    private void call(String method, String params) {
        // params is spliced in raw, so callers must pass valid JSON; every call uses callback cb1.
        String message = "[AKJSBridge]:{\"method\":\"" + method + "\",\"params\":" + params + ",\"callback\":\"cb1\"}";
        fragment.getBinding().webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage() {
            @Override public MessageLevel messageLevel() { return MessageLevel.LOG; }
            @Override public String message() { return message; }
            @Override public String sourceId() { return PAGE; }
            @Override public int lineNumber() { return 1; }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageNamespaceGoesToTheAppsDialogProvider() {
        call("event.page.invoice", "{\"title\":\"Shop Ltd\",\"taxNo\":\"9131\"}");

        // Exactly one event must arrive, with the invoice message id and the page's params passed
        // on unchanged as its content.
        assertEquals(1, events.size());
        assertEquals("MESSAGE_EVENT_INVOICE", events.get(0).messageId);
        assertEquals("{\"title\":\"Shop Ltd\",\"taxNo\":\"9131\"}", events.get(0).content);
    }

    @Test
    public void aPageGetsTheRegionChosenOnThePickerThroughTheInjectedBridge() throws Exception {
        // AddressEditDialogTest's helpers prepare the regions and later pick the second one on the
        // picker.
        AddressEditDialogTest.writeRegions();
        RhinoPage page = new RhinoPage(fragment.getBinding().webView, PAGE);
        // The callback stores answer.data in the page's global chosen.
        page.run("var chosen; AKJSBridge.call('event.location.select', {}, function (answer) { chosen = answer.data; });");

        AddressEditDialogTest.pickTheSecondRegion(RuntimeEnvironment.getApplication());
        // Runs in Rhino the answer the container evaluates, which fills chosen.
        page.runEvaluated();
        // The picked region's province, city and district, joined with spaces.
        assertEquals("江苏 南京 玄武区", page.run("chosen.province + ' ' + chosen.city + ' ' + chosen.district"));
    }

    /** A link shared to a chat from the page's share sheet goes out with the page's title and link. */
    @Test
    public void aLinkSharedFromTheSheetKeepsThePagesTitleAndLink() throws Exception {
        call("event.share.dialog", "{\"shareType\":1,\"platforms\":[{\"platform\":1}],\"shareTitle\":\"Spring sale\",\"shareUrl\":\"https://shop.example/sale\"}");
        // The share call shows a dialog; the latest one is taken as the share sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<ShareRequestVO> shared = new ArrayList<>();
        // The sheet's private iShareProtocol is swapped for a proxy that records each
        // shareToWxFriends request, built from its second argument; every method returns null.
        Field wechat = WebShareDialog.class.getDeclaredField("iShareProtocol");
        wechat.setAccessible(true);
        wechat.set(sheet, Proxy.newProxyInstance(IShareProtocol.class.getClassLoader(), new Class<?>[]{IShareProtocol.class}, (proxy, method, args) -> {
            if ("shareToWxFriends".equals(method.getName())) {
                shared.add(((ShareRequestVO.Builder) args[1]).build());
            }
            return null;
        }));

        ((LinearLayout) sheet.findViewById(R.id.llPlatform)).getChildAt(0).performClick();
        // The recorded request must carry the shareTitle and shareUrl the page sent.
        assertEquals("Spring sale", shared.get(0).shareTitle());
        assertEquals("https://shop.example/sale", shared.get(0).shareUrl());
    }

    @Test
    public void trackPageViewNamesThePageAndAnswers() {
        // pageView is called with a name and nested params.
        call("event.track.pageView", "{\"name\":\"invoicePage\",\"params\":{\"from\":\"order\"}}");

        // The name from the call is set as the screen's page name.
        assertEquals("invoicePage", ActivityUtilsKt.getPageName(screen));
        String js = shadowOf((android.webkit.WebView) fragment.getBinding().webView.getView()).getLastEvaluatedJavascript();
        // The page must also be answered, with errno 0.
        assertTrue(js, js.startsWith("javascript:AKJSBridge._executeCallbackFromNative('cb1','{\"errno\":0,"));
    }

    @Test
    public void forwardWithoutALiveIdClosesItsLoadingDialog() {
        // The params carry fromPage only, no live id.
        call("event.page.dialogForward", "{\"fromPage\":1}");

        // The loading dialog must have been shown and then closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openingAChatWhileMessagingIsLoggedOutAnswersThePage() {
        call("event.message.jumpToRoom", "{\"chatID\":\"c1\",\"chatName\":\"Shop\"}");

        String js = String.valueOf(shadowOf((android.webkit.WebView) fragment.getBinding().webView.getView()).getLastEvaluatedJavascript());
        // The page gets an answer with errno 101 rather than 0.
        assertTrue(js, js.startsWith("javascript:AKJSBridge._executeCallbackFromNative('cb1','{\"errno\":101,"));
    }

    @Test
    public void installApkOpensTheInstallerOrDownloadsAFileThatIsGone() throws Exception {
        // A one-byte file is enough for the file to exist at filePath.
        java.io.File apk = new java.io.File(screen.getFilesDir(), "shop.apk");
        java.nio.file.Files.write(apk.toPath(), new byte[] {1});
        call("event.download.install", "{\"url\":\"https://shop.example/shop.apk\",\"filePath\":\"" + apk.getPath() + "\"}");

        // An existing file gives a view intent for an APK, its URI from the app's file provider
        // for files/shop.apk.
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.prirofen.akapp.fileprovider/files/shop.apk", install.getData().toString());

        // The ".gone" suffix names a file that does not exist, so APKDownLoadService must be
        // started with the url in down_load_url.
        call("event.download.install", "{\"url\":\"https://shop.example/shop.apk\",\"filePath\":\"" + apk.getPath() + ".gone\"}");
        Intent download = shadowOf(screen).getNextStartedService();
        assertEquals(APKDownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals("https://shop.example/shop.apk", download.getStringExtra("down_load_url"));
    }

    @Test
    public void alipayWithNoAlipayAppAnswersUnpaid() throws Exception {
        // type 1 with a prepay body string; the pay answer comes later than the call returns.
        call("event.action.pay", "{\"type\":1,\"prePayInfoBody\":\"app_id=2021&biz_content=x&sign=s\"}");
        android.webkit.WebView web = (android.webkit.WebView) fragment.getBinding().webView.getView();
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each time,
        // until a script for cb1 has been evaluated.
        for (int i = 0; i < 500 && !shadowOf(web).getLastEvaluatedJavascript().contains("'cb1'"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The answer must report success false.
        assertTrue(js, js.startsWith("javascript:AKJSBridge._executeCallbackFromNative('cb1',") && js.contains("\"data\":{\"success\":false}"));
    }

    @Test
    public void wechatPayAnswersItsResultThoughAnotherEventCameFirst() {
        // type 2 with an object body; both events are posted before the looper idles.
        call("event.action.pay", "{\"type\":2,\"prePayInfoBody\":{\"appid\":\"wx1\",\"prepayid\":\"p1\"}}");
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_OTHER"));
        // Only after an unrelated message does the pay-success event arrive; the answer must still
        // report success true.
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENET_ORDER_PAY_SUCCESS", ""));
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf((android.webkit.WebView) fragment.getBinding().webView.getView()).getLastEvaluatedJavascript();
        assertTrue(js, String.valueOf(js).startsWith("javascript:AKJSBridge._executeCallbackFromNative('cb1',") && js.contains("\"data\":{\"success\":true}"));
    }

    @Test
    public void liveTrailerAnswersThePage() {
        // Only checks that some answer to cb1 was evaluated.
        call("event.live.liveTrailer", "{\"liveNo\":\"N1\"}");

        String js = shadowOf((android.webkit.WebView) fragment.getBinding().webView.getView()).getLastEvaluatedJavascript();
        assertTrue(js, String.valueOf(js).startsWith("javascript:AKJSBridge._executeCallbackFromNative('cb1',"));
    }
}
