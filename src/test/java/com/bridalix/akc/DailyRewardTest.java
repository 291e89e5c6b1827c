package com.bridalix.akc;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.home.dailyReward.OverlayMsgHelper;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelEvent;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.DateUtils;
import com.welrerio.common.ShadowMMKV;

import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The daily red packet banner: when a page names both packets, the limited-time one is due first and
 * is counted as shown for today before it is asked for; the grand one is counted only once its
 * answer came.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DailyRewardTest {

    @Test
    public void limitedPacketIsDueFirstAndCountedForToday() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        AppSettings.setUserId("user-7");
        OverlayMsgHelper helper = OverlayMsgHelper.Companion.getInstance();
        helper.register();

        EventBus.getDefault().post(new MXChannelEvent("notification_banner",
                Collections.singletonMap("bizTypes", Arrays.asList("GRAND_RED_PACKET", "LIMIT_RED_PACKET"))));

        assertEquals(String.valueOf(DateUtils.getToday()), AppSettings.get("LIMIT_RED_PACKET_user-7", ""));
        assertEquals("", AppSettings.get("GRAND_RED_PACKET_user-7", ""));
        EventBus.getDefault().unregister(helper);
    }
}
