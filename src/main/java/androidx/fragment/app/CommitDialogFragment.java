/*
 * Shows this dialog by setting DialogFragment's private mDismissed and mShownByMe flags through
 * reflection, the same flags DialogFragment.show sets, and then adding itself with
 * commitAllowingStateLoss so the add does not throw when the manager's state is already saved.
 * isDismss reads the same mDismissed flag back.
 */
package androidx.fragment.app;

import com.bridalix.arch.logger.core.MXLog;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public class CommitDialogFragment extends DialogFragment {
    @Override
    public void show(@NotNull FragmentManager fragmentManager, String tag) {
        try {
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.setBoolean(this, false);
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.setBoolean(this, true);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            MXLog.e("CommitDialogFragment", e);
        }
    }

    public boolean isDismss() {
        try {
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            return mDismissedField.getBoolean(this);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            MXLog.e("CommitDialogFragment", e);
        }
        return false;
    }
}
