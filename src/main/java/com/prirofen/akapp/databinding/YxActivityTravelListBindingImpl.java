/*
 * Binds the travel list layout in two ways: the count is formatted into the footprint text, and
 * the activity's page state picks which of the empty panel, error panel and list is visible.
 * Setters and page-state notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the views
 * whose inputs changed. The bits are 0x1 for page state, 0x2 for count, 0x4 for activity and 0x8
 * for everything.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.mine.view.YXMyTravelListActivity;
import com.cyvarel.android.library.style.view.state.ObservablePageState;

public class YxActivityTravelListBindingImpl extends YxActivityTravelListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextView tvFootprintCount;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    (sViewsWithIds = new SparseIntArray()).put(R.id.cl_top_bar, 5);
    sViewsWithIds.put(R.id.iv_back, 6);
    sViewsWithIds.put(com.welrerio.im.ui.R.id.divider, 7);
    sViewsWithIds.put(R.id.iv_empty_category, 8);
    sViewsWithIds.put(R.id.iv_error, 9);
  }

  public YxActivityTravelListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private YxActivityTravelListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is tracked: the page state, which executeBindings registers at index 0.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (View) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[8]
        , (ImageView) bindings[9]
        , (RecyclerView) bindings[2]
        );
    this.clEmptyState.setTag(null);
    this.clErrorState.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvFootprintCount = (TextView) bindings[1];
    this.tvFootprintCount.setTag(null);
    this.rvTravelList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the everything bit, which both masks in executeBindings include, so the next
      // pass refreshes the text and the visibilities.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means a pass is pending, so this stays true from construction until the first
    // executeBindings clears the flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 11 and 1 match the ids these setters pass to notifyPropertyChanged. Any other id returns
    // false, so the caller knows the variable was not handled.
    if (11 == variableId) {
      setCount((int) variable);
    }
    else if (1 == variableId) {
      setActivity((YXMyTravelListActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCount(int Count) {
    this.count = Count;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable YXMyTravelListActivity Activity) {
    this.activity = Activity;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only index 0, the page state, is registered, so changes from any other index are ignored.
    if (localFieldId != 0) {
      return false;
    }
    return onChangePageState((ObservablePageState) object, fieldId);
  }

  private boolean onChangePageState(ObservablePageState pageState, int fieldId) {
    // field id 0 means every property of the observable changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    // A change reported for a single property sets no bit and returns false, so it does not
    // trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setter that runs during this pass sets a
      // bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int count = this.count;
    YXMyTravelListActivity activity = this.activity;
    ObservablePageState pageState = null;
    String footprintCountText = null;
    boolean pageStateEmpty = false;
    boolean pageStateContent = false;
    boolean pageStateError = false;
    int clEmptyStateVisibility = 0;
    int clErrorStateVisibility = 0;
    int rvTravelListVisibility = 0;

    // Mask 0xa means count or everything. After setCount(3) alone the flags are 0x2, so the text
    // is rebuilt with 3 while the 0xd branch is skipped and the visibilities stay as they were.
    if ((dirtyFlags & 0xaL) != 0) {
        footprintCountText = tvFootprintCount.getResources().getString(R.string.yx_my_travel_footprint_with_count, count);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        if (activity != null) {
            pageState = activity.getPageState();
        }
        // Registering on each pass follows a new page state object when the activity changes, so
        // its later notifications reach onFieldChange.
        updateRegistration(0, pageState);

        // With no activity or no page state, all three flags stay false, so the empty panel, the
        // error panel and the list are all set to GONE.
        if (pageState != null) {
            pageStateEmpty = pageState.isEmptyShown();
            pageStateContent = pageState.isContentShown();
            pageStateError = pageState.isErrorShown();
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (pageStateEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (pageStateContent) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (pageStateError) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        clEmptyStateVisibility = ((pageStateEmpty) ? (View.VISIBLE) : (View.GONE));
        rvTravelListVisibility = ((pageStateContent) ? (View.VISIBLE) : (View.GONE));
        clErrorStateVisibility = ((pageStateError) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.clEmptyState.setVisibility(clEmptyStateVisibility);
        this.clErrorState.setVisibility(clErrorStateVisibility);
        this.rvTravelList.setVisibility(rvTravelListVisibility);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.tvFootprintCount, footprintCountText);
    }
  }
}
