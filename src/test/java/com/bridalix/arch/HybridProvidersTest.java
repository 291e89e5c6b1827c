/*
 * Initializes the hybrid service found by its route and reads its provider map, keyed by JS
 * namespace. It checks which bridge class each namespace resolved to: event.statusBar to the
 * library's MXStatusBarProvider_, and event.page to a provider class from the app's own package.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.protocol.IHybrid;
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Web container: the bridges listed in the assets register their JS namespaces, the higher priority winning. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class HybridProvidersTest {

    @Test
    public void bridgesRegisterNamespacesAndTheAppOverridesTheLibrary() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        IHybrid hybrid = MXHybridRouter.get();
        // init is called before getProvides, because the assertions read the map that init fills.
        hybrid.init(app);

        assertEquals("com.bridalix.arch.hybrid.jsbridge.MXStatusBarProvider_",
                hybrid.getProvides().get("event.statusBar").getTarget());
        // A class from the app's package rather than the library's shows that the app's entry took
        // this namespace.
        assertEquals("com.prirofen.akapp.web.provides.DialogProvider_",
                hybrid.getProvides().get("event.page").getTarget());
    }
}
