/*
 * Holds typed references to seventeen views of its layout, so callers reach them without lookups.
 * Among them are the left and right groups with their images and texts, title, titleBar, refresh,
 * webView, loading, noNetworkLayout and tryAgain. It declares no bindable variables.
 */
package com.bridalix.arch.hybrid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.bridalix.arch.hybrid.MXWebView;
import com.bridalix.arch.hybrid.widget.RightButtonView;
import com.bridalix.arch.hybrid.widget.StatusBarHeightView;

public abstract class AkcHybridFragmentAkwebBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout left;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final LinearLayout noNetworkLayout;
    /**
     * refresh is a SwipeRefreshLayout, the container that turns a pull-down gesture into a refresh
     * callback.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final LinearLayout right;
    /**
     * Typed as the app's own RightButtonView, so callers use its methods without casting.
     */
    @NonNull
    public final RightButtonView rightButtonView;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final RelativeLayout rlNavigationBar;
    /**
     * Typed as StatusBarHeightView rather than a plain View, so its own methods are reachable.
     */
    @NonNull
    public final StatusBarHeightView statusBarView;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final TextView tryAgain;
    /**
     * webView is typed as MXWebView itself, so callers get its methods without a cast.
     */
    @NonNull
    public final MXWebView webView;

    /**
     * Seventeen views arrive in alphabetical field order, and the subclass must take each one from
     * its correct mapped slot.
     */
    protected AkcHybridFragmentAkwebBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout left, ImageView leftImage, TextView leftText, ProgressBar loading, LinearLayout noNetworkLayout, SwipeRefreshLayout refresh, LinearLayout right, RightButtonView rightButtonView, ImageView rightImage, TextView rightText, RelativeLayout rlNavigationBar, StatusBarHeightView statusBarView, TextView title, LinearLayout titleBar, ImageView topImage, TextView tryAgain, MXWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.left = left;
        this.leftImage = leftImage;
        this.leftText = leftText;
        this.loading = loading;
        this.noNetworkLayout = noNetworkLayout;
        this.refresh = refresh;
        this.right = right;
        this.rightButtonView = rightButtonView;
        this.rightImage = rightImage;
        this.rightText = rightText;
        this.rlNavigationBar = rlNavigationBar;
        this.statusBarView = statusBarView;
        this.title = title;
        this.titleBar = titleBar;
        this.topImage = topImage;
        this.tryAgain = tryAgain;
        this.webView = webView;
    }
}
