/*
 * Typed holder for the views of a test screen: three tab labels, a title, two banner images, six
 * buttons and a content container. A subclass resolves each view and passes it to the protected
 * constructor, which assigns every final field once and registers no included bindings. Callers
 * read the fields directly to attach behavior.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySpmTestViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage1;

    @NonNull
    public final ImageView bannerImage2;

    @NonNull
    public final Button goodButton1;

    @NonNull
    public final Button goodButton2;

    @NonNull
    public final Button goodButton3;

    @NonNull
    public final Button goodButton4;

    @NonNull
    public final Button goodMoreButton;

    @NonNull
    public final Button moreButton2;

    @NonNull
    public final TextView tab0Text;

    @NonNull
    public final TextView tab1Text;

    @NonNull
    public final TextView tab2Text;

    /**
     * The content container is a ConstraintLayout, so children can be reached through it; every
     * other field is a leaf widget.
     */
    @NonNull
    public final ConstraintLayout contentList;

    @NonNull
    public final TextView titleText;

    /**
     * A subclass must pass views in this parameter order. _localFieldCount is the number of
     * observed fields, and ActivitySpmTestViewBindingImpl passes 0.
     */
    protected ActivitySpmTestViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView bannerImage1, ImageView bannerImage2, Button goodButton1, Button goodButton2,
                                         Button goodButton3, Button goodButton4, Button goodMoreButton, Button moreButton2,
                                         TextView tab0Text, TextView tab1Text, TextView tab2Text, ConstraintLayout contentList,
                                         TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage1 = bannerImage1;
        this.bannerImage2 = bannerImage2;
        this.goodButton1 = goodButton1;
        this.goodButton2 = goodButton2;
        this.goodButton3 = goodButton3;
        this.goodButton4 = goodButton4;
        this.goodMoreButton = goodMoreButton;
        this.moreButton2 = moreButton2;
        this.tab0Text = tab0Text;
        this.tab1Text = tab1Text;
        this.tab2Text = tab2Text;
        this.contentList = contentList;
        this.titleText = titleText;
    }
}
