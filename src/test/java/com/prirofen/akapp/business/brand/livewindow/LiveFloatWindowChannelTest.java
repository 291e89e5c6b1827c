/*
 * Sends Flutter channel messages through MXChannelServiceRouter to the AppHandler registered in
 * setUp and checks their effect on MXFlutterActivity pages opened through MXFlutterActivityRouter.
 * Each call wraps a channel name and params into the router's JSON envelope, collects answers into
 * answers, and idles the main looper so the handler's main-thread work has run before the
 * assertions. The tests cover showing and removing an AKCLiveFloatWindow, answering a removal when
 * no window exists, closing pages by name from the top, and reading a QR code from a saved
 * picture, whose answer comes from another thread.
 */
package com.prirofen.akapp.business.brand.livewindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.altavik.android.rudolph.Rudolph;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirofen.akapp.R;
import com.prirofen.akapp.handlers.AppHandler;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A Flutter page asks for a live's window (natLiveFloatWindowChange) over itself, and takes it away again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveFloatWindowChannelTest {

    /**
     * Only direct children of the given group are checked, so a window nested deeper yields null,
     * just as a missing one does.
     */
    private static AKCLiveFloatWindow window(ViewGroup page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof AKCLiveFloatWindow) {
                return (AKCLiveFloatWindow) page.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A CopyOnWriteArrayList is used because the QR code answer is added off the main thread while
     * the test thread reads the list.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();

    private void call(String name, String params) {
        // params is spliced in as raw JSON, not as a string, so callers pass an object literal.
        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"" + name + "\",\"params\":" + params + "}", answers::add);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void call(String params) {
        call("natLiveFloatWindowChange", params);
    }

    /**
     * Runs before each test: MXApp, Rudolph and Ctx receive the Robolectric application before the
     * handler is registered.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        Ctx.init(app);
        // As the app's Application registers its channel handler.
        MXChannelServiceRouter.get().register(new AppHandler());
    }

    /**
     * The router only starts an intent from a throwaway activity; the page is then built and set
     * up from that recorded intent, so it carries the route's extras.
     */
    private static MXFlutterActivity page(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MXFlutterActivityRouter.builder().url(url).build().start(caller);
        return Robolectric.buildActivity(MXFlutterActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPageShowsALivesTrailerWindowAndTakesItAway() {
        MXFlutterActivity page = page("brandDetail");

        // isShow 1 asks for the window; the assertions below expect this payload to show it in its
        // trailer state on the page.
        call("{\"liveNo\":\"L1\",\"liveStatus\":10,\"planBeginTime\":\"1700000000000\",\"isShow\":1}");
        AKCLiveFloatWindow shown = window(page.getRootView());
        assertEquals(View.VISIBLE, shown.getVisibility());
        TextView state = shown.findViewById(R.id.tv_state);
        assertEquals("直播预告", state.getText().toString());
        // The state shows on the card, over its cover.
        assertTrue(state.isShown() && state.getParent() == shown.findViewById(R.id.cl_suspension_root_view));
        // The trailer's start time leaves the day's date to the app's other users (the daily rewards).
        assertEquals(Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date())), DateUtils.getToday());

        // isShow 0 for the same liveNo must remove the window view from the page, not just hide
        // it, because window returns null.
        call("{\"liveNo\":\"L1\",\"isShow\":0}");
        assertNull(window(page.getRootView()));
    }

    @Test
    public void aPageIsAnsweredWhenItTakesAWindowAwayThatItDoesNotHave() {
        page("brandDetail");
        call("{\"liveNo\":\"L1\",\"isShow\":0}");
        // Removing a window that isn't there still yields exactly one answer, with code 0.
        assertEquals(1, answers.size());
        assertEquals(0, JsonParser.parseString(answers.get(0)).getAsJsonObject().get("code").getAsInt());
    }

    @Test
    public void aPageClosesAsManyOfTheNamedPagesAsItNamesFromTheTopAndIsAnswered() {
        // Three pages are stacked, two of them named cartList; only the topmost closes, while the
        // lower cartList and the brandDetail between them stay open.
        MXFlutterActivity lower = page("cartList");
        MXFlutterActivity detail = page("brandDetail");
        MXFlutterActivity upper = page("cartList");
        call("natRouterPopPage", "{\"pageNames\":[\"cartList\"]}");
        assertTrue(upper.isFinishing());
        assertFalse(lower.isFinishing() || detail.isFinishing());
        assertEquals(1, answers.size());
    }

    /** The page's answer; the picture is read off the main thread. */
    private JsonObject qrCodeIn(String path) throws InterruptedException {
        // Clearing first makes answers.get(0) this call's answer rather than an earlier one.
        answers.clear();
        call("natGetQRCodeInfo", "{\"path\":\"" + path + "\"}");
        // The answer arrives off the main thread, so this loop only sleeps, up to 500 times 10 ms,
        // until it appears; if it never does, get(0) throws.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
        }
        return JsonParser.parseString(answers.get(0)).getAsJsonObject();
    }

    @Test
    public void aPageReadsTheQRCodeInAPictureAndGetsNothingForAPictureWithout() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Draws a 300-pixel black QR code for the link and saves it as a PNG at quality 100 in
            // the cache directory.
            QRCodeEncoder.syncEncodeQRCode("akapp://live?liveNo=L1", 300, Color.BLACK).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JsonObject read = qrCodeIn(picture.getPath());
        // A path with no file behind it must give an answer without data.
        JsonObject none = qrCodeIn(picture.getPath() + ".missing");
        assertEquals("akapp://live?liveNo=L1", read.getAsJsonArray("data").get(0).getAsString());
        // Either a missing data key or a JSON null counts as nothing.
        assertTrue(!none.has("data") || none.get("data").isJsonNull());
    }
}
