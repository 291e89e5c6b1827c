/*
 * Binds the publish screen's view model and tag flag to its views, and forwards clicks on the
 * add-product text to the view model. The dirty bits are 0x1 view model, 0x2 tagEmpty, 0x4
 * hasProducts, 0x8 publishEnabled, 0x10 full invalidation and 0x20 descText. Setters and
 * onFieldChange OR in bits, and executeBindings takes and clears them, then runs each block whose
 * mask meets them. Each view-model block re-registers its observed field so that later changes
 * come back through onFieldChange.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.R;
import com.prirofen.akapp.generated.callback.OnClickListener;

public class YxActivityEditPublishBindingImpl extends YxActivityEditPublishBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_publish, 3);
    sViewsWithIds.put(R.id.et_desc, 4);
    sViewsWithIds.put(R.id.rv_images, 5);
    sViewsWithIds.put(R.id.add_product_text, 6);
    sViewsWithIds.put(R.id.rv_products, 7);
    sViewsWithIds.put(R.id.tag_flow_layout, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Created in the constructor with source id 1. Its clicks arrive in _internalCallbackOnClick.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  // dirty flag
  private long mDirtyFlags = -1L;

  public YxActivityEditPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private YxActivityEditPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 reserves one local-field slot each for hasProducts, publishEnabled and descText; these
    // are the ids that onFieldChange switches on.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[6]
        , (com.bridalix.android.library.kit.widget.InScrollViewEditText) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.bridalix.android.library.kit.widget.FlowLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the only bit whose block sets the click listener, so the constructor's call here
      // is what wires up addProductText.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 59 goes to setViewModel and 65 to setTagEmpty, each value cast to that setter's type.
    // Other ids return false with no change.
    if (59 == variableId) {
      setViewModel((com.prirofen.akapp.business.youxue.publish.vm.YXEditPublishVM) variable);
    }
    else if (65 == variableId) {
      setTagEmpty((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.prirofen.akapp.business.youxue.publish.vm.YXEditPublishVM viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x1 is in the masks of all three view-model blocks, so a new model re-reads and
      // re-registers every observed field.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  public void setTagEmpty(@Nullable java.lang.Boolean tagEmpty) {
    this.mTagEmpty = tagEmpty;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // The cases follow the slot numbers passed to updateRegistration. Returning true tells the
      // framework that the change needs a rebind.
      case 0:
        // viewModel.hasProducts changed
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      case 1:
        // viewModel.publishEnabled changed
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      case 2:
        // viewModel.descText changed
        synchronized (this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.prirofen.akapp.business.youxue.publish.vm.YXEditPublishVM viewModel = mViewModel;
    java.lang.Boolean tagEmpty = mTagEmpty;
    // read viewModel.hasProducts, viewModel.publishEnabled
    if ((dirtyFlags & 0x15L) != 0) {
      androidx.databinding.ObservableBoolean hasProducts = viewModel != null ? viewModel.getHasProducts() : null;
      // Points slot 0 at this ObservableBoolean and replaces any earlier registration, so its
      // changes reach onFieldChange as case 0. With a null model the slot is cleared.
      updateRegistration(0, hasProducts);
      // A null model or null observable counts as false and hides the list.
      this.rvProducts.setVisibility(hasProducts != null && hasProducts.get() ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    // Worked example: publishEnabled.set(true) leads to case 1 and flags 0x8. 0x8 & 0x15 is 0 and
    // 0x8 & 0x19 is 8, so only tvPublish is updated.
    if ((dirtyFlags & 0x19L) != 0) {
      androidx.databinding.ObservableBoolean publishEnabled = viewModel != null ? viewModel.getPublishEnabled() : null;
      updateRegistration(1, publishEnabled);
      this.tvPublish.setEnabled(publishEnabled != null && publishEnabled.get());
    }
    // read viewModel.descText.get()
    if ((dirtyFlags & 0x31L) != 0) {
      com.bridalix.android.library.kit.util.databinding.ObservableString descText = viewModel != null ? viewModel.getDescText() : null;
      updateRegistration(2, descText);
      // Only pushes descText into etDesc; nothing here reads the user's edits back into the model.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDesc, descText != null ? descText.get() : null);
    }
    // read tagEmpty: with no tags the tag row hides
    if ((dirtyFlags & 0x12L) != 0) {
      // safeUnbox turns a null tagEmpty into false, so the row stays visible until the flag is set
      // to true.
      this.tagFlowLayout.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(tagEmpty) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
    // batch finished
    if ((dirtyFlags & 0x10L) != 0) {
      // api target 1
      this.addProductText.setOnClickListener(mCallback1);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // The model is read when the click happens, so a model set after binding still receives
        // the click. With no model, the click does nothing.
        com.prirofen.akapp.business.youxue.publish.vm.YXEditPublishVM viewModel = mViewModel;
        java.lang.Boolean tagEmpty = mTagEmpty;
        if (viewModel != null) {
          viewModel.openProductList(callbackArg_0);
        }
        break;
      }
    }
  }
}
