/*
 * Sends a natCalendarAddEvent JSON message through the channel router, as a Flutter page would,
 * and checks the intent started from the page activity and the reply code. The startDate and
 * endDate params arrive as strings of seconds and must show up as long extras in milliseconds. The
 * callback collects the code of each reply.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Calendar: a page's natCalendarAddEvent opens the calendar's editor with the event, its times in milliseconds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class CalendarChannelTest {

    @Test
    public void anEventIsHandedToTheCalendarEditor() {
        Application app = RuntimeEnvironment.getApplication();
        // Both initializations come before the router lookup, in the same order as in the other
        // channel tests.
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // The editor intent is started from this set-up activity, and its shadow records that
        // intent for the checks below.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> codes = new ArrayList<>();

        // Times go in as strings of seconds, e.g. startDate 1767225600 and endDate 1767229200,
        // which are 3600 seconds or one hour apart.
        MXChannelServiceRouter.get().call(MXChannelType.Flutter, "{\"channelName\":\"natCalendarAddEvent\",\"params\":{\"title\":\"Spring sale\","
                + "\"notes\":\"Live at eight\",\"startDate\":\"1767225600\",\"location\":\"Hangzhou\",\"endDate\":\"1767229200\"}}",
                json -> codes.add(JsonParser.parseString(json).getAsJsonObject().get("code").getAsInt()));

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, editor.getAction());
        assertEquals("Spring sale", editor.getStringExtra("title"));
        assertEquals("Live at eight", editor.getStringExtra("description"));
        assertEquals("Hangzhou", editor.getStringExtra("eventLocation"));
        // 1767225600 seconds times 1000 gives 1767225600000, the milliseconds form the calendar's
        // beginTime extra takes; endTime is converted the same way.
        assertEquals(1767225600000L, editor.getLongExtra("beginTime", 0));
        assertEquals(1767229200000L, editor.getLongExtra("endTime", 0));
        // Exactly one reply with code 0, so the call was answered once and reported success.
        assertEquals(List.of(0), codes);
    }
}
