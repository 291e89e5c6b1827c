/*
 * Builds the main shell in a faked foreground process, then hands the push service transmitted
 * messages and checks which popup activity each one starts. Every test must call shellShows first.
 * It starts the gateway and sets the shell and push fields, and clear() tears the shell down
 * through the shell field. The gateway records each URL. It answers the confirmdraw action with
 * code 200 and every other request with success true and null data.
 */
package com.prirofen.akapp.activity.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.service.GeTuiIntentPushService;
import com.welrerio.common.ShadowMMKV;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A reward pushed while the main shell shows pops up with its amount and message; claiming it
 * confirms the draw with the server and closes the popup. A scratch card and a level-up pop up too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class RewardPopupsTest {

    // The dispatcher adds to this list on the server's thread while the test thread streams it,
    // hence a copy-on-write list.
    private final List<HttpUrl> asked = new CopyOnWriteArrayList<>();

    @After
    public void clear() {
        // The shell leaves the event bus, which outlives the test.
        shell.pause().stop().destroy();
        LocalGateway.clear();
        // Drops any default uncaught-exception handler set while the test ran, so it does not
        // carry into later tests in this JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Runs the main-thread work that teardown posted before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Set only by shellShows. clear() calls pause on it, so a test that skips shellShows fails in
    // teardown with a null shell.
    private ActivityController<MainActivity> shell;
    // Created but never started; its message callback is called directly.
    private GeTuiIntentPushService push;

    /** The main shell shows in the foreground, on a gateway that answers the draw's claim. */
    private MockWebServer shellShows(Application app) throws Exception {
        MockWebServer server = LocalGateway.start(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = LocalGateway.url(request);
                asked.add(url);
                return new MockResponse().setBody("confirmdraw".equals(url.queryParameter("action"))
                        ? "{\"code\":\"200\",\"data\":{}}" : "{\"success\":true,\"data\":null}");
            }
        });
        // ActivityManager is made to list this package's process as foreground, the state in which
        // the pushes are exercised.
        ActivityManager.RunningAppProcessInfo foreground = new ActivityManager.RunningAppProcessInfo();
        foreground.processName = app.getPackageName();
        foreground.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(foreground));
        shell = Robolectric.buildActivity(MainActivity.class).setup();
        // Drains every activity the shell started during setup. The next getNextStartedActivity in
        // pushed then returns the popup the push started, not one of these.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        push = Robolectric.buildService(GeTuiIntentPushService.class).create().get();
        return server;
    }

    // Embeds the payload as a JSON string value inside the message, backslash-escaping its quotes
    // so it stays a single value.
    private Intent pushed(Application app, int action, String payload) {
        String message = "{\"action\":" + action + ",\"title\":\"奖励\",\"message\":\"签到奖励\",\"payload\":\""
                + payload.replace("\"", "\\\"") + "\"}";
        // The service is passed itself as the context argument.
        push.onReceiveMessageData(push, new GTTransmitMessage(message.getBytes(StandardCharsets.UTF_8)));
        // Idling runs any start posted while the message was handled before the started-activity
        // queue is read. The returned intent is null if nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rewardPushedToTheShellPopsUpAndIsClaimed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = shellShows(app)) {
            // Action 20 carries a type 4 reward with id R1.
            Intent popup = pushed(app, 20, "{\"type\":4,\"amount\":15,\"unit\":2,\"id\":\"R1\"}");
            assertEquals(RewardDailog.class.getName(), popup.getComponent().getClassName());

            RewardDailog dialog = Robolectric.buildActivity(RewardDailog.class, popup).setup().get();
            // An amount of 15 with unit 2 is expected to show as 30.
            assertEquals("30", ((TextView) dialog.findViewById(R.id.amount_text1)).getText().toString());
            assertEquals("签到奖励", ((TextView) dialog.findViewById(R.id.amount_message_text)).getText().toString());
            // This reward's card shows; the month, invite and team rewards' card, with its word, does not.
            assertTrue(dialog.findViewById(R.id.gotoCheck1).isShown());
            assertFalse(dialog.findViewById(R.id.gotoCheck).isShown());
            dialog.findViewById(R.id.gotoCheck1).performClick();
            LocalGateway.await(dialog::isFinishing);
            // If no confirmdraw request was recorded, get() throws and the test fails at this
            // line.
            HttpUrl claim = asked.stream().filter(u -> "confirmdraw".equals(u.queryParameter("action"))).findFirst().get();
            assertEquals("4", claim.queryParameter("type"));
            // R1 is only checked to appear somewhere in the URL, under no particular parameter.
            assertTrue(claim.toString().contains("R1"));
        }
    }

    @Test
    public void scratchCardAndLevelUpPushedToTheShellPopUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = shellShows(app)) {
            // Action 21 starts the scratch card popup.
            Intent scratch = pushed(app, 21, "{\"type\":1,\"amount\":8,\"unit\":1,\"id\":\"S1\"}");
            ScratchCardDailog card = Robolectric.buildActivity(ScratchCardDailog.class, scratch).setup().get();
            // 8 with unit 1 is expected as the number followed by the yuan sign.
            assertEquals("8元", ((TextView) card.findViewById(R.id.amount_text)).getText().toString());
            assertEquals("签到奖励", ((TextView) card.findViewById(R.id.tv_reward_title)).getText().toString());

            // Action 30 starts the level-up popup. Its title and text below come from the
            // message's title and message fields, not from the payload.
            Intent levelUp = pushed(app, 30, "{\"type\":1,\"amount\":0,\"id\":\"V1\"}");
            UpLevelDialog dialog = Robolectric.buildActivity(UpLevelDialog.class, levelUp).setup().get();
            assertEquals("奖励", ((TextView) dialog.findViewById(R.id.dialog_vip_up_level_title)).getText().toString());
            assertEquals("签到奖励", ((TextView) dialog.findViewById(R.id.dialog_vip_up_level_des)).getText().toString());
        }
    }
}
