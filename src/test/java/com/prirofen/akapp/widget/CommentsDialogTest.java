/*
 * Tests CommentsDialog against a local gateway server whose dispatcher answers by the request
 * line's path. The first test returns one brand with one comment, checks the name, count and list,
 * then types and sends a comment and waits for the post and a second list request. The second test
 * records the pageNum of each list request, triggers load-more through the refresh layout's
 * private listener, and checks that page 2's comment is added to page 1's and that posting asks
 * for page 1 again. Work happens on other threads, so each check waits with LocalGateway.await,
 * and the recorded lists are thread-safe.
 */
package com.prirofen.akapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.ShadowMMKV;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * A product's comment dialog lists its comments under the brand and count, and a comment typed
 * in its input bar is posted and the list asked again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class CommentsDialogTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void listsTheCommentsAndPostsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // CopyOnWriteArrayList because the dispatcher adds from the server's thread while the test
        // thread reads.
        List<String> posted = new CopyOnWriteArrayList<>();
        List<String> listed = new CopyOnWriteArrayList<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getRequestLine();
                    // Paths that match neither branch get empty data.
                    String data = "{}";
                    if (path.contains("/comment/app/list/product")) {
                        listed.add(path);
                        data = "{\"list\":[{\"brandName\":\"Linen House\",\"commentCount\":1,\"comments\":"
                                + "[{\"id\":\"7\",\"commentNickName\":\"Ann\",\"content\":\"Soft\"}]}]}";
                    } else if (path.contains("/comment/app/add/product")) {
                        posted.add(request.getBody().readUtf8());
                        data = "{\"id\":8}";
                    }
                    // Every answer is wrapped with code "200" (a string) and success true.
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            CommentsDialog dialog = new CommentsDialog(activity, "Linen House", "p1", "t1", 0);
            dialog.show();

            TextView name = dialog.findViewById(R.id.tv_name);
            // Loading is asynchronous; the brand name appears only once the list answer is shown.
            LocalGateway.await(() -> "Linen House".contentEquals(name.getText()));
            // The count shown comes from commentCount 1.
            assertEquals("内容（1)", ((TextView) dialog.findViewById(R.id.tv_number)).getText().toString());
            // One comment from the answer gives one row.
            assertEquals(1, dialog.adapter.getCount());
            // The list must sit directly inside the refresh layout.
            assertSame(dialog.findViewById(R.id.refreshLayout), dialog.findViewById(R.id.rv).getParent());

            ((EditText) dialog.findViewById(R.id.editText)).setText("Fits well");
            dialog.findViewById(R.id.send_btn).performClick();
            // Sending must post once and then ask for the list again, making two list requests.
            LocalGateway.await(() -> posted.size() == 1 && listed.size() == 2);
            // The posted body must carry the typed text as content.
            assertEquals(true, posted.get(0).contains("\"content\":\"Fits well\""));
        }
    }

    @Test
    public void loadingMoreKeepsTheCommentsShownAndPostingListsPageOneAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> pages = new CopyOnWriteArrayList<>();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String data = "{\"id\":8}";
                    if (request.getRequestLine().contains("/comment/app/list/product")) {
                        // Each comment's id is its page number, e.g. page 2 gives id "2", so the
                        // pages' rows stay distinct.
                        String page = LocalGateway.url(request).queryParameter("pageNum");
                        pages.add(page);
                        data = "{\"list\":[{\"brandName\":\"Linen House\",\"commentCount\":2,\"comments\":"
                                + "[{\"id\":\"" + page + "\",\"commentNickName\":\"Ann\",\"content\":\"Soft\"}]}]}";
                    }
                    return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":" + data + "}");
                }
            });
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            CommentsDialog dialog = new CommentsDialog(activity, "Linen House", "p1", "t1", 0);
            dialog.show();
            // Waits for page 1's single row.
            LocalGateway.await(() -> dialog.adapter.getCount() == 1);

            // The private load-more listener is called directly, as a pull-up would, since the
            // test cannot swipe the layout.
            Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            loadMore.setAccessible(true);
            ((OnLoadMoreListener) loadMore.get(dialog.refreshLayout)).onLoadMore(dialog.refreshLayout);
            LocalGateway.await(() -> pages.size() == 2);
            // Two rows means page 2's comment was added after page 1's, not put in its place.
            LocalGateway.await(() -> dialog.adapter.getCount() == 2);
            // The second list request asked for pageNum 2.
            assertEquals("2", pages.get(1));

            ((EditText) dialog.findViewById(R.id.editText)).setText("Fits well");
            dialog.findViewById(R.id.send_btn).performClick();
            LocalGateway.await(() -> pages.size() == 3);
            // After posting, the list is asked again from pageNum 1.
            assertEquals("1", pages.get(2));
        }
    }
}
