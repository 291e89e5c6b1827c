/*
 * Puts an anonymous RvBaseAdapter subclass holding two strings into a RecyclerView with a vertical
 * LinearLayoutManager, lays it out at 1080 by 1920, and checks that both rows were created. The
 * second row must show the second item. The subclass sets the adapter's items field in an instance
 * initializer and binds each holder's TextView from it by position.
 */
package com.prirofen.akapp.base.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A list on the base adapter shows a row, in its own holder, for each item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RvBaseAdapterTest {

    @Test
    public void aListShowsARowForEachItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RvBaseAdapter<String, RvBaseViewHolder>() {
            {
                // An instance initializer runs after the superclass constructor, so the items set
                // here override whatever the base adapter assigned.
                items = Arrays.asList("北岸", "南岸");
            }

            @Override
            public RvBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The anonymous RvBaseViewHolder wraps a bare TextView, so itemView is the
                // TextView that onBindViewHolder casts.
                return new RvBaseViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RvBaseViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }
        });
        // RecyclerView creates rows only during layout, which needs it attached and measured;
        // without these calls getChildCount would be zero.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        // Row order follows list order, so position 1 holds the second string.
        assertEquals("南岸", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
