/*
 * RowsPage extends RxSingleBindingActivity. It answers getData with 20 rows a page, numbered
 * across pages, and records each page number asked for. It wraps its RecyclerView in a
 * PTRLMRecyclerContainer that serves as both the refresh container and the load-more container.
 * Loading may finish after a looper turn, so the tests poll the page's adapter count while idling
 * the main looper. Each page adds 20 rows, and one further adapter item accounts for the expected
 * totals of 21 and 41. Touch events are sent to the container by hand to move the pull-to-refresh
 * header.
 */
package com.github.galnobex.basic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.base.RxSingleBindingActivity;
import com.github.galnobex.basic.base.exception.DRNetErrorViewModel;
import com.github.galnobex.basic.delegate.IRVItemDelegate;
import com.github.galnobex.basic.fix_container.PTRLMRecyclerContainer;
import com.github.galnobex.basic.fix_container.tools.IPullToRefreshViewContainer;
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreViewContainer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A list page loads its first page when it opens, shows the rows under the pull-to-refresh frame
 * with the load-more footer, and loads the next page once it is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerListPageTest {

    /** A page of the kind the wallet screens are: 20 rows a page, the rows are text items. */
    public static class RowsPage extends RxSingleBindingActivity {
        /**
         * Page numbers passed to getData, in the order they were asked for.
         */
        final List<Integer> pagesAsked = new ArrayList<>();
        PTRLMRecyclerContainer container;
        RecyclerView list;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that AppCompat views have the theme they
            // need.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(0);
        }

        @Override
        public void initBinding(int layoutId) {
            // The same container is returned below as both the refresh and load-more container,
            // and the list is its child.
            container = new PTRLMRecyclerContainer(this);
            list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            container.addView(list);
            setContentView(container);
        }

        @Override
        protected Single<List<IRVItemDelegate>> getData(boolean isRefresh, int pageCount) {
            pagesAsked.add(pageCount);
            List<IRVItemDelegate> rows = new ArrayList<>();
            for (int i = 1; i <= 20; i++) {
                // Row number is (pageCount - 1) * 20 + i, so page 1 holds rows 1 to 20 and page 2
                // holds rows 21 to 40.
                rows.add(new DRNetErrorViewModel("row " + ((pageCount - 1) * 20 + i), null));
            }
            // Emits the page at once, and any thread hop is handled by the looper idling in
            // waitForItems.
            return Single.just(rows);
        }

        @Override
        public RecyclerView getRecyclerView() {
            return list;
        }

        @Override
        public IPullToRefreshViewContainer getPTRContainer() {
            return container;
        }

        @Override
        public IRecycleLoadMoreViewContainer getLMContainer() {
            return container;
        }
    }

    @Test
    public void loadsFirstPageThenNextAtTheEnd() throws Exception {
        RowsPage page = Robolectric.buildActivity(RowsPage.class).setup().get();
        // 21 items means 20 rows plus one more adapter item, and exactly one page has been asked
        // for.
        waitForItems(page, 21);
        assertEquals(List.of(1), page.pagesAsked);
        // Zero specs are UNSPECIFIED, and the layout at 480x800 makes the list create and bind its
        // visible rows.
        page.list.measure(0, 0);
        page.list.layout(0, 0, 480, 800);
        // The first row renders as a TextView holding the delegate's text.
        assertEquals("row 1", ((TextView) page.list.getChildAt(0)).getText().toString());

        // Jumps to the last row and then scrolls 10,000 px further to reach the end, which
        // triggers page 2: 20 more rows make 41.
        page.list.scrollToPosition(20);
        page.list.scrollBy(0, 10_000);
        waitForItems(page, 41);
        assertEquals(List.of(1, 2), page.pagesAsked);
    }

    @Test
    public void headerAsksToReleaseOnlyWhilePulledPastItsHeight() throws Exception {
        RowsPage page = Robolectric.buildActivity(RowsPage.class).setup().get();
        waitForItems(page, 21);
        // Exact 480x800 specs give the header a measured height before any dragging.
        page.container.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        page.container.layout(0, 0, 480, 800);
        // The header is the container's first child, and the hint text view lives in it.
        TextView hint = page.container.getChildAt(0).findViewById(R.id.view_id_tv_header_hint);
        // A move must exceed the touch slop before it counts as a pull.
        int slop = ViewConfiguration.get(page).getScaledTouchSlop();

        // Down at y 10, then a move to 12 + slop to start the pull, then a move to 1010, a 1000 px
        // pull past the header height, which shows the release label. Moving back to 10 returns it
        // to the pull label.
        touch(page, MotionEvent.ACTION_DOWN, 10);
        touch(page, MotionEvent.ACTION_MOVE, 12 + slop);
        touch(page, MotionEvent.ACTION_MOVE, 1010);
        assertEquals(page.getString(R.string.view_pull_to_refresh_release_label), hint.getText().toString());
        touch(page, MotionEvent.ACTION_MOVE, 10);
        assertEquals(page.getString(R.string.view_pull_to_refresh_pull_label), hint.getText().toString());
    }

    private static void touch(RowsPage page, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at x 10 with no meta state, stamped with the current uptime.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        page.container.dispatchTouchEvent(event);
        // Events come from a pool and are returned after dispatch.
        event.recycle();
    }

    private static void waitForItems(RowsPage page, int count) throws InterruptedException {
        // Polls for up to 5 s of wall time, idling the main looper every 20 ms.
        long deadline = System.currentTimeMillis() + 5000;
        while (page.adapter.getItemCount() < count && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Checks the exact count, so loading too many items fails just as loading too few does.
        assertEquals(count, page.adapter.getItemCount());
    }
}
