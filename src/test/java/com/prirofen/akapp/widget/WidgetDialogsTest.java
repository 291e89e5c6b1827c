/*
 * Opens four widgets on Robolectric activities and checks how each reports a user action. An edit
 * dialog only has to show, a setting list must make the picked row the only checked one, a share
 * dialog must fetch its logo from the local server before it closes, and a popup's done and cancel
 * views must report actions 1 and 0.
 */
package com.prirofen.akapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.entity.SettingEntity;
import com.prirofen.akapp.widget.dialog.RxDialogEditSureCancel;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The widgets' dialogs and popup open on a screen and report what the user does in them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class WidgetDialogsTest {

    @After
    public void clearProxy() {
        // Runs after each test so the share test's local gateway does not carry into the next
        // test.
        LocalGateway.clear();
    }

    @Test
    public void anRxDialogOpensOnItsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aSettingDialogKeepsThePickedRowCheckedReportsItAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two rows with the first checked, so a click on the second must move the check.
        List<SettingEntity> settings = Arrays.asList(new SettingEntity(1, "Shop", true), new SettingEntity(2, "Link", false));
        List<SettingEntity> picked = new ArrayList<>();

        SettingDialog dialog = new SettingDialog(activity);
        dialog.setTitle("Forward as");
        dialog.setSettings(settings);
        dialog.setItemClickListener(new SettingDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SettingEntity item) {
                picked.add(item);
            }
        });
        dialog.show();
        // Lets the list lay out its rows; findViewHolderForAdapterPosition finds only rows that
        // have been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Forward as", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Exactly one pick is reported, and it is the second row's own object.
        assertEquals(Collections.singletonList(settings.get(1)), picked);
        assertFalse(settings.get(0).isChecked());
        assertTrue(settings.get(1).isChecked());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSimpleShareSendsTheLinkWithItsLogoToWeChatAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Grants the write permission through the shadow application, since no one can answer a
        // permission prompt in a test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Buffer logo = new Buffer();
        // The logo is a 200 by 200 PNG held in an okio buffer.
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, logo.outputStream());
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only the logo path is served; cloning the buffer gives each answer its own
                    // copy, since sending a body reads it away.
                    return "/logo.png".equals(LocalGateway.url(request).encodedPath())
                            ? new MockResponse().setBody(logo.clone()) : new MockResponse().setResponseCode(404);
                }
            });
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            List<Integer> channels = new ArrayList<>();

            NewShareDialog dialog = new NewShareDialog(activity, channels::add);
            dialog.setMode(1);
            dialog.setShareUrl("https://h5.example/s/1");
            dialog.setLogoUrl("http://img.example/logo.png");
            dialog.setTitle("Wool coat");
            dialog.setDescription("S M L");
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();
            ((GridView) dialog.findViewById(R.id.gridView)).performItemClick(null, 0, 0);

            // Waits for the logo request, which shows the share fetched its logo.
            LocalGateway.take(server, "/logo.png");
            // The dialog closes on its own once the share is done, so the test polls rather than
            // checking once.
            LocalGateway.await(() -> !dialog.isShowing());
            // The click on grid position 0 is reported as channel 0.
            assertEquals(Collections.singletonList(0), channels);
        }
    }

    @Test
    public void theForwardPopupReportsDoneOpenAndCancelClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> actions = new ArrayList<>();
        // Bare views carry the done and cancel ids and are passed to onClick directly.
        View done = new View(activity);
        done.setId(R.id.rl_forward_done);
        View cancel = new View(activity);
        cancel.setId(R.id.rl_forward_cancel);

        LouFaPopWindow popup = new LouFaPopWindow();
        // The popup gets a content view before it is shown at the bottom of the activity's window.
        popup.setContentView(new View(activity));
        popup.setOnWindowItemListener((window, action) -> actions.add(action));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup.onClick(done);
        // Done reports action 1 but leaves the popup open; cancel below reports 0 and closes it.
        assertTrue(popup.isShowing());
        popup.onClick(cancel);

        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList(1, 0), actions);
    }
}
