/*
 * Opens the gateway screen through its Rudolph route and checks that the list marks the current
 * environment. It then clicks another row and checks the effects: the listener hears the new
 * environment's name, the zuul host changes, and the screen finishes. A fresh MXGateway then reads
 * the pick back from storage. The environment is set to 5 at both ends, so the test starts from
 * and leaves the same known state.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.MXGateway;
import com.bridalix.arch.gateway.MXGatewayActivity;
import com.bridalix.arch.gateway.protocol.IGateway;
import com.bridalix.arch.gateway.protocol.OnEnvChangedListener;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Switch environment: the gateway screen's route lists the environments; a pick switches the hosts, tells the listeners and is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class GatewayTest {

    @Test
    public void pickedEnvironmentSwitchesTheHostsAndIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        IGateway gateway = MXGatewayRouter.get();
        // Sets a known starting environment so that the checked row below is predictable.
        gateway.setEnv(5);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Under Robolectric, opening the route only records the start intent; the screen is then
        // built from that recorded intent.
        Rudolph.builder("/com.bridalix.arch.gateway.mxgatewayactivity").build().open(from);
        Intent route = shadowOf(from).getNextStartedActivity();
        MXGatewayActivity screen = Robolectric.buildActivity(MXGatewayActivity.class, route).setup().get();
        // The list is taken as the first child of the content view, so this depends on the layout
        // the screen sets.
        ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The checked row equals the environment index, so setEnv(5) shows as position 5.
        assertEquals(5, list.getCheckedItemPosition());

        AtomicReference<String> told = new AtomicReference<>();
        OnEnvChangedListener listener = (env, name) -> told.set(name);
        gateway.addOnEnvChangedListener(listener);
        try {
            shadowOf(list).performItemClick(3);
        } finally {
            gateway.removeOnEnvChangedListener(listener);
        }

        assertEquals("pre", told.get());
        assertEquals("http://zuul-pre.corp.example", gateway.getZuul());
        assertTrue(screen.isFinishing());
        // A new instance initialized with null still reads environment 3, which shows the pick was
        // stored and outlasts the running gateway.
        MXGateway restarted = new MXGateway();
        restarted.init(null);
        assertEquals(3, restarted.getEnv());
        // Puts environment 5 back so later tests see the same hosts this test started with.
        gateway.setEnv(5);
    }
}
