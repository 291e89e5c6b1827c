package com.bridalix.flutter.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.altavik.android.rudolph.Rudolph;

/**
 * A Flutter page opened through its route gets a Flutter fragment for that page and its
 * parameters, in the screen's frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXFlutterActivityTest {

    @Test
    public void opensTheFlutterPageItWasRoutedTo() {
        Rudolph.init(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MXFlutterActivityRouter.builder().url("cartList").params(Collections.singletonMap("from", "test"))
                .uniqueId("page-1").build().start(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MXFlutterActivity.class.getName(), started.getComponent().getClassName());

        MXFlutterActivity page = Robolectric.buildActivity(MXFlutterActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertEquals(MXFlutterFragment.class, fragment.getClass());
        assertEquals("page-1", fragment.getTag());
        assertEquals("cartList", fragment.getArguments().getString("url"));
    }
}
