/*
 * Calls natUIActionSheet through the channel router over a started FragmentActivity. It idles the
 * main looper so the sheet fragment is added, then reads the sheet through its data binding. Of
 * the two actions, the style 1 one ("Cancel") fills the cancel button, and the other is the only
 * item in the list. Clicking cancel, then idling, removes the fragment and answers data 1, the
 * cancel action's index in actions.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.databinding.DataBindingUtil;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.bridalix.arch.dialog.databinding.MxpdDialogActionSheetV2Binding;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A page's natUIActionSheet shows its title and actions; the cancel action answers its own index. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class ActionSheetTest {

    @Test
    public void sheetShowsTheActionsAndCancelAnswersItsIndex() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<JsonObject> replies = new ArrayList<>();
        // Index 0 is WeChat with style 2; index 1 is Cancel with style 1.
        MXChannelServiceRouter.get().call(2, "natUIActionSheet", JsonParser.parseString("{\"title\":\"Share to\","
                + "\"actions\":[{\"title\":\"WeChat\",\"style\":2},{\"title\":\"Cancel\",\"style\":1}]}").getAsJsonObject(),
                json -> replies.add(JsonParser.parseString(json).getAsJsonObject()));
        // Idles so the fragment transaction that adds the sheet is committed.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("actionSheetDialog");
        // getBinding on the sheet's root view returns the binding made when the sheet was
        // inflated.
        MxpdDialogActionSheetV2Binding binding = DataBindingUtil.getBinding(sheet.requireView());
        assertEquals("Share to", binding.tvTitle.getText().toString());
        // The list holds only the non-cancel action, so it has one item.
        assertEquals(1, binding.rvAction.getAdapter().getItemCount());
        assertEquals("Cancel", binding.tvCancle.getText().toString());

        binding.tvCancle.performClick();
        // Idles so the dismissal transaction runs before the fragment lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("actionSheetDialog"));
        // The answer is 1, the cancel action's index in the actions array.
        assertEquals(1, replies.get(0).get("data").getAsInt());
    }
}
