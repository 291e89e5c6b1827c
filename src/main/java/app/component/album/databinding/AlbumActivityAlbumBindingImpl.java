/*
 * Keeps the album screen's views in step with an AlbumActivity. setActivity and changes to the
 * activity's two observable fields set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views that depend on them. Two labels
 * are marked selected from fragmentSelectIndex, mboundView4 shows selectionTip, and three views
 * send clicks to the activity's onViewClick through one reused listener. Every access to
 * mDirtyFlags after construction happens inside synchronized (this).
 */
package app.component.album.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import app.component.album.AlbumActivity;
import app.component.album.BR;
import app.component.album.R;

public class AlbumActivityAlbumBindingImpl extends AlbumActivityAlbumBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by tag; mapBindings puts each one at the slot index given
     * here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with no expression follow the root (0) and the tagged views (1 to 4).
        sViewsWithIds.put(R.id.albumView0, 5);
        sViewsWithIds.put(R.id.albumView7, 6);
        sViewsWithIds.put(R.id.albumView14, 7);
        sViewsWithIds.put(R.id.albumView15, 8);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    // variables
    private OnClickListenerImpl mActivityOnViewClickAndroidViewViewOnClickListener;

    /**
     * Nine slots cover the root, the four tagged views and the four views from sViewsWithIds; the
     * private constructor casts each slot to its type.
     */
    public AlbumActivityAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AlbumActivityAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: activity.fragmentSelectIndex (0) and activity.selectionTip (1).
        super(bindingComponent, root, 2, (ViewPager) bindings[5], (View) bindings[7], (ProgressBar) bindings[8],
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (FrameLayout) bindings[6]);
        // These binding tags were only needed by mapBindings to find the views, so they are
        // cleared once the views are held.
        this.albumView2.setTag(null);
        this.albumView3.setTag(null);
        this.albumView4.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass, which refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only flag 3 is set, yet it acts as a full refresh: each mask tested in
            // executeBindings (0xf, 0xd, 0xe, 0xc) includes 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter call or observed field change until executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // activity is the only variable of this layout. Any other id returns false, so the caller
        // can tell that nothing was applied.
        if (BR.activity == variableId) {
            setActivity((AlbumActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable AlbumActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Flag 2 (0x4) makes executeBindings reread all three values from the new activity,
            // because the 0xd, 0xe and 0xc masks all include it.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the @Bindable activity property declared in the base class.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class that the change matters, and it then schedules a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeActivityFragmentSelectIndex((ObservableInt) object, fieldId);
            case 1:
                return onChangeActivitySelectionTip((ObservableField<String>) object, fieldId);
        }
        // Any other local field id is not watched.
        return false;
    }

    private boolean onChangeActivityFragmentSelectIndex(ObservableInt ActivityFragmentSelectIndex, int fieldId) {
        // ObservableInt reports a value change with BR._all. For example,
        // fragmentSelectIndex.set(1) sets flag 0 (0x1); only the 0xd tests match it, so the next
        // pass updates just the two selected states.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivitySelectionTip(ObservableField<String> ActivitySelectionTip, int fieldId) {
        // selectionTip.set(...) sets flag 1 (0x2), which only the 0xe tests match, so only
        // mboundView4's text is refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock. A change that arrives during this pass sets
        // fresh flags and gets a pass of its own instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once. With a null activity every value keeps its default: index 0 (so albumView2
        // ends up selected), no text and no listener.
        AlbumActivity activity = mActivity;
        ObservableInt activityFragmentSelectIndex = null;
        int activityFragmentSelectIndexGet = 0;
        boolean activityFragmentSelectIndexInt0 = false;
        boolean activityFragmentSelectIndexInt1 = false;
        ObservableField<String> activitySelectionTip = null;
        String activitySelectionTipGet = null;
        OnClickListenerImpl activityOnViewClickAndroidViewViewOnClickListener = null;

        // 0xf is all four flags, so this outer test passes whenever anything is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is flags 0, 2 and 3: the index itself changed, a new activity was set, or
            // everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (activity != null) {
                    // read activity.fragmentSelectIndex
                    activityFragmentSelectIndex = activity.fragmentSelectIndex;
                }
                // Registers the current ObservableInt under local field 0 so its changes reach
                // onFieldChange. Passing null drops the earlier registration.
                updateRegistration(0, activityFragmentSelectIndex);
                if (activityFragmentSelectIndex != null) {
                    // read activity.fragmentSelectIndex.get()
                    activityFragmentSelectIndexGet = activityFragmentSelectIndex.get();
                }
                // the tab of the page on screen is the selected one
                activityFragmentSelectIndexInt0 = activityFragmentSelectIndexGet == 0;
                // For example, index 1 selects albumView3 and clears albumView2. An index other
                // than 0 or 1 leaves both unselected.
                activityFragmentSelectIndexInt1 = activityFragmentSelectIndexGet == 1;
            }
            // 0xe is flags 1, 2 and 3; the registration below uses local field 1.
            if ((dirtyFlags & 0xeL) != 0) {
                if (activity != null) {
                    // read activity.selectionTip
                    activitySelectionTip = activity.selectionTip;
                }
                updateRegistration(1, activitySelectionTip);
                if (activitySelectionTip != null) {
                    // read activity.selectionTip.get()
                    activitySelectionTipGet = activitySelectionTip.get();
                }
            }
            // 0xc is flags 2 and 3, so the listener is only rebuilt for a new activity or a full
            // invalidate, never for a field change.
            if ((dirtyFlags & 0xcL) != 0) {
                // One OnClickListenerImpl is created on first use and kept; each pass only points
                // it at the current activity. A null activity leaves the local value null, which
                // clears the three click handlers below.
                if (activity != null) {
                    // read activity::onViewClick
                    activityOnViewClickAndroidViewViewOnClickListener = ((mActivityOnViewClickAndroidViewViewOnClickListener == null) ? (mActivityOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnViewClickAndroidViewViewOnClickListener).setValue(activity);
                }
            }
        }
        // Views are written only after all values are read, and each write uses the same mask as
        // its read.
        if ((dirtyFlags & 0xdL) != 0) {
            this.albumView2.setSelected(activityFragmentSelectIndexInt0);
            this.albumView3.setSelected(activityFragmentSelectIndexInt1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The three views share one listener, and onViewClick receives the clicked View.
            this.albumView2.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.albumView3.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
            this.albumView4.setOnClickListener(activityOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView4, activitySelectionTipGet);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The activity that clicks are forwarded to. It is replaced by setValue on each pass that
         * has flag 2 or 3 set.
         */
        private AlbumActivity value;

        public OnClickListenerImpl setValue(AlbumActivity value) {
            this.value = value;
            // Returning null for a null activity makes the caller attach no listener, rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Reached only while attached. A listener is attached only when setValue got a
            // non-null activity.
            this.value.onViewClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.fragmentSelectIndex
        flag 1 (0x2L): activity.selectionTip
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
