/*
 * Builds the product forward dialog with template value 2 saved in the app config and clicks its
 * checkboxes, checking which box stays chosen and what the builder reports.
 */
package com.prirofen.akapp.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import com.prirofen.akapp.R;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The product forward dialog opens on the forward template saved in the app config and keeps one
 * template chosen at a time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ProductForwardDialogTest {

    @Test
    public void opensOnTheSavedTemplateAndKeepsOneChosen() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        // Saved value 2 is expected to open the dialog with the single image box checked.
        App.getAppConfig().set("forward_template_image_key", 2);

        ProductForwardDialog.Builder builder = new ProductForwardDialog.Builder(app);
        ProductForwardDialog dialog = builder.create();
        CheckBox single = dialog.findViewById(R.id.one_image_checkbox);
        CheckBox four = dialog.findViewById(R.id.more_normal_checkbox);
        assertTrue(single.isChecked());
        assertTrue(builder.isSingleChecked());

        // Checking the four-image box clears the single box, so only one template is chosen.
        four.performClick();
        assertTrue(four.isChecked());
        assertFalse(single.isChecked());
        assertFalse(builder.isSingleChecked());
    }

    @Test
    public void uncheckingTheOnlyShownChoiceKeepsItChosen() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        App.getAppConfig().set("forward_template_image_key", 2);

        ProductForwardDialog.Builder builder = new ProductForwardDialog.Builder(app);
        ProductForwardDialog dialog = builder.create();
        CheckBox single = dialog.findViewById(R.id.one_image_checkbox);
        CheckBox four = dialog.findViewById(R.id.more_normal_checkbox);
        // Clicking the box that is already checked leaves it checked rather than turning it off.
        single.performClick();
        assertTrue(single.isChecked());
        assertTrue(builder.isSingleChecked());
        assertFalse(builder.isNewComposeChecked());

        four.performClick();
        // A plain toggle would be off after this second click; the four-image box stays checked
        // and the new compose choice stays off.
        four.performClick();
        assertTrue(four.isChecked());
        assertFalse(builder.isNewComposeChecked());
    }
}
