/*
 * Builds a two-size grid on LiveSkuAdapter inside a bare Robolectric activity and checks that
 * layout makes one cell per size. It then fetches the second cell straight from the adapter to
 * check its label and opaque text colour. A click on that cell's button must move the selection
 * flag from the first ProductSKU to the second. Rebinding the same cell view afterwards must
 * repaint the label in the color_ff3037 resource.
 */
package com.prirofen.akapp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ProductSKU;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live room's size grid shows a cell for each size, its label in sight; a tap moves the one
 * selection to that size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveSkuAdapterTest {

    @Test
    public void aGridShowsEachSizeAndATapSelectsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductSKU small = new ProductSKU();
        small.setId("1");
        small.setChima("S");
        small.setSelected(true);
        ProductSKU medium = new ProductSKU();
        medium.setId("2");
        medium.setChima("M");
        GridView grid = new GridView(activity);
        grid.setAdapter(new LiveSkuAdapter(Arrays.asList(small, medium), activity));
        assertEquals(2, grid.getCount());
        // The grid creates child views only once it is attached, measured and laid out; the exact
        // 1080 by 1920 size leaves room for both cells.
        activity.setContentView(grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getChildCount());

        View cell = grid.getAdapter().getView(1, null, grid);
        Button size = cell.findViewById(R.id.skuText);
        assertEquals("M", size.getText().toString());
        // An alpha of 255 means the label is drawn fully opaque before any tap.
        assertEquals(255, Color.alpha(size.getCurrentTextColor()));
        size.performClick();
        assertTrue(medium.isSelected());
        assertFalse(small.isSelected());
        // Passing the old cell back as convertView rebinds it, so the colour check sees the state
        // after the click rather than a fresh view.
        grid.getAdapter().getView(1, cell, grid);
        assertEquals(activity.getResources().getColor(R.color.color_ff3037), size.getCurrentTextColor());
    }
}
