/*
 * Declares the binding for the album screen's layout: final references to seven views plus the
 * bound AlbumActivity. AlbumActivityAlbumBindingImpl supplies setActivity and the code that copies
 * the activity's values into these views, so callers read the view fields and set the activity.
 */
package app.component.album.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.component.album.AlbumActivity;

/**
 * View references for the album screen: the pages, the two tab labels, the complete button and the
 * mask and progress shown while the selection is compressed.
 */
public abstract class AlbumActivityAlbumBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager albumView0;
    @NonNull
    public final View albumView14;
    @NonNull
    public final ProgressBar albumView15;
    @NonNull
    public final TextView albumView2;
    @NonNull
    public final TextView albumView3;
    @NonNull
    public final TextView albumView4;
    @NonNull
    public final FrameLayout albumView7;

    /**
     * Read on each binding pass. Only setActivity writes it, and that call also marks the binding
     * dirty.
     */
    @Bindable
    protected AlbumActivity mActivity;

    protected AlbumActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ViewPager albumView0, View albumView14, ProgressBar albumView15, TextView albumView2,
                                        TextView albumView3, TextView albumView4, FrameLayout albumView7) {
        // The local field count is the number of observables the subclass watches;
        // AlbumActivityAlbumBindingImpl passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.albumView0 = albumView0;
        this.albumView14 = albumView14;
        this.albumView15 = albumView15;
        this.albumView2 = albumView2;
        this.albumView3 = albumView3;
        this.albumView4 = albumView4;
        this.albumView7 = albumView7;
    }

    /**
     * Implemented by AlbumActivityAlbumBindingImpl, which stores the activity, sets its dirty flag
     * and requests a rebind.
     */
    public abstract void setActivity(@Nullable AlbumActivity activity);
}
