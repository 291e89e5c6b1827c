package com.prirofen.akapp.activity.presenter.impl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.view.ForwardMoneyView;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.business.forward.entity.ShareLiveInfo;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The forward-money screen's share info: asked of the gateway for the activity, handed to the view
 * with its forward modes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ForwardMoneyPresenterImplTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void shareInfoOfTheActivityReachesTheView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"brandName\":\"Brand\","
                    + "\"linkTitle\":\"Spring sale\",\"defaultForwardModeType\":1,"
                    + "\"forwardModeEnums\":[{\"type\":1,\"tabName\":\"Shop\"},{\"type\":2,\"tabName\":\"Mini\"}]}}"));
            AtomicReference<ShareLiveInfo> shown = new AtomicReference<>();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new ForwardMoneyPresenterImpl(activity, new ForwardMoneyView() {
                public void showLoading() {
                }

                public void hideLoading() {
                }

                public void showCopyLink(CopyLinkInfo copyLinkInfo) {
                }

                public void showShareInfo(ShareLiveInfo shareInfo) {
                    shown.set(shareInfo);
                }

                public void showRemainingCount(int count) {
                }

                public void showResult(String shareType, String shareTips) {
                }
            }).getShareInfo(activity, "live7", "2.1306.1312");

            LocalGateway.await(() -> shown.get() != null);
            assertEquals("Spring sale", shown.get().getLinkTitle());
            assertEquals("Mini", shown.get().getForwardModeEnums().get(1).getTabName());
            HttpUrl url = LocalGateway.url(server.takeRequest());
            assertEquals("/aggregation-center-facade/api/app/share/shareInfo", url.encodedPath());
            assertEquals("live7", url.queryParameter("productId"));
        }
    }
}
