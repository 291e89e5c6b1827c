package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prirofen.akapp.activity.Touch;
import com.prirofen.akapp.web.RhinoPage;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.MXHybridActivity;
import com.bridalix.arch.hybrid.MXWebFragment;
import com.bridalix.arch.hybrid.jsbridge.R;
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter;
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Web container: the /web route opens the page in the web screen, and the page's bridge calls reach the framework providers and are answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class WebPageTest {

    private static final String PAGE = "https://shop.example/activity/index.html";
    private MXWebFragment fragment;
    private WebView webView;

    @Before
    public void openPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXHybridRouter.get().init(app);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MXHybridActivityRouter.builder().url(PAGE).build().start(page);
        Intent route = shadowOf(page).getNextStartedActivity();
        MXHybridActivity screen = Robolectric.buildActivity(MXHybridActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (MXWebFragment) screen.getSupportFragmentManager().getFragments().get(0);
        webView = fragment.getBinding().webView;
        for (int i = 0; i < 500 && webView.getUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void routeOpensThePage() {
        assertEquals(PAGE, webView.getUrl());
    }

    @Test
    public void bridgeCallReachesItsProviderAndAnswersThePage() {
        webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage() {
            @Override public MessageLevel messageLevel() { return MessageLevel.LOG; }
            @Override public String message() {
                return "[AKJSBridge]:{\"method\":\"event.navigator.goBack\",\"params\":{},\"callback\":\"cb7\"}";
            }
            @Override public String sourceId() { return PAGE; }
            @Override public int lineNumber() { return 1; }
        });
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf((android.webkit.WebView) webView.getView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:AKJSBridge._executeCallbackFromNative('cb7','{\"errno\":0,"));
    }

    /** A page that opens another through the bridge hears that it was opened. */
    @Test
    public void aPageOpeningAnotherIsAnswered() throws Exception {
        RhinoPage page = new RhinoPage(webView, PAGE);
        page.run("var answer; AKJSBridge.call('event.page.open', {url: '" + PAGE + "'}, function (a) { answer = a.errno; });");

        page.runEvaluated();
        assertEquals("0", page.run("answer"));
    }

    /** A bridge line that is no JSON, or empty, is dropped, and the page's next call is answered. */
    @Test
    public void aBridgeLineThatIsNoJsonIsDropped() throws Exception {
        RhinoPage page = new RhinoPage(webView, PAGE);
        page.run("console.log('[AKJSBridge]:{method:'); console.log('[AKJSBridge]:');"
                + "var answer; AKJSBridge.call('event.page.open', {url: '" + PAGE + "'}, function (a) { answer = a.errno; });");

        page.runEvaluated();
        assertEquals("0", page.run("answer"));
    }

    /** A new intent to the running web screen opens the page it names. */
    @Test
    public void aNewIntentToTheRunningScreenOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String next = "https://shop.example/activity/next.html";
        ActivityController<MXHybridActivity> controller = Robolectric.buildActivity(MXHybridActivity.class,
                new Intent(app, MXHybridActivity.class).putExtra("arg_url", PAGE)).setup();
        controller.newIntent(new Intent(app, MXHybridActivity.class).putExtra("arg_url", next));
        shadowOf(Looper.getMainLooper()).idle();
        MXWebFragment opened = (MXWebFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        WebView web = opened.getBinding().webView;
        for (int i = 0; i < 500 && web.getUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(next, web.getUrl());
    }

    /** Cancel closes the page's bottom sheet, one without a cancel callback too. */
    @Test
    public void cancelClosesAPagesSheetWithoutACancelCallback() throws Exception {
        RhinoPage page = new RhinoPage(webView, PAGE);
        page.run("AKJSBridge.call('event.ui.modalBottomSheet', {btns: [{title: 'A', onclick: 'a()'}]}, function () {});");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.tv_cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    /** A page's function that the container calls gets the text it is handed whole, quotes too. */
    @Test
    public void aPagesFunctionGetsTheTextItIsHanded() throws Exception {
        RhinoPage page = new RhinoPage(webView, PAGE);
        page.run("var heard; function onShare(text) { heard = text; }");

        fragment.execJsFunction("onShare", "Tom's shop");
        page.runEvaluated();
        assertEquals("Tom's shop", page.run("heard"));
    }

    /**
     * A page turns the screen's pull to refresh on and listens; a finger pulls the page down. The
     * refresh layout calls the screen's listener when its spinner's move ends, an animation run as
     * frames are drawn: Robolectric draws none, so the spinner's (the layout's second child) animation
     * is ended here.
     */
    @Test
    public void aPagesListenerHearsAPullToRefresh() throws Exception {
        RhinoPage page = new RhinoPage(webView, PAGE);
        page.run("var heard = []; AKJSBridge.on('onRefresh', function (name) { heard.push(name); });"
                + "AKJSBridge.call('event.page.refresh', {enable: true});");

        SwipeRefreshLayout refresh = fragment.getBinding().refresh;
        Touch.drag(Touch.layOut(fragment.requireActivity().getWindow().getDecorView()), refresh, 600);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(refresh.getChildAt(1));
        page.runEvaluated();
        assertEquals("onRefresh", page.run("heard.join()"));
    }
}
