/*
 * Starts the coupon screen through its router against a local Dispatcher. The Dispatcher returns
 * one coupon only for status 0, so a row in the first tab proves that tab asked for unused
 * coupons. The test then waits for that row and for the header's rule link. It checks a
 * getcouponlist request was sent and reads the row's name and amount after laying out the list.
 */
package com.prirofen.akapp.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * My coupons (/userCenter/coupons): the first tab lists the unused coupons of the user centre's
 * coupon list, and the rule link shows once a rule page comes with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class MyCouponActivityTest {

    @After
    public void clearProxy() {
        // Clears the gateway after the test, so the closed server is not reused.
        LocalGateway.clear();
    }

    @Test
    public void theFirstTabListsTheUnusedCoupons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only a status=0 request gets c1; other statuses get an empty list.
                    boolean unused = "0".equals(LocalGateway.url(request).queryParameter("status"));
                    // Every answer carries couponRuleSkipUrl, which is what makes mHeaderRight
                    // visible in the wait below.
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"couponRuleSkipUrl\":\"https://rules.test/c\",\"couponList\":["
                            + (unused ? "{\"id\":\"c1\",\"name\":\"Ten off\",\"amount\":\"10\",\"statu\":0}" : "") + "]}}");
                }
            });

            new MyCouponActivityRouter.Builder().build().start(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
            RecyclerView list = activity.mAllCouponFragment.mCouponRecyclerView;
            // Waits for both the first tab's row and the rule link, because they may be set at
            // different moments.
            LocalGateway.await(() -> list.getAdapter().getItemCount() > 0 && activity.mHeaderRight.getVisibility() == View.VISIBLE);
            // Picks out the coupon list request, to show the rows came through
            // action=getcouponlist.
            LocalGateway.take(server, "action=getcouponlist");
            // The list is measured and laid out, so getChildAt(0) returns a row.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("Ten off", ((TextView) list.getChildAt(0).findViewById(R.id.coupon_name_text)).getText().toString());
            // The amount is sent as the string 10 and shown unchanged.
            assertEquals("10", ((TextView) list.getChildAt(0).findViewById(R.id.coupon_amount_text)).getText().toString());
        }
    }
}
