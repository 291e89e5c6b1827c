/*
 * Declares the publish screen's views and two bindable inputs: a YXEditPublishVM and a tagEmpty
 * flag. YxActivityEditPublishBindingImpl supplies the views to the constructor and implements both
 * setters, and each setter stores its value here and schedules a rebind. The getters return the
 * stored values, which are null until first set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.business.youxue.publish.vm.YXEditPublishVM;

import com.bridalix.android.library.kit.widget.FlowLayout;
import com.bridalix.android.library.kit.widget.InScrollViewEditText;

/**
 * Binding of the publish page: back, publish, text, pictures, products and tags. The publish
 * button follows the view model's publishEnabled and the product list its hasProducts.
 */
public abstract class YxActivityEditPublishBinding extends ViewDataBinding {
  @NonNull
  public final TextView addProductText;

  @NonNull
  public final InScrollViewEditText etDesc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final FlowLayout tagFlowLayout;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvPublish;

  /**
   * Replacing it makes the next pass re-read and re-observe the model's hasProducts,
   * publishEnabled and descText. A click on the add-product text reads this field when the click
   * happens.
   */
  @Bindable
  protected YXEditPublishVM mViewModel;

  /**
   * A Boolean, so it can be null. The binding treats null like false and keeps the tag row
   * visible.
   */
  @Bindable
  protected Boolean mTagEmpty;

  /**
   * Arguments come in alphabetical name order, and the subclass casts each one from the slot its
   * id received.
   */
  protected YxActivityEditPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addProductText,
      InScrollViewEditText etDesc,
      ImageView ivBack,
      RecyclerView rvImages,
      RecyclerView rvProducts,
      FlowLayout tagFlowLayout,
      RelativeLayout topBar,
      TextView tvPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProductText = addProductText;
    this.etDesc = etDesc;
    this.ivBack = ivBack;
    this.rvImages = rvImages;
    this.rvProducts = rvProducts;
    this.tagFlowLayout = tagFlowLayout;
    this.topBar = topBar;
    this.tvPublish = tvPublish;
  }

  public abstract void setViewModel(@Nullable YXEditPublishVM viewModel);

  @Nullable
  public YXEditPublishVM getViewModel() {
    return mViewModel;
  }

  public abstract void setTagEmpty(@Nullable Boolean tagEmpty);

  @Nullable
  public Boolean getTagEmpty() {
    return mTagEmpty;
  }
}
