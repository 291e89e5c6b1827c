/*
 * Each test calls AKCHybrid.init, builds AKCWebKitActivity with the page address in the "arg_url"
 * extra, takes the web fragment from the activity's fragment field and waits through
 * LocalGateway.await until the web view reports a url. Page calls are made in two ways:
 * dispatchJsMessage takes the JSON message a page would send, with its method and params, while a
 * RhinoPage runs page script that calls AKJSBridge.call with a callback. After either, the main
 * looper is idled or runEvaluated is called before asserting, so posted work and answers have run.
 * Results are read from started activities, local broadcasts, view visibility, the latest dialog
 * and the page's own variables.
 */
package com.prirofen.lib.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.address.AddressEditDialogTest;
import com.prirofen.akapp.web.AKCWebKitActivity;
import com.prirofen.akapp.web.RhinoPage;
import com.velvovio.lib.mediapreview.MediaPreviewActivity;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older web container, once started (AKCHybrid.init reads its registries from the assets):
 * its web screen opens its page through the route "/hybrid/fragment" on the url it is given, and
 * the page's calls reach the study tours' provider (a media preview opens the preview screen) and
 * the app's providers written for arch's bridge (a broadcast is sent); a page calling through the
 * bridge its client injects gets the region chosen on the picker, its answer when it closes
 * itself, and error 103 for a method that no provider serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class AKCWebFragmentTest {

    @Test
    public void pageCallsReachTheStudyTourAndAppProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AKCHybrid.init(app);
        // The mock server is closed by try-with-resources when the test ends, and its url gives
        // the web view a reachable http page.
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            String page = server.url("/tour/7").toString();
            HybridActivity activity = Robolectric.buildActivity(AKCWebKitActivity.class,
                    new Intent(app, AKCWebKitActivity.class).putExtra("arg_url", page)).setup().get();
            AKCWebFragment fragment = (AKCWebFragment) activity.fragment;
            // Messages are dispatched only after the web view reports this exact page, so they go
            // to a loaded page.
            LocalGateway.await(() -> page.equals(fragment.getWebView().getUrl()));

            // The params carry index 0 and a list of one entry of type 1 whose url points at the
            // same mock server.
            fragment.dispatchJsMessage("{\"method\":\"event.youxue.mediapreview\",\"params\":{\"index\":0,"
                    + "\"list\":[{\"type\":1,\"url\":\"" + server.url("/a.jpg") + "\"}]}}");
            // Runs work posted to the main looper before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent preview = shadowOf(app).getNextStartedActivity();
            assertEquals(MediaPreviewActivity.class.getName(), preview.getComponent().getClassName());

            List<String> received = new ArrayList<>();
            // The receiver is registered before the broadcast message is dispatched, and it
            // collects the "data" string extra of each "tour.saved" intent.
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    received.add(intent.getStringExtra("data"));
                }
            }, new IntentFilter("tour.saved"));
            fragment.dispatchJsMessage("{\"method\":\"event.broadcast.send\",\"params\":{\"name\":\"tour.saved\",\"data\":{\"id\":7}}}");
            shadowOf(Looper.getMainLooper()).idle();
            // The list's text form shows that exactly one broadcast arrived and that the params'
            // data object reached it as the JSON text {"id":7}.
            assertEquals("[{\"id\":7}]", received.toString());
        }
    }

    @Test
    public void aPageGetsTheRegionChosenOnThePickerThroughTheInjectedBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AKCHybrid.init(app);
        // AddressEditDialogTest's helpers are shared: writeRegions runs before the page asks for a
        // region and pickTheSecondRegion runs after it, and then the evaluated answer is run in
        // the page.
        AddressEditDialogTest.writeRegions();
        RhinoPage page = openPage(app, "https://shop.example/region.html");
        // The callback stores the answer's data in the page global chosen, which stays undefined
        // until the answer has been run in the page.
        page.run("var chosen; AKJSBridge.call('event.location.select', {}, function (answer) { chosen = answer.data; });");

        AddressEditDialogTest.pickTheSecondRegion(app);
        page.runEvaluated();
        // The expected text joins province, city and district with single spaces.
        assertEquals("江苏 南京 玄武区", page.run("chosen.province + ' ' + chosen.city + ' ' + chosen.district"));
    }

    /** The web screen opened on the url, its page finished in Rhino. */
    private static RhinoPage openPage(Application app, String url) throws InterruptedException {
        // setup() drives the activity through create, start and resume, so the fragment and its
        // web view exist when they are read below.
        HybridActivity activity = Robolectric.buildActivity(AKCWebKitActivity.class,
                new Intent(app, AKCWebKitActivity.class).putExtra("arg_url", url)).setup().get();
        AKCWebFragment fragment = (AKCWebFragment) activity.fragment;
        // Rhino wraps the web view only after it reports the requested url.
        LocalGateway.await(() -> url.equals(fragment.getWebView().getUrl()));
        return new RhinoPage(fragment.getWebView(), url);
    }

    @Test
    public void aPageClosingItselfGetsItsAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AKCHybrid.init(app);
        RhinoPage page = openPage(app, "https://shop.example/close.html");
        // run returns the script's value as text, so an errno of 0 compares as "0".
        page.run("var closed; AKJSBridge.call('event.page.close', {}, function (answer) { closed = answer.errno; });");

        page.runEvaluated();
        assertEquals("0", page.run("closed"));
    }

    @Test
    public void aLiveChannelPageWithItsOwnQueryGetsTheTokenAsAParameterOfItsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AKCHybrid.init(app);
        HybridActivity activity = Robolectric.buildActivity(AKCWebKitActivity.class, new Intent(app, AKCWebKitActivity.class)
                .putExtra("arg_url", "https://shop.example/live-channel/index.html?id=7")).setup().get();
        AKCWebFragment fragment = (AKCWebFragment) activity.fragment;
        // The wait is for any url, not the given one, because the loaded url differs from it: it
        // keeps id=7 and gains a token parameter.
        LocalGateway.await(() -> fragment.getWebView().getUrl() != null);

        Uri loaded = Uri.parse(fragment.getWebView().getUrl());
        assertEquals("7", loaded.getQueryParameter("id"));
        // Only the presence of the token name is checked, not its value.
        assertTrue(loaded.getQueryParameterNames().contains("token"));
    }

    @Test
    public void aBroadcastAddedTwiceThenRemovedNoLongerReachesThePageAndRemovingAnUnknownOneAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AKCHybrid.init(app);
        String url = "https://shop.example/tour.html";
        HybridActivity activity = Robolectric.buildActivity(AKCWebKitActivity.class,
                new Intent(app, AKCWebKitActivity.class).putExtra("arg_url", url)).setup().get();
        AKCWebFragment fragment = (AKCWebFragment) activity.fragment;
        LocalGateway.await(() -> url.equals(fragment.getWebView().getUrl()));
        RhinoPage page = new RhinoPage(fragment.getWebView(), url);
        // Removing a broadcast name that was never added still answers, with errno 0.
        page.run("var got; AKJSBridge.call('event.broadcast.remove', {name: 'tour.saved'}, function (answer) { got = answer; });");
        page.runEvaluated();
        assertEquals("0", page.run("String(got.errno)"));

        // Two adds and one remove run in one script; the assertion below expects nothing to reach
        // the page, so a single remove undoes both adds.
        page.run("for (var i = 0; i < 2; i++) AKJSBridge.call('event.broadcast.add', {name: 'tour.saved'}, function () {});"
                + "AKJSBridge.call('event.broadcast.remove', {name: 'tour.saved'}, function () {});");
        shadowOf(Looper.getMainLooper()).idle();
        // The data is JSON text naming a function and its parameter; if the page were still
        // listening, the script evaluated into the web view would contain onSaved.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("tour.saved").putExtra("data", "{\"funName\":\"onSaved\",\"funParams\":\"7\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // getView gives the platform WebView, whose shadow records the last script evaluated into
        // it; js also serves as the failure message.
        String js = shadowOf((android.webkit.WebView) fragment.getWebView().getView()).getLastEvaluatedJavascript();
        assertTrue(js, !js.contains("onSaved"));
    }

    @Test
    public void thePagesTitleAndLoadingEventsHideAndShowTheirBars() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AKCHybrid.init(app);
        String url = "https://shop.example/bars.html";
        HybridActivity activity = Robolectric.buildActivity(AKCWebKitActivity.class,
                new Intent(app, AKCWebKitActivity.class).putExtra("arg_url", url)).setup().get();
        AKCWebFragment fragment = (AKCWebFragment) activity.fragment;
        LocalGateway.await(() -> url.equals(fragment.getWebView().getUrl()));
        View titleBar = fragment.requireView().findViewById(R.id.titleBar);

        // Each message is followed by idling the main looper before the visibility is read, and
        // hiding sets GONE rather than INVISIBLE.
        fragment.dispatchJsMessage("{\"method\":\"event.ui.title.hide\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, titleBar.getVisibility());
        fragment.dispatchJsMessage("{\"method\":\"event.ui.title.show\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, titleBar.getVisibility());

        View loading = fragment.requireView().findViewById(R.id.loading);
        fragment.dispatchJsMessage("{\"method\":\"event.ui.loading.show\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loading.getVisibility());
        fragment.dispatchJsMessage("{\"method\":\"event.ui.loading.hide\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void theCancelButtonClosesASheetWithoutACancelCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AKCHybrid.init(app);
        String url = "https://shop.example/sheet.html";
        HybridActivity activity = Robolectric.buildActivity(AKCWebKitActivity.class,
                new Intent(app, AKCWebKitActivity.class).putExtra("arg_url", url)).setup().get();
        AKCWebFragment fragment = (AKCWebFragment) activity.fragment;
        LocalGateway.await(() -> url.equals(fragment.getWebView().getUrl()));

        // The sheet gets one button and no cancel callback in its params.
        fragment.dispatchJsMessage("{\"method\":\"event.ui.modalBottomSheet\",\"params\":{\"btns\":[{\"title\":\"A\",\"onclick\":\"a()\"}]}}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The cancel view closes the sheet on its own, without any callback from the page.
        sheet.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aNewIntentToTheRunningScreenOpensItsOwnUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AKCHybrid.init(app);
        String first = "https://shop.example/first.html";
        String next = "https://shop.example/next.html";
        // The controller is kept so the new intent goes to the same activity instance.
        ActivityController<AKCWebKitActivity> controller = Robolectric.buildActivity(AKCWebKitActivity.class,
                new Intent(app, AKCWebKitActivity.class).putExtra("arg_url", first)).setup();
        // newIntent delivers the second address to the running activity, which must load it in
        // place of the first.
        controller.newIntent(new Intent(app, AKCWebKitActivity.class).putExtra("arg_url", next));
        shadowOf(Looper.getMainLooper()).idle();

        AKCWebFragment fragment = (AKCWebFragment) controller.get().fragment;
        LocalGateway.await(() -> fragment.getWebView().getUrl() != null);
        assertEquals(next, fragment.getWebView().getUrl());
    }

    @Test
    public void aPageCallingAnUnknownMethodGetsErrno103() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AKCHybrid.init(app);
        RhinoPage page = openPage(app, "https://shop.example/unknown.html");
        page.run("var got; AKJSBridge.call('shop.none.open', {}, function (answer) { got = answer; });");

        page.runEvaluated();
        // The answer carries errno 103 and a message that quotes the method name and ends in "no
        // support!".
        assertEquals("103 method \"shop.none.open\" no support!", page.run("got.errno + ' ' + got.message"));
    }
}
