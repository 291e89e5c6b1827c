/*
 * Checks the licence screen's slider gate under Robolectric with no server, opening it with two
 * image URIs under the businessFile key. After setting progress the test calls the activity's own
 * onStopTrackingTouch, as the release of a drag would. The half-way release and the full release
 * run in order on one activity, so the second step also shows that the first built nothing.
 */
package com.prirofen.akapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The business licence (/business), opened with the brand's licence images: a slider released
 * short of the end snaps back and asks again; dragged to the end it shows the images in its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class BusinessLicenceActivityTest {

    @Test
    public void theSliderRevealsTheLicenceImagesOnlyAtTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BusinessLicenceActivity.class)
                .putStringArrayListExtra("businessFile", new ArrayList<>(Arrays.asList("file:///a.png", "file:///b.png")));
        BusinessLicenceActivity activity = Robolectric.buildActivity(BusinessLicenceActivity.class, intent).setup().get();
        SeekBar slider = activity.findViewById(R.id.business_licence_seekbar);
        RecyclerView list = activity.findViewById(R.id.rv_business_license);

        // Halving getMax() gives a midpoint that is valid whatever maximum the layout sets.
        slider.setProgress(slider.getMax() / 2);
        activity.onStopTrackingTouch(slider);
        // Released short of the end, progress returns to 0 and the prompt shows again.
        assertEquals(0, slider.getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.business_licence_validate_tv).getVisibility());
        // No adapter is attached yet, so no licence images are loaded before the slider reaches
        // the end.
        assertNull(list.getAdapter());
        assertFalse(list.isShown());

        // Exactly getMax() counts as the end.
        slider.setProgress(slider.getMax());
        activity.onStopTrackingTouch(slider);
        assertEquals(View.GONE, activity.findViewById(R.id.business_licence_progress).getVisibility());
        // The adapter holds one item per URI passed in: two URIs give 2.
        assertEquals(2, list.getAdapter().getItemCount());
        // The licence box shows the images in the slider's place.
        assertTrue(list.isShown());
        assertFalse(slider.isShown());
    }
}
