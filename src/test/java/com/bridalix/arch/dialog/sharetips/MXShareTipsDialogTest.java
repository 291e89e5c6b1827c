/*
 * Checks how the share tips dialog reports to its listener, which receives an int option; each
 * option is recorded into a list. One test shows the dialog, reaches its data binding through the
 * content frame and taps the open view. The other drives the view model and countdown timer
 * directly, advancing main-looper time to step through the countdown.
 */
package com.bridalix.arch.dialog.sharetips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.databinding.MxpdShareTipsBinding;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The share tips dialog reports the open tap, and its countdown's end, to the listener it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXShareTipsDialogTest {

    /**
     * Options reported to the listener, in order, kept fresh for each test instance.
     */
    private final List<Integer> options = new ArrayList<>();

    /**
     * App setup and a live activity come first, then the dialog is built with a listener that
     * records each option.
     */
    private MXShareTipsDialog dialogOverAPage() {
        MXApp.init(RuntimeEnvironment.getApplication(), false, true);
        Robolectric.buildActivity(Activity.class).setup();
        return new MXShareTipsDialog().setTipsOptionListener((option, dialog) -> options.add(option));
    }

    @Test
    public void openTapReportsOne() {
        MXShareTipsDialog dialog = dialogOverAPage();
        dialog.show();
        // The dialog's layout is the first child of its content frame, and the binding is fetched
        // from that view.
        MxpdShareTipsBinding binding = DataBindingUtil.getBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        binding.txtOpen.performClick();
        assertEquals(List.of(1), options);
    }

    @Test
    public void countdownTicksThenReportsTwo() {
        ShareTipsViewModel vm = new ShareTipsViewModel();
        vm.setTAG("ShareTips");
        vm.setDialog(dialogOverAPage());
        vm.setMListener((option, dialog) -> options.add(option));
        // Starts a 3000 ms countdown on the view model, with the main looper's clock as its time
        // source.
        new ShareTipsCountDownTimer(vm, 3000).start();
        // After 1 s of looper time the text reads "3" and nothing has been reported yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3", vm.getCountDownText().get());
        assertTrue(options.isEmpty());

        // Two more seconds make 3000 ms in total, the end of the countdown, and exactly one report
        // of 2 follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(2), options);
    }
}
