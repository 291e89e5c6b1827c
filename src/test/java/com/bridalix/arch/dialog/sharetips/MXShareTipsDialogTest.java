package com.bridalix.arch.dialog.sharetips;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.databinding.MxpdShareTipsBinding;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The share tips dialog reports the open tap to the listener it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXShareTipsDialogTest {

    private final List<Integer> options = new ArrayList<>();

    private MXShareTipsDialog dialogOverAPage() {
        MXApp.init(RuntimeEnvironment.getApplication(), false, true);
        Robolectric.buildActivity(Activity.class).setup();
        return new MXShareTipsDialog().setTipsOptionListener((option, dialog) -> options.add(option));
    }

    @Test
    public void openTapReportsOne() {
        MXShareTipsDialog dialog = dialogOverAPage();
        dialog.show();
        MxpdShareTipsBinding binding = DataBindingUtil.getBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        binding.txtOpen.performClick();
        assertEquals(List.of(1), options);
    }
}
