/*
 * Opens the quantity dialog through the channel router as a page does, types a count, presses
 * finish, and reads the JSON answer the callback collected. openDialog sets up the app, the router
 * and the channel config, and starts a FragmentActivity. It then idles the main looper so the
 * dialog is showing before ShadowDialog hands back the latest one. Each answer has code 0 and the
 * clamped count in data.
 */
package com.bridalix.akc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.channel.R;
import com.bridalix.akc.protocol.channel.AKCChannelServiceRouter;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrerio.common.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page's natBizUIInputCountDialog opens the quantity dialog at the page's count; a count typed
 * below the minimum answers the minimum, and one above the maximum the maximum.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class InputCountDialogTest {

    /**
     * Holds every onResult JSON in arrival order; JUnit makes a new instance per test, so
     * results.get(0) is always this test's answer.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void countBelowTheMinimumAnswersTheMinimum() {
        Dialog dialog = openDialog();
        EditText count = dialog.findViewById(R.id.et_count_input);
        // The field starts at currentCount 3 from the params.
        assertEquals("3", count.getText().toString());
        // 1 lies below minCount 2.
        count.setText("1");
        dialog.findViewById(R.id.input_dialog_finish).performClick();

        assertFalse(dialog.isShowing());
        JsonObject answer = JsonParser.parseString(results.get(0)).getAsJsonObject();
        assertEquals(0, answer.get("code").getAsInt());
        // The typed 1 is raised to minCount 2.
        assertEquals(2, answer.get("data").getAsInt());
    }

    @Test
    public void countAboveTheMaximumAnswersTheMaximum() {
        Dialog dialog = openDialog();
        ((EditText) dialog.findViewById(R.id.et_count_input)).setText("12");
        dialog.findViewById(R.id.input_dialog_finish).performClick();

        // The typed 12 is lowered to maxCount 9.
        assertEquals(9, JsonParser.parseString(results.get(0)).getAsJsonObject().get("data").getAsInt());
    }

    /** Opens the dialog as a page does, for counts 2 to 9 starting at 3; answers go to results. */
    private Dialog openDialog() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        AKCChannelServiceRouter.get().initConfig();
        // A started activity is set up before the call; the dialog is shown over it.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        JsonObject params = JsonParser.parseString("{\"minCount\":2,\"maxCount\":9,\"currentCount\":3}").getAsJsonObject();
        // The callback only collects results; callbackAction events are ignored.
        MXChannelServiceRouter.get().call(2, "natBizUIInputCountDialog", params, new MXChannelCallback() {
            @Override
            public void onResult(String json) {
                results.add(json);
            }

            @Override
            public void callbackAction(String eventName, Object param) {
            }
        });
        // Runs the posted work on the main looper so the dialog is already showing when
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
