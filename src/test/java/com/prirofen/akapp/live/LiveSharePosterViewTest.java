/*
 * Draws a school live's poster through LiveSharePosterViewKt.createBitMap, then checks both the
 * bitmap and the layout of the view it was drawn from. That view is never attached to the
 * activity, so a ContextWrapper gives createBitMap a LayoutInflater that records each view it
 * inflates. The test spins the main looper until the bitmap callback fires. It then compares the
 * bitmap's height with the view's, and the badge's place with the cover's.
 */
package com.prirofen.akapp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorranor.live.sdk.business.entity.SchoolLivePosterInfoEntity;
import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.live.entity.ForwardParams;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The school live's share poster, drawn by LiveSharePosterView as the share sheet (LiveForwardDialog) asks it to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net",
        "com.tencent.mm.opensdk"})
public class LiveSharePosterViewTest {

    @Test
    public void aSchoolLivesPosterShowsItsStatusBadgeOverItsCover() throws Exception {
        App.getAppConfig().set("START_POTICT_AGREE", true);
        ((AppContext) RuntimeEnvironment.getApplication()).ensureInitialized();
        // The activity supplies only a real context and theme; nothing is added to its screen.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The poster is drawn off screen: the context hands the test the view it inflates.
        AtomicReference<View> poster = new AtomicReference<>();
        Context context = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                // Only the inflater service is replaced; every other service comes from the
                // activity.
                if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                    return super.getSystemService(name);
                }
                LayoutInflater inflater = LayoutInflater.from(getBaseContext());
                // cloneInContext returns the plain inflater's clone, so only inflations made
                // through this object itself are recorded.
                return new LayoutInflater(inflater, this) {
                    @Override
                    public LayoutInflater cloneInContext(Context newContext) {
                        return inflater.cloneInContext(newContext);
                    }

                    @Override
                    public View inflate(int resource, ViewGroup root) {
                        poster.set(inflater.inflate(resource, root));
                        return poster.get();
                    }
                };
            }
        };
        SchoolLivePosterInfoEntity info = new SchoolLivePosterInfoEntity();
        info.liveTitle = "Lipstick class";
        info.teacher = "Ann";
        // Status 20 matches the live status text asserted below.
        info.liveStatus = 20;
        info.totalViewingCount = 12345;
        ForwardParams data = new ForwardParams();
        data.setSchoolLivePosterInfo(info);
        AtomicReference<Bitmap> drawn = new AtomicReference<>();
        // The bitmap may arrive later than this call, so the loop below waits for it.
        LiveSharePosterViewKt.createBitMap(context, data, LiveSharePosterViewKt.getFORWARD_TYPE_SCHOOL_LIVE(), drawn::set);
        // Up to 1000 passes, each a 10 ms sleep plus 100 ms of main looper time, so both
        // background work and posted main-thread tasks can advance; the loop stops as soon as
        // drawn is set.
        for (int i = 0; i < 1000 && drawn.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertNotNull(drawn.get());
        View view = poster.get();
        // Equal heights show that the whole poster view went into the bitmap.
        assertEquals(view.getHeight(), drawn.get().getHeight());
        // The badge holds the status and the viewers, over the cover, below the title and teacher.
        View badge = view.findViewById(R.id.ll_live_status);
        View cover = view.findViewById(R.id.iv_live_cover_1);
        TextView status = view.findViewById(R.id.tv_status_text_1);
        TextView viewers = view.findViewById(R.id.tv_viewers_number);
        assertEquals(badge, status.getParent());
        assertEquals(badge, viewers.getParent());
        assertEquals("直播中", status.getText().toString());
        // Worked: 12345 viewers become 12345 / 10000 = 1.2345, written to two places as 1.23 with
        // the w unit.
        assertEquals("1.23w人观看", viewers.getText().toString());
        // The viewers text must have a width and sit to the right of the status inside the same
        // badge.
        assertTrue(viewers.getWidth() > 0 && viewers.getLeft() >= status.getRight());
        assertTrue(badge.getTop() >= cover.getTop() && badge.getBottom() <= cover.getBottom());
        View teacher = view.findViewById(R.id.tv_teacher_name);
        // The teacher line puts a fixed prefix before the teacher field.
        assertEquals("讲师：Ann", ((TextView) teacher).getText().toString());
        // The poster is taller than the cover and the teacher line together, so it holds more than
        // these two.
        assertTrue(cover.getHeight() > 0 && view.getHeight() > cover.getHeight() + teacher.getHeight());
    }
}
