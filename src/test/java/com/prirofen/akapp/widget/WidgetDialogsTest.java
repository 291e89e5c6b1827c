package com.prirofen.akapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.entity.SettingEntity;
import com.prirofen.akapp.widget.dialog.RxDialogEditSureCancel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The widgets' dialogs and popup open on a screen and report what the user does in them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetDialogsTest {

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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Forward as", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(Collections.singletonList(settings.get(1)), picked);
        assertFalse(settings.get(0).isChecked());
        assertTrue(settings.get(1).isChecked());
        assertFalse(dialog.isShowing());
    }
}
