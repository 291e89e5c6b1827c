/*
 * Robolectric tests of Html5Activity. The first opens the page through HybridManager.loadUrl and
 * checks that the activity loads exactly that url and hides its toolbar for a hybrid page. It then
 * calls the SSJSBridge interface: a copy event must set the clipboard and answer success, and an
 * unknown event must answer failure with the incompatible_version text. The second calls the web
 * chrome client's file chooser with an image capture request and expects the camera to be started.
 */
package com.lorranor.foundation.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.basic.MXApp;
import com.lorranor.foundation.R;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.hybrid.view.Html5Activity;
import com.lorranor.foundation.router.HybridManager;
import com.welrerio.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The live module's web page, opened through HybridManager: it loads its url, hides the native bar
 * for a hybrid page, and its JS bridge answers a page's calls through their callbacks (an event it
 * doesn't know answers that the app is too old); a page's photo input opens the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class Html5ActivityTest {

    @Test
    public void loadsTheUrlAndAnswersTheBridge() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        Ctx.init(app); // as the live SDK's initializer does at start
        String url = "http://127.0.0.1/live/rule?openType=hybrid";
        // loadUrl starts the page from the application context, so the intent is taken from the
        // application's shadow.
        HybridManager.loadUrl(app, url);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), opened.getComponent().getClassName());

        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, opened).setup().get();
        WebView webView = activity.getWebView();
        ShadowWebView shadowWebView = shadowOf(webView);
        // The WebView loads the url unchanged, query included.
        assertEquals(url, shadowWebView.getLastLoadedUrl());
        // A url with openType=hybrid hides the native bar clHtml5Toolbar.
        assertEquals(View.GONE, activity.findViewById(R.id.clHtml5Toolbar).getVisibility());

        BaseJSBridge bridge = (BaseJSBridge) shadowWebView.getJavascriptInterface("SSJSBridge");
        // The copy event takes its text from the "text" field and answers through the callback
        // named onCopied.
        bridge.send("event.info.copy", "{\"text\":\"coupon-42\"}", "onCopied");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip.
        assertEquals("coupon-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String answer = shadowWebView.getLastEvaluatedJavascript();
        // The answer is evaluated as javascript:onCopied('...') with success true inside it.
        assertTrue(answer, answer.startsWith("javascript:onCopied('") && answer.contains("\"success\":true"));

        bridge.send("event.unknown.call", "{}", "onUnknown");
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadowWebView.getLastEvaluatedJavascript();
        // An event the bridge doesn't know is still answered through its callback, with success
        // false and the incompatible_version string.
        assertTrue(answer, answer.startsWith("javascript:onUnknown('") && answer.contains("\"success\":false")
                && answer.contains(app.getString(R.string.incompatible_version)));
    }

    @Test
    public void aPagesPhotoInputOpensTheCamera() {
        // This test initializes MXApp and Ctx but not Rudolph.
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Ctx.init(app);
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class,
                new Intent(app, Html5Activity.class).putExtra("url", "http://127.0.0.1/live/upload")).setup().get();
        page.getWebView().getWebChromeClient().onShowFileChooser(page.getWebView(), uris -> { }, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return true; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // These parameters make the page start the image capture action.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).getNextStartedActivity().getAction());
    }
}
