/*
 * Robolectric tests for the team screen reached through the /toolMyFriend route. A local server
 * answers invite-code requests with a code and every other request with one page of members. The
 * first test checks the member count, the first request's page number, each row's level label, the
 * invite dialog and its dismissal, and back. The second puts member info with level targets into
 * the app config before the screen loads, checks that a trainee row still binds, and resets that
 * info in finally.
 */
package com.prirofen.akapp.activity.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.UserInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * My team (/toolMyFriend): the member count and rows from a local server's answer, and the invite
 * button fetching the invite code and offering the share panel; back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class MyTeamActivity1Test {
    // Copy-on-write because the dispatcher adds to this list on the server's thread while the test
    // reads it.
    private final List<HttpUrl> requests = new CopyOnWriteArrayList<>();

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theTeamListsItsMembersAndTheInviteOffersTheSharePanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // HttpConfig is initialised only after LocalGateway.start, so the app's HTTP setup is
            // built with the local server in place.
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    requests.add(url);
                    // The request's action query parameter picks the answer: getinvitecode gets a
                    // code with code 0, and anything else gets a page with recordCount 35 and two
                    // members.
                    String body = "getinvitecode".equals(url.queryParameter("action"))
                            ? "{\"code\":0,\"success\":true,\"data\":\"INVITE-7\"}"
                            : "{\"code\":\"200\",\"success\":true,\"data\":{\"pages\":{\"recordCount\":\"35\"},"
                            + "\"items\":[{\"nick\":\"Ann\",\"memberLevel\":\"0\"},{\"nick\":\"Bo\",\"memberLevel\":\"3\"}]}}";
                    return new MockResponse().setBody(body);
                }
            });
            RouterUtilKt.startUri(app, "/toolMyFriend");
            // startUri only queues the intent; the test takes it back from the application's
            // shadow and builds the activity from it.
            MyTeamActivity1 team = Robolectric.buildActivity(MyTeamActivity1.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // The count is shown inside brackets, so 35 members appear as "【35】".
            LocalGateway.await(() -> "【35】".contentEquals(team.tv_friend_no.getText()));
            // The first recorded request is assumed to be the list load, and it must ask for page
            // 1.
            assertEquals("1", requests.get(0).queryParameter("pageno"));
            RecyclerView list = team.recyclerView.getRecyclerView();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.user_name_text)).getText().toString());
            // A memberLevel of "0" gets a text label, while level 3 on the next row shows as
            // "VIP3".
            assertEquals("实习爱豆", ((TextView) list.getChildAt(0).findViewById(R.id.user_vip_level)).getText().toString());
            assertEquals("VIP3", ((TextView) list.getChildAt(1).findViewById(R.id.user_vip_level)).getText().toString());

            team.findViewById(R.id.btn_invitation).performClick();
            // The invite button first fetches the code from the server, so the share dialog
            // appears only later.
            LocalGateway.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog panel = ShadowDialog.getLatestDialog();
            assertTrue(panel.isShowing());
            panel.findViewById(R.id.share_wechat).performClick();
            // Runs the main looper so that the dismissal posted by the share button takes effect
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(panel.isShowing());
            team.onBackPressed();
            assertTrue(team.isFinishing());
        }
    }

    @Test
    public void aTraineeRowBindsWhenTheLevelTargetsAreKnown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One target for VIP level 1 with a minimum sale of 100 gives the trainee row level data
        // to bind against.
        MemberUserInfo mine = new MemberUserInfo();
        MemberUserInfo.MemberTargetBean vip1 = mine.new MemberTargetBean();
        vip1.setViplevel(1);
        vip1.setMinsale(100);
        mine.setMemberTarget(Collections.singletonList(vip1));
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            // The user and member info go into the app-wide config, which the screen reads when it
            // binds rows.
            App.getAppConfig().setUserInfo(new UserInfo());
            App.getAppConfig().setMemberUserInfo(mine);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"pages\":{\"recordCount\":\"1\"},"
                            + "\"items\":[{\"nick\":\"Ann\",\"memberLevel\":\"0\"}]}}");
                }
            });
            RouterUtilKt.startUri(app, "/toolMyFriend");
            MyTeamActivity1 team = Robolectric.buildActivity(MyTeamActivity1.class, shadowOf(app).getNextStartedActivity()).setup().get();
            LocalGateway.await(() -> "【1】".contentEquals(team.tv_friend_no.getText()));
            RecyclerView list = team.recyclerView.getRecyclerView();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("实习爱豆", ((TextView) list.getChildAt(0).findViewById(R.id.user_vip_level)).getText().toString());
        } finally {
            // Clears the member info even when the test fails, so later tests never see these
            // targets.
            App.getAppConfig().setMemberUserInfo(null);
        }
    }
}
