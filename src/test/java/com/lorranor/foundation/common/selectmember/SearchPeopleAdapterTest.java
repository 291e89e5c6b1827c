/*
 * A Robolectric test of SearchPeopleAdapter inside a RecyclerView on a minimal BaseActivity. It
 * gives the adapter two entities, one marked unavailable, and collects every choice through the
 * chosen-people listener. It taps the unavailable row and then the available one, and checks that
 * only the available entity was recorded.
 */
package com.lorranor.foundation.common.selectmember;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.foundation.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A search list shows a row for each person found; a tap picks an available one, not another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchPeopleAdapterTest {

    /**
     * The smallest concrete BaseActivity, with doAfterView left empty, giving the list a real
     * activity to live in.
     */
    public static class Screen extends BaseActivity<ViewDataBinding> {
        @Override
        public void doAfterView() {
        }
    }

    @Test
    public void listsThePeopleFoundAndPicksAnAvailableOne() throws InterruptedException {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        SelectPeopleItemEntity available = new SelectPeopleItemEntity();
        SelectPeopleItemEntity unavailable = new SelectPeopleItemEntity();
        // The unavailable flag is the only difference between the two entities.
        unavailable.unavailable = true;
        SearchPeopleAdapter adapter = new SearchPeopleAdapter(screen);
        List<SelectPeopleItemEntity> picked = new ArrayList<>();
        adapter.setOnPeopleChosenListener(picked::add);
        adapter.setData(Arrays.asList(available, unavailable));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        // The list is attached to the activity's content so it gets laid out, and idling the main
        // looper lets that layout create both rows.
        screen.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        Thread.sleep(400); // FastClickJudge drops a tap within 300 ms of the last, by the wall clock
        // Rows follow the data order, so child 1 is the unavailable person and its tap must record
        // nothing.
        list.getChildAt(1).performClick();
        Thread.sleep(400);
        list.getChildAt(0).performClick();
        // The list holds only the available person, so the tap on the unavailable row added
        // nothing.
        assertEquals(Arrays.asList(available), picked);
    }
}
