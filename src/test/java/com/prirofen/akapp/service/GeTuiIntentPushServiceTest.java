/*
 * Feeds push payloads straight into GeTuiIntentPushService's onReceiveMessageData and checks what
 * the app opens or posts. Most tests first fake the foreground or background state, through the
 * shadow process list or MXApp.setBackground. Then they push, idle the main looper for three
 * seconds and read the next started activity or the posted notifications. @Before sets the
 * START_POTICT_AGREE flag and initializes AppContext before the service is created. @After resets
 * the crash handler and the background flag so that state doesn't leak between tests.
 */
package com.prirofen.akapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.BusinessLicenceActivity;
import com.prirofen.akapp.activity.StartActivity;
import com.prirofen.akapp.activity.reward.NoticeStyleDialog;
import com.prirofen.akapp.widget.ImageDailogActivity;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.igexin.sdk.message.GTTransmitMessage;
import com.bridalix.arch.basic.MXApp;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A push reaches the app as the push SDK hands it to the app's intent service: in the foreground a
 * message opens its notice popup, a live photo its image popup and a link its screen; in the
 * background the message becomes a notification whose tap (NotificationBroadCastReceiver) opens the
 * screen it names, and a link goes through the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv",
        "com.facebook.soloader", "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.bridalix.arch.net"})
public class GeTuiIntentPushServiceTest {

    // A notice payload with action 2, whose url points at the business licence route and whose
    // urlTitle labels the notice's button.
    private static final String MESSAGE = "{\"action\":2,\"title\":\"新消息\",\"message\":\"去看看执照\","
            + "\"url\":\"akapp://prirofen.com/business\",\"urlTitle\":\"查看\"}";

    private Application app;
    private GeTuiIntentPushService service;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) app).ensureInitialized();
        // The service is created after the app is initialized, and each test reuses it.
        service = Robolectric.buildService(GeTuiIntentPushService.class).create().get();
    }

    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The link test sets the background flag, and resetting it keeps the other tests in the
        // foreground.
        MXApp.setBackground(false);
    }

    private void push(String payload) {
        // The service itself is passed as the context, and the payload goes in as UTF-8 bytes.
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        // Three seconds of main-looper time lets delayed handling run before any result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void inBackground(boolean background) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        // The process list has one entry, for this app's package: IMPORTANCE_CACHED in the
        // background and IMPORTANCE_FOREGROUND otherwise.
        info.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    @Test
    public void messageInTheForegroundOpensItsNotice() {
        inBackground(false);
        push(MESSAGE);
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(NoticeStyleDialog.class.getName(), notice.getComponent().getClassName());
        // The started intent is turned into a real dialog, so its views show the payload's title
        // and urlTitle.
        NoticeStyleDialog dialog = Robolectric.buildActivity(NoticeStyleDialog.class, notice).setup().get();
        assertEquals("新消息", ((TextView) dialog.findViewById(R.id.notice_style_title)).getText().toString());
        assertEquals("查看", ((TextView) dialog.findViewById(R.id.look_product)).getText().toString());
    }

    @Test
    public void messageInTheBackgroundIsANotificationThatOpensItsScreen() throws Exception {
        inBackground(true);
        push(MESSAGE);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("去看看执照", shadowOf(shown).getContentText().toString());

        // Sending the notification's PendingIntent runs its tap. After idling, the activity for
        // the payload's url is started.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BusinessLicenceActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void livePhotoOpensItsImageOnce() {
        inBackground(false);
        String photo = "{\"action\":106,\"image\":\"https://127.0.0.1/p/1.png\",\"duration\":60,\"timestamp\":"
                + System.currentTimeMillis() / 1000 + "}";
        // The timestamp is now in seconds, and duration is 60.
        push(photo);
        Intent image = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageDailogActivity.class.getName(), image.getComponent().getClassName());
        // The image screen is started from its intent before the second push of the same photo,
        // which then starts nothing.
        Robolectric.buildActivity(ImageDailogActivity.class, image).setup();

        push(photo);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private NoticeStyleDialog notice(long expireTime) {
        // Pushes a notice with the given expireTime and builds the dialog from the intent it
        // started.
        push("{\"action\":2,\"title\":\"限时\",\"message\":\"m\",\"expireTime\":" + expireTime + "}");
        return Robolectric.buildActivity(NoticeStyleDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNoticeClosesOnlyPastItsExpiry() {
        inBackground(false);
        long now = System.currentTimeMillis();
        // expireTime is in milliseconds. At now + 600,000, ten minutes ahead, the dialog stays. At
        // now - 1,000, a second past, it finishes. At 0 it is treated as having no expiry.
        assertFalse(notice(now + 600_000).isFinishing());
        assertTrue(notice(now - 1000).isFinishing());
        assertFalse(notice(0).isFinishing());
    }

    private String notified() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing is posted. Otherwise it returns the content text of the
        // notification with id 1, which each later check expects to hold the newest message.
        return manager.getActiveNotifications().length == 0 ? null
                : shadowOf(shadowOf(manager).getNotification(1)).getContentText().toString();
    }

    @Test
    public void unknownOrBrokenPayloadsBecomePlainNotifications() {
        // No foreground state is faked here. An unknown action without a message posts nothing,
        // and with a message it is posted as plain text. A payload that isn't JSON is posted as
        // its raw text.
        push("{\"action\":9,\"title\":\"T\"}");
        assertNull(notified());
        push("{\"action\":9,\"title\":\"T\",\"message\":\"hello\"}");
        assertEquals("hello", notified());
        push("not json");
        assertEquals("not json", notified());
    }

    @Test
    public void linkPushOpensItsScreenInTheForegroundAndTheStartInTheBackground() {
        // A started screen stands for the foreground, where the link opens its screen directly.
        Robolectric.buildActivity(Activity.class).setup();
        String link = "{\"action\":1,\"link\":\"akapp://prirofen.com/business\"}";
        push(link);
        assertEquals(BusinessLicenceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // What the app's lifecycle tracker marks once its last screen stops (screens of the other
        // tests stay started in this process).
        MXApp.setBackground(true);
        push(link);
        // In the background the start screen opens instead, carrying the link as linkUrl.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("akapp://prirofen.com/business", start.getStringExtra("linkUrl"));
    }
}
