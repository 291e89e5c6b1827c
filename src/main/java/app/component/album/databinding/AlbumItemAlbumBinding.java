/*
 * Declares the binding for one album grid cell: two view references plus the item and the click
 * listener. AlbumItemAlbumBindingImpl implements both setters, and each call refreshes the cell.
 */
package app.component.album.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.component.album.AlbumMediaItemEntity;

/**
 * View references for one grid cell: the cell itself and its thumbnail.
 */
public abstract class AlbumItemAlbumBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout albumView12;
    @NonNull
    public final ImageView albumView13;

    /**
     * The media item shown. The subclass reads its plain chosen and videoDurationTip fields on
     * each pass.
     */
    @Bindable
    protected AlbumMediaItemEntity mData;
    /**
     * Set on albumView12 by the subclass; null removes the cell's click handler.
     */
    @Bindable
    protected View.OnClickListener mItemClickListener;

    /**
     * The root and albumView13 are the only views exposed; the other bound views stay private in
     * the subclass.
     */
    protected AlbumItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout albumView12, ImageView albumView13) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumView12 = albumView12;
        this.albumView13 = albumView13;
    }

    public abstract void setData(@Nullable AlbumMediaItemEntity data);

    public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);
}
