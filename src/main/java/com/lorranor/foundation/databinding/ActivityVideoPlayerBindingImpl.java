/*
 * Wires the video player layout to a VideoPlayerActivity. The constructor maps the view tree into
 * three slots (the root FrameLayout plus two id-registered views), hands slots 1 and 2 to the base
 * class and schedules a first rebind. setVariable or setViewModel stores the activity, sets a
 * dirty bit and requests a rebind. executeBindings then gives the player view a long-click
 * listener and the close icon a click listener, each forwarding to the stored activity. Every read
 * and write of the dirty flags synchronizes on this.
 */
package com.lorranor.foundation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorranor.foundation.BR;
import com.lorranor.foundation.R;

public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout ids to array slots for mapBindings: player view to 1, close icon to 2. Slot 0 is
    // left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cvVideoPlayerView, 1);
    sViewsWithIds.put(R.id.ivVideoPlayerClose, 2);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, because nothing in this layout is an Observable. The slot indices here
    // must match sViewsWithIds or the casts fail.
    super(bindingComponent, root, 0
        , (app.component.video.VideoPlayerSimpleView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidation, separate from the 0x1 that setViewModel sets.
      // executeBindings ignores which bit is set and rebinds both views either way.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Starts true and becomes false only for an unknown id, so the caller learns whether the id
    // belongs to this layout.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.lorranor.foundation.common.video.VideoPlayerActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.lorranor.foundation.common.video.VideoPlayerActivity ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The OR keeps any other pending bit, such as 0x2 from invalidateAll, until executeBindings
      // clears them all.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Observers of the binding are told about the new value first, then a rebind is requested to
    // push it into the views.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Each pass builds new listener objects. With a null view model both views receive null
    // listeners, which removes any handler set on an earlier pass.
    this.cvVideoPlayerView.setOnLongClickListener(mViewModel == null ? null : new OnLongClickListenerImplShowDialog().setValue(mViewModel));
    this.ivVideoPlayerClose.setOnClickListener(mViewModel == null ? null : new OnClickListenerImplOnCloseVideo().setValue(mViewModel));
  }

  /**
   * All bits set at construction, so hasPendingBindings is true from the start.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public static class OnLongClickListenerImplShowDialog implements android.view.View.OnLongClickListener {
    private com.lorranor.foundation.common.video.VideoPlayerActivity value;

    public OnLongClickListenerImplShowDialog setValue(com.lorranor.foundation.common.video.VideoPlayerActivity value) {
      this.value = value;
      // Returns null for a null target, so the view gets no listener rather than one that would
      // fail when touched.
      return value == null ? null : this;
    }

    @Override
    public boolean onLongClick(android.view.View arg0) {
      // The boolean from showDialog decides whether the long click counts as consumed.
      return this.value.showDialog(arg0);
    }
  }

  public static class OnClickListenerImplOnCloseVideo implements android.view.View.OnClickListener {
    private com.lorranor.foundation.common.video.VideoPlayerActivity value;

    public OnClickListenerImplOnCloseVideo setValue(com.lorranor.foundation.common.video.VideoPlayerActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the activity's close handler. value is non-null here because
      // setValue returns null otherwise.
      this.value.onCloseVideo(arg0);
    }
  }
}
