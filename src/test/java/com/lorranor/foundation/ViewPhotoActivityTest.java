/*
 * Robolectric tests of ViewPhotoActivity, opened by an intent whose "photos_to_view" extra holds
 * the photo urls and whose "index" extra selects the first page shown, and of PhotoPagerAdapter
 * used on its own. setUp initializes MXApp and Rudolph with the test application before each test,
 * and open builds the intent and runs the activity through setup. The adapter test builds its own
 * FrameLayout pages and checks that they are added to and removed from a container by position.
 */
package com.lorranor.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.lorranor.foundation.common.viewphoto.PhotoPagerAdapter;
import com.lorranor.foundation.common.viewphoto.ViewPhotoActivity;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The photo viewer pages through the photos it is given, opened at the one asked for; a tap on the
 * photo closes it, and with no photos it closes at once. A photo pager adapter pages the views it is
 * given, one a photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ViewPhotoActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both MXApp and Rudolph are initialized with the application before any activity is
        // built.
        MXApp.init(app, false, true);
        Rudolph.init(app);
    }

    /**
     * index is zero-based; for example, 2 with three photos opens on the third one, c.jpg.
     */
    private static ViewPhotoActivity open(ArrayList<String> photos, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPhotoActivity.class)
                .putStringArrayListExtra("photos_to_view", photos)
                .putExtra("index", index);
        return Robolectric.buildActivity(ViewPhotoActivity.class, intent).setup().get();
    }

    @Test
    public void opensAtTheAskedPhotoAndClosesOnATap() {
        ViewPhotoActivity activity = open(new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg", "file:///c.jpg")), 2);

        ViewPager pager = activity.findViewById(R.id.vpViewPhoto);
        // Three urls give an adapter count of 3, and the index extra of 2 is the current item.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // findViewById on the pager returns the first matching preview in its hierarchy; a tap on
        // it finishes the activity.
        pager.findViewById(R.id.tivItemBigPhotoPreview).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithNoPhotos() {
        // An empty list with index 0 leaves the activity already finishing when setup returns.
        assertTrue(open(new ArrayList<>(), 0).isFinishing());
    }

    @Test
    public void photoPagerAdapterPagesTheViewsItIsGiven() {
        ViewPhotoActivity activity = open(new ArrayList<>(Arrays.asList("file:///a.jpg")), 0);
        List<View> pages = new ArrayList<>();
        // Builds two pages to match the two urls given to the adapter, each holding an ImageView
        // under R.id.ivItemPhoto.
        for (int i = 0; i < 2; i++) {
            FrameLayout page = new FrameLayout(activity);
            ImageView photo = new ImageView(activity);
            photo.setId(R.id.ivItemPhoto);
            page.addView(photo);
            pages.add(page);
        }
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(activity, Arrays.asList("file:///a.jpg", "file:///b.jpg"), pages);
        // A plain FrameLayout serves as the container, since instantiateItem and destroyItem take
        // any ViewGroup.
        FrameLayout pager = new FrameLayout(activity);

        assertEquals(2, adapter.getCount());
        // instantiateItem returns the given page for position 1 unchanged and adds it to the
        // container as its only child.
        assertSame(pages.get(1), adapter.instantiateItem(pager, 1));
        assertSame(pages.get(1), pager.getChildAt(0));
        adapter.destroyItem(pager, 1, pages.get(1));
        // destroyItem removes the page again and leaves the container empty.
        assertEquals(0, pager.getChildCount());
    }
}
