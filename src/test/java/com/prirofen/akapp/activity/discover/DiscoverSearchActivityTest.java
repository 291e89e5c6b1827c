package com.prirofen.akapp.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.prirofen.akapp.R;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.router.Router;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The discover tab's search: the keyword its route hands in stands in the box, and a search opens
 * the results route with the keyword typed and the tab the user came from (the results screen
 * itself is the business part's; the route is caught before it starts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoverSearchActivityTest {

    @Test
    public void searchOpensTheResultsOfTheTypedKeyword() {
        Application app = RuntimeEnvironment.getApplication();
        Rudolph.init(app);
        AtomicReference<Router<?>> opened = new AtomicReference<>();
        Rudolph.registerGlobalInterceptor(router -> {
            if (!router.getRawUrl().endsWith("discoversearchresultactivity")) {
                return false;
            }
            opened.set(router);
            return true;
        });
        Intent intent = new Intent(app, DiscoverSearchActivity.class)
                .putExtra("keyword", "口红").putExtra("index", 2).putExtra("showMaterial", true);
        DiscoverSearchActivity activity = Robolectric.buildActivity(DiscoverSearchActivity.class, intent).setup().get();
        EditText box = activity.findViewById(R.id.search_edit);
        assertEquals("口红", box.getText().toString());

        box.setText("  ");
        activity.findViewById(R.id.btn_search).performClick();
        assertNull(opened.get());

        box.setText("面膜");
        activity.findViewById(R.id.btn_search).performClick();
        Bundle extras = opened.get().getExtras();
        assertEquals("面膜", extras.getString("keyword"));
        assertEquals(2, extras.getInt("index"));
        assertEquals(true, extras.getBoolean("showMaterial"));
    }
}
