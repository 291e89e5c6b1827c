/*
 * Robolectric test for the live room's colour grid adapter, with one colour selected at the start.
 * The grid is set as content and laid out at a fixed size so that both cells exist as children. A
 * click on the second cell's layout then moves the selection to that colour.
 */
package com.prirofen.akapp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.ProductColorSKU;

import cn.altavik.android.rudolph.Rudolph;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live room's colour grid shows a cell for each colour, its name in sight; a tap on a cell moves
 * the one selection to that colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveColorAdapterTest {

    @Test
    public void aGridShowsEachColourAndATapSelectsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Rudolph is initialised with the application before the adapter binds any cell.
        Rudolph.init(activity.getApplication());
        ProductColorSKU red = colour("1", "红色");
        red.setSelected(true);
        ProductColorSKU black = colour("2", "黑色");
        GridView grid = new GridView(activity);
        grid.setAdapter(new LiveColorAdapter(Arrays.asList(red, black), activity));
        activity.setContentView(grid);
        // Exact measure specs give the grid a full screen, so both cells are created and laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getChildCount());

        View cell = grid.getChildAt(1);
        TextView name = cell.findViewById(R.id.skuColorText);
        assertEquals("黑色", name.getText().toString());
        assertEquals(255, Color.alpha(name.getCurrentTextColor()));
        // The click goes to the cell's skuLayout, not to the text view.
        cell.findViewById(R.id.skuLayout).performClick();
        assertTrue(black.isSelected());
        // The colour selected at the start loses its selection, so only one colour is ever
        // selected.
        assertFalse(red.isSelected());
    }

    /**
     * Builds a colour SKU that is not sold out, with the given id and colour name.
     */
    private static ProductColorSKU colour(String skcId, String name) {
        ProductColorSKU sku = new ProductColorSKU();
        sku.setSkcId(skcId);
        sku.setColor(name);
        sku.setSellOut(false);
        return sku;
    }
}
