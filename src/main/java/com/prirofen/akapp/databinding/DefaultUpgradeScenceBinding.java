/*
 * Declares the four text views and two bindable properties of an upgrade prompt: an upgrade model
 * and a click listener. No setters are declared here; the subclass defines setUpgrade and
 * setClickListener. The getters return the last value those setters stored, or null before any
 * set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.protocol.upgrade.UpgradeDTO;

public abstract class DefaultUpgradeScenceBinding extends ViewDataBinding {
    @Bindable
    protected UpgradeDTO mUpgrade;
    @Bindable
    protected View.OnClickListener mClickListener;
    @NonNull
    public final TextView negativeTv;
    @NonNull
    public final TextView activeTv;
    @NonNull
    public final TextView messageTv;
    @NonNull
    public final TextView titleTv;

    /**
     * Views arrive in the subclass's fixed order and are final afterwards.
     */
    protected DefaultUpgradeScenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView negativeTv
        , TextView activeTv
        , TextView messageTv
        , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeTv = negativeTv;
        this.activeTv = activeTv;
        this.messageTv = messageTv;
        this.titleTv = titleTv;
    }

  @Nullable
  public UpgradeDTO getUpgrade() {
    return mUpgrade;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
