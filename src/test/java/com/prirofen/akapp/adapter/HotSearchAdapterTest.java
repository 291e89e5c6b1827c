/*
 * Robolectric test for the hot-search list adapter, with one brand, checking the row count and the
 * name bound into the row.
 */
package com.prirofen.akapp.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.HotSearchBrand;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hot search list shows a row for each brand it is given, under the brand's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotSearchAdapterTest {

    @Test
    public void aListShowsEachBrandByName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotSearchBrand brand = new HotSearchBrand();
        brand.setBrandName("北岸");
        brand.setBrandLogo("https://img.shop.example/brand/north.png");
        ListView list = new ListView(activity);
        list.setAdapter(new HotSearchAdapter(Collections.singletonList(brand), activity));
        assertEquals(1, list.getCount());

        // getView is called directly, so no measure or layout pass is needed to read the row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("北岸", ((TextView) row.findViewById(R.id.item_hot_search_name)).getText().toString());
    }
}
