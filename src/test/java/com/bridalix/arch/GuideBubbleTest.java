package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.R;
import com.bridalix.arch.dialog.listener.IBubbleGuideListener;
import com.bridalix.arch.dialog.bubble.MXGuideBubbleDialog;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The guide bubble a page shows over a target: it shows its text, and a tap on the target closes it
 * and reaches the page's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class GuideBubbleTest {

    @Test
    public void tapOnTheTargetClosesTheBubbleAndReachesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<View> taps = new ArrayList<>();
        MXGuideBubbleDialog bubble = MXGuideBubbleDialog.Companion.getInstance(page)
                .showGuideByRect(new Rect(20, 100, 220, 160))
                .setClickRect(new Rect(20, 200, 120, 240))
                .setGuideDesc("Your shop's figures");
        bubble.setActionListener(new IBubbleGuideListener() {
            @Override
            public void onClickOuterBg(@Nullable Dialog dialog) {
            }

            @Override
            public void onClickTargetRect(@Nullable View view) {
                taps.add(view);
            }
        });
        assertEquals("Your shop's figures", ((TextView) bubble.findViewById(R.id.tv_guide_desc)).getText().toString());

        View target = bubble.findViewById(R.id.ll_click_react);
        target.performClick();
        assertFalse(bubble.isShowing());
        assertSame(target, taps.get(0));
    }
}
