/*
 * Shows two floating messages from the application context, half a second apart, each with a 1000
 * ms auto-dismiss delay. It counts the windows on the shadow window manager as the main looper's
 * clock advances.
 */
package com.prirofen.akapp.reactnative.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The floating message React Native asks for: one at a time over the screen, each gone after its
 * own delay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatMessageManageTest {

    @Test
    public void aNewMessageStaysItsOwnDelayAfterAnEarlierOne() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        FloatMessageManage.with(app, "First").setAutoDismissDelay(1000).show();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        FloatMessageManage.with(app, "Second").setAutoDismissDelay(1000).show();
        // At 1100 ms the first message's 1000 ms are up, while the second, shown at 500 ms, lasts
        // until 1500 ms, so exactly one window remains.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(1, windows.getViews().size());

        // The clock reaches 1600 ms, past the second message's 1500 ms, so no window is left.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, windows.getViews().size());
    }
}
