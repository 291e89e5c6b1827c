/*
 * Covers opening a Flutter page in three ways. The router builder starts an intent for
 * MXFlutterActivity, and building the activity from that intent puts a MXFlutterFragment in
 * frame_layout, tagged with the uniqueId and carrying the url. Channel calls sent through
 * MXChannelServiceRouter reach the open page. natAppServiceSupportPanBack changes its swipe-back
 * flag and answers before the call returns. natMediaCamera starts an image capture and replies
 * only once the capture result arrives.
 */
package com.bridalix.flutter.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cn.altavik.android.rudolph.Rudolph;

/**
 * A Flutter page opened through its route gets a Flutter fragment for that page and its
 * parameters, in the screen's frame; the camera the page opens answers it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MXFlutterActivityTest {

    @Test
    public void opensTheFlutterPageItWasRoutedTo() {
        // Routing has to be initialised before the builder's start.
        Rudolph.init(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // url names the Flutter page, params go along with it, and uniqueId is used to identify
        // this page instance.
        MXFlutterActivityRouter.builder().url("cartList").params(Collections.singletonMap("from", "test"))
                .uniqueId("page-1").build().start(caller);
        // The shadow records the launch without running it, so the intent can be checked and then
        // reused to build the page.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MXFlutterActivity.class.getName(), started.getComponent().getClassName());

        // Building from the routed intent is what makes its extras reach the page.
        MXFlutterActivity page = Robolectric.buildActivity(MXFlutterActivity.class, started).setup().get();
        // Runs any work posted during setup before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertEquals(MXFlutterFragment.class, fragment.getClass());
        // The fragment's tag is the uniqueId, and the url travels in its arguments.
        assertEquals("page-1", fragment.getTag());
        assertEquals("cartList", fragment.getArguments().getString("url"));
    }

    @Test
    public void aPageTurningSwipeBackOffIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Opens the page directly with the url and uniqueId extras, skipping the router.
        Intent open = new Intent(app, MXFlutterActivity.class).putExtra("url", "feedback").putExtra("uniqueId", "page-3");
        MXFlutterActivity page = Robolectric.buildActivity(MXFlutterActivity.class, open).setup().get();

        List<JsonObject> replies = new ArrayList<>();
        // The call names only a channel and its value, not a page, yet it still reaches the page
        // built above.
        MXChannelServiceRouter.get().call(MXChannelType.Flutter,
                "{\"channelName\":\"natAppServiceSupportPanBack\",\"params\":{\"value\":false}}",
                json -> replies.add(JsonParser.parseString(json).getAsJsonObject()));

        // There is no looper idling, so both the flag change and the one reply happen inside call.
        assertFalse(page.getSupportPanBack());
        assertEquals(1, replies.size());
        assertEquals(0, replies.get(0).get("code").getAsInt());
    }

    @Test
    public void cameraResultAnswersTheFlutterPage() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Both permissions are granted up front, so the camera request goes ahead without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent open = new Intent(app, MXFlutterActivity.class).putExtra("url", "feedback").putExtra("uniqueId", "page-2");
        MXFlutterActivity page = Robolectric.buildActivity(MXFlutterActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<JsonObject> replies = new ArrayList<>();
        MXChannelCallback callback = json -> replies.add(JsonParser.parseString(json).getAsJsonObject());
        MXChannelServiceRouter.get().call(MXChannelType.Flutter,
                "{\"channelName\":\"natMediaCamera\",\"params\":{\"captureMode\":\"image\"}}", callback);
        // Lets any posted work run, so the capture intent has been started before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // No reply has been sent yet, because the channel waits for the capture result.
        assertTrue(replies.isEmpty());
        // Hands back RESULT_OK with no data intent for the capture request, and after an idle the
        // single reply has code 0.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, replies.size());
        assertEquals(0, replies.get(0).get("code").getAsInt());
    }
}
