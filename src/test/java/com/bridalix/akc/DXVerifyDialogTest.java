package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.AkcCommonRouter;
import com.bridalix.akc.common.dingxiang.DXVerifyDialog;
import com.bridalix.akc.common.dingxiang.VerifyCallback;
import com.bridalix.arch.basic.MXApp;
import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;
import com.prirofen.commonlib.R;
import com.welrerio.common.ShadowMMKV;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Risk check: the captcha dialog asks the user to pass the captcha; a pass closes it and hands its token to
 * the caller, and the risk code (50002) asks again only once a minute has gone since.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DXVerifyDialogTest {

    @Test
    public void theRiskCodeAsksForTheCaptchaWhosePassAnswersTheCallerAndHoldsItOffForAMinute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A request the risk service stops asks for the captcha, which can't be closed.
        assertTrue(AkcCommonRouter.get().handlerApiError("50002", null));
        Dialog risk = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, risk.findViewById(R.id.iv_close_risk_dialog).getVisibility());

        List<String> tokens = new ArrayList<>();
        // As the login asks for it: the dialog shown before makes way.
        AkcCommonRouter.get().showVerifyDialog(screen, false, true, "tpc-1", new VerifyCallback() {
            @Override
            public void onSuccess(String token) {
                tokens.add(token);
            }

            @Override
            public void onFail(String message) {
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DXVerifyDialog && dialog.isShowing() && !risk.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close_risk_dialog).getVisibility());

        // The captcha service reports a pass.
        DXCaptchaView captcha = dialog.findViewById(R.id.dx_captcha_view);
        Field heard = DXCaptchaView.class.getDeclaredField("listener");
        heard.setAccessible(true);
        ((DXCaptchaListener) heard.get(captcha)).onEventChange(null, DXCaptchaEvent.DXCAPTCHA_SUCCESS, Collections.singletonMap("token", "t-1"));
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("t-1"), tokens);

        assertTrue(AkcCommonRouter.get().handlerApiError("50002", null));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
