/*
 * Fills one grid cell from an AlbumMediaItemEntity and a click listener. Each setter sets its own
 * dirty bit and requests a rebind. executeBindings then applies the item's chosen state, the
 * duration text and its visibility, and the cell's listener, updating only what the set bits
 * cover. Nothing observable is registered, so the cell changes only when a setter is called again.
 */
package app.component.album.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.component.album.AlbumMediaItemEntity;
import app.component.album.BR;
import app.component.album.R;

public class AlbumItemAlbumBindingImpl extends AlbumItemAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only albumView13 is found by id, at slot 3; slots 0 to 2 hold the root and the two
        // tagged views.
        sViewsWithIds.put(R.id.albumView13, 3);
    }

    // views
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView2;

    public AlbumItemAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, mboundView1, mboundView2 and albumView13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AlbumItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because chosen and videoDurationTip are plain fields. Changing them
        // on an item already bound shows nothing until setData or invalidateAll runs.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[3]);
        this.albumView12.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 (0x4) alone acts as a full refresh, since both masks used in executeBindings
            // (0x5 and 0x6) include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // data and itemClickListener are the only variables of this layout; any other id returns
        // false.
        if (BR.data == variableId) {
            setData((AlbumMediaItemEntity) variable);
        } else if (BR.itemClickListener == variableId) {
            setItemClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable AlbumMediaItemEntity Data) {
        this.mData = Data;
        synchronized (this) {
            // Flag 0 (0x1) drives the chosen state and the duration text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(@Nullable View.OnClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized (this) {
            // Flag 1 (0x2) drives only the cell's click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlbumMediaItemEntity data = mData;
        View.OnClickListener itemClickListener = mItemClickListener;
        boolean dataChosen = false;
        String dataVideoDurationTip = null;
        int dataVideoDurationTipJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // 0x5 is flags 0 and 2. A null item gives not chosen and no duration, so the duration view
        // is hidden.
        if ((dirtyFlags & 0x5L) != 0) {
            if (data != null) {
                // read data.chosen
                dataChosen = data.chosen;
                // read data.videoDurationTip
                dataVideoDurationTip = data.videoDurationTip;
            }
            // only videos carry a duration
            dataVideoDurationTipJavaLangObjectNullViewGONEViewVISIBLE = dataVideoDurationTip == null ? View.GONE : View.VISIBLE;
        }
        // 0x6 is flags 1 and 2. For example, setItemClickListener alone sets 0x2, so only this
        // branch runs and the item's views are left as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            this.albumView12.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setSelected(dataChosen);
            TextViewBindingAdapter.setText(this.mboundView2, dataVideoDurationTip);
            // Text and visibility come from the same value: an item with a duration text shows it,
            // and any other item hides the view.
            this.mboundView2.setVisibility(dataVideoDurationTipJavaLangObjectNullViewGONEViewVISIBLE);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
