/*
 * Picks a markup preset in the grid and confirms it, then checks the callback's price and type and
 * the value stored in the app config.
 */
package com.prirofen.akapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.GridView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fast forward's markup dialog: a percentage preset chosen and confirmed is saved and handed
 * back as type 1 with its value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class ForwardMarkupDialogTest {

    @Test
    public void aChosenPercentageIsSavedAndHandedBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Holds the price at index 0 and the type at index 1, since the lambda cannot assign local
        // variables.
        int[] chosen = new int[2];
        ForwardMarkupDialog dialog = new ForwardMarkupDialog(activity, (price, type) -> {
            chosen[0] = price;
            chosen[1] = type;
        });
        dialog.show();

        GridView percentages = dialog.findViewById(R.id.gridView_percentage_markup);
        // Clicks the second preset, position 1 with id 1; the test expects its value to be 20.
        percentages.performItemClick(percentages.getAdapter().getView(1, null, percentages), 1, 1);
        dialog.findViewById(R.id.dialog_btn_sure).performClick();

        assertEquals(20, chosen[0]);
        assertEquals(1, chosen[1]);
        // The value is read back from the app config under the same key, with 0 as the default if
        // nothing was saved.
        assertEquals(20, (int) App.getAppConfig().get("key_markup_price", 0));
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
