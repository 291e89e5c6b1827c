/*
 * Sets the user info on the routed Mark service, tracks one event with one property, and reads the
 * last event the AnalysysAgent recorded. The event name arrives under $event and the caller's item
 * property is kept. The level and idol number given to setUserInfo are merged into the same map.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.analysys.AnalysysAgent;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tracking: an event goes to the analytics agent with the user's level attached to its properties. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MarkTest {

    @Test
    public void trackedEventCarriesTheUserProperties() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        IMark mark = Mark.get();
        // The asserts map the first argument to user_level and the fourth to idol_no; the second
        // and third are not checked.
        mark.setUserInfo("gold", null, "dev-1", "idol-9");

        Map<String, Object> params = new HashMap<>();
        params.put("item", "sku-7");
        mark.track(app, "add_cart", params);

        List<Map<String, Object>> events = AnalysysAgent.getEvents();
        // Only the last recorded event is read, so events from earlier calls in the same process
        // do not affect the result.
        Map<String, Object> last = events.get(events.size() - 1);
        assertEquals("add_cart", last.get("$event"));
        assertEquals("sku-7", last.get("item"));
        assertEquals("gold", last.get("user_level"));
        assertEquals("idol-9", last.get("idol_no"));
    }
}
