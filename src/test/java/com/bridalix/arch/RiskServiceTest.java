package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.prirofen.akapp.DXToken;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Risk check: the app's device-token request reaches the risk service by its route, and the answer
 * (empty: the DingXiang SDK stand-in issues no tokens) replaces the token the net service sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class RiskServiceTest {

    @Test
    public void deviceTokenAnswerReachesTheNetService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        MXNetServiceRouter.get().setDxToken("old-token");

        DXToken.getDxToken();
        for (int i = 0; i < 500 && "old-token".equals(MXNetServiceRouter.get().getDxToken()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("", MXNetServiceRouter.get().getDxToken());
    }
}
