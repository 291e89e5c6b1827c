/*
 * Holds final references to nine views of an item layout, including a CountdownView, a
 * RoundedImageView and a NoScrollRecyclerView, plus one bindable ItemLiveTrailerProductViewModel.
 * The views arrive through the protected constructor. This class declares no public setter or
 * getter for the view model, so that field is reached only from subclasses or from classes in the
 * same package.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.cdv.CountdownView;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerProductViewModel;
import com.bridalix.android.library.kit.widget.NoScrollRecyclerView;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class LiveItemTrailerBrandBinding extends ViewDataBinding {

    @NonNull
    public final CountdownView countdownView;
    @NonNull
    public final RoundedImageView idImgLogo;
    @NonNull
    public final LinearLayout idLlProductEmpty;
    @NonNull
    public final NoScrollRecyclerView idRvTrailerProduct;
    @NonNull
    public final TextView idTxtCountdown;
    @NonNull
    public final TextView idTxtName;
    @NonNull
    public final TextView idTxtProductNum;
    @NonNull
    public final TextView idTxtTag;
    /**
     * Held as a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View idViewClick;
    /**
     * Bindable view model, null by default. Because it is protected, code outside subclasses and
     * this package cannot read or change it directly.
     */
    @Bindable
    protected ItemLiveTrailerProductViewModel mViewModel;


    /**
     * The three leading arguments go to ViewDataBinding. The nine views after them are stored in
     * the listed order, and each final field must be assigned exactly once.
     */
    protected LiveItemTrailerBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, CountdownView countdownView, RoundedImageView idImgLogo, LinearLayout idLlProductEmpty, NoScrollRecyclerView idRvTrailerProduct, TextView idTxtCountdown, TextView idTxtName, TextView idTxtProductNum, TextView idTxtTag, View idViewClick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countdownView = countdownView;
        this.idImgLogo = idImgLogo;
        this.idLlProductEmpty = idLlProductEmpty;
        this.idRvTrailerProduct = idRvTrailerProduct;
        this.idTxtCountdown = idTxtCountdown;
        this.idTxtName = idTxtName;
        this.idTxtProductNum = idTxtProductNum;
        this.idTxtTag = idTxtTag;
        this.idViewClick = idViewClick;
    }

}
