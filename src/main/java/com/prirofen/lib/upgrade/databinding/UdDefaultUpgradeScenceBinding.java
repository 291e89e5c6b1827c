/*
 * The base type for the upgrade prompt's binding. It keeps the offered upgrade and a click
 * listener as bindable fields that the layout reads, and it exposes the title, the notes and both
 * buttons as views. The subclass implements the two setters, records each change and schedules the
 * rebind that shows the values.
 */
package com.prirofen.lib.upgrade.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.galnobex.protocol.upgrade.UpgradeDTO;

/**
 * The prompt scene: the new version's title and notes with the decline and upgrade buttons.
 */
public abstract class UdDefaultUpgradeScenceBinding extends ViewDataBinding {
    /**
     * The upgrade being offered; it stays null until setUpgrade is called.
     */
    @Bindable
    protected UpgradeDTO mUpgrade;
    /**
     * One listener, which the layout uses for the prompt's buttons.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView messageTv;
    /**
     * The decline button, next to idBtnPositive for the upgrade.
     */
    @NonNull
    public final TextView idBtnNegative;
    @NonNull
    public final TextView idBtnPositive;

    protected UdDefaultUpgradeScenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleTv
        , TextView messageTv
        , TextView idBtnNegative
        , TextView idBtnPositive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.messageTv = messageTv;
        this.idBtnNegative = idBtnNegative;
        this.idBtnPositive = idBtnPositive;
    }

    /**
     * Implemented by the subclass; each call leads to a rebind of the prompt's views.
     */
    public abstract void setUpgrade(@Nullable UpgradeDTO upgrade);

    public abstract void setClickListener(@Nullable View.OnClickListener listener);

    @Nullable
    public UpgradeDTO getUpgrade() {
        return mUpgrade;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
