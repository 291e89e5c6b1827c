/*
 * Shows ClickSaveDialog with two setting entries (type 2 checked, type 1 not), taps the second
 * grid item, then tab one, then confirm, capturing the picture type the save callback gets. The
 * test then looks up the grid item for that type and requires its iv_bg to be visible, i.e. the
 * style saved is the one shown as picked.
 */
package com.prirofen.akapp.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.entity.SettingEntity;
import com.welrerio.common.ShadowMMKV;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The batch forward's save dialog: the picture style saved is the one its grid shows as picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class ClickSaveDialogTest {

    @Test
    public void savesTheStyleShownAsPickedAfterATabTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingEntity products = new SettingEntity();
        products.setType(2);
        products.setChecked(true);
        SettingEntity qrCodes = new SettingEntity();
        qrCodes.setType(1);
        // A one-element array lets the callback lambda store a value the test reads afterwards.
        int[] saved = new int[1];
        ClickSaveDialog dialog = new ClickSaveDialog(activity, 1, Arrays.asList(products, qrCodes), "L1",
                Arrays.asList("P1"), (pictureType, callbackType) -> saved[0] = pictureType);
        dialog.show();

        GridView styles = dialog.findViewById(R.id.gv_style);
        // The item view is built from the adapter so performItemClick has a view for position 1.
        styles.performItemClick(styles.getAdapter().getView(1, null, styles), 1, 1);
        dialog.findViewById(R.id.ll_tab_one).performClick();
        dialog.findViewById(R.id.dialog_btn_sure).performClick();

        // Picture types are read as one-based grid positions: a saved type of 2 looks at position
        // 1.
        View shown = styles.getAdapter().getView(saved[0] - 1, null, styles);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv_bg).getVisibility());
    }
}
