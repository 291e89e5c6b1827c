/*
 * Pushes three variables into the live-end screen: a live detail, a board of counts and the
 * activity. Each setter stores its value, raises one dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under a lock, then refreshes only the views
 * whose bits are set. Every mask also includes the full-refresh bit from invalidateAll. The detail
 * drives the blurred cover and the round avatar. The board drives the counts, texts and the
 * visibility of the sales row. The activity drives the back button's click listener.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.view.LiveEndActivity;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;

public class ActivityLiveEndBindingImpl extends ActivityLiveEndBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView226, 15);
    sViewsWithIds.put(R.id.textView227, 16);
    sViewsWithIds.put(R.id.textView228, 17);
    sViewsWithIds.put(R.id.id_ll_count1, 18);
    sViewsWithIds.put(R.id.id_ll_count2, 19);
  }

  // views
  @NonNull
  private final TextView mboundView10;

  @NonNull
  private final TextView mboundView12;

  @NonNull
  private final TextView mboundView13;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final TextView mboundView6;

  @NonNull
  private final TextView mboundView7;

  @NonNull
  private final TextView mboundView8;

  @NonNull
  private final TextView mboundView9;

  private OnClickListenerImpl mActivityClickListener;

  // dirty flag
  private long mDirtyFlags = -1;

  public ActivityLiveEndBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates 20 slots, one for each slot index used by the private constructor. The library
    // fills them from the layout's tags and from sViewsWithIds.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActivityLiveEndBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root, the status ConstraintLayout. Slots 1 to 14 are views carrying binding
    // tags, and 15 to 19 come from sViewsWithIds. The private mboundView fields take the tagged
    // slots not passed here.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
        (ImageView) bindings[1],
        (LinearLayout) bindings[18],
        (LinearLayout) bindings[19],
        (LinearLayout) bindings[11],
        (TextView) bindings[14],
        (ImageView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[15],
        (View) bindings[16],
        (View) bindings[17],
        (TextView) bindings[4]
        );
    // Clears the binding tags the library used to locate each bound view, leaving the views' tags
    // free for other use.
    this.idClStatus.setTag(null);
    this.idImgBg.setTag(null);
    this.idLlCount3.setTag(null);
    this.idTxtBack.setTag(null);
    this.imageView26.setTag(null);
    this.mboundView10 = (TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.textView225.setTag(null);
    this.textView229.setTag(null);
    // Links the root view back to this binding so it can be looked up from the view later.
    setRootTag(root);
    // Makes the first executeBindings pass draw every view, even before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 means full refresh. Bits 0x1, 0x2 and 0x4 mark liveData, data and activity.
      // Assigning rather than OR-ing is enough because 0x8 already falls inside every mask
      // executeBindings tests.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means executeBindings has work left. The lock keeps the read consistent
      // with setters running on other threads.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.liveData == variableId) {
      setLiveData((LiveDetailEntity) variable);
    }
    else if (BR.data == variableId) {
      setData((LiveKanBanDataEntity) variable);
    }
    else if (BR.activity == variableId) {
      setActivity((LiveEndActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLiveData(@Nullable LiveDetailEntity LiveData) {
    // The field is written before the bit is raised, so a rebind that sees the bit also sees the
    // new value.
    this.mLiveData = LiveData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners about the new variable. The following rebind request then
    // schedules the views to be redrawn.
    notifyPropertyChanged(BR.liveData);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable LiveKanBanDataEntity Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable LiveEndActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies the bits and zeroes them in one locked step. A setter that runs during the pass
    // raises a fresh bit, and that bit triggers the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String liveDataLiveCreatorAvatar = null;
    String dataTotalViewingCountToString = null;
    View.OnClickListener activityClickListener = null;
    boolean dataIsSaleOrdersShow = false;
    int dataAwesomeUserCount = 0;
    LiveEndActivity activity = mActivity;
    String dataCommentCountToString = null;
    String liveDataCoverUrl = null;
    int dataViewerCount = 0;
    String dataSaleAmountShowing = null;
    String dataAwesomeCountToString = null;
    boolean activityNotNull = false;
    String dataCloseRemark = null;
    String dataSaleOrdersToString = null;
    String dataLiveCreatorNickName = null;
    int dataCommentUserCount = 0;
    int dataSaleOrders = 0;
    int dataAwesomeCount = 0;
    int dataCommentCount = 0;
    int dataTotalViewingCount = 0;
    String dataAwesomeUserCountToString = null;
    String dataCommentUserCountToString = null;
    String dataViewerCountToString = null;
    int dataIsSaleOrdersShowViewVISIBLEViewGONE = 0;
    LiveKanBanDataEntity data = mData;
    LiveDetailEntity liveData = mLiveData;

    // 0x9 is liveData or a full refresh. For example, calling only setData gives 0x2, which skips
    // both image loads.
    if ((dirtyFlags & 0x9L) != 0) {
          if (liveData != null) {
            // read liveData.liveCreatorAvatar
            liveDataLiveCreatorAvatar = liveData.liveCreatorAvatar;
            // read liveData.coverUrl
            liveDataCoverUrl = liveData.coverUrl;
          }
    }
    if ((dirtyFlags & 0xaL) != 0) {
          // When data is null the ints keep their 0 defaults and String.valueOf still runs, so
          // every count view shows "0". The nickname and remark are null, and the sales row is
          // GONE because the flag stays false. getSaleAmountShowing receives the null data as it
          // is.
          if (data != null) {
            // read data.closeRemark
            dataCloseRemark = data.getCloseRemark();
            // read data.awesomeUserCount
            dataAwesomeUserCount = data.getAwesomeUserCount();
            // read data.commentUserCount
            dataCommentUserCount = data.getCommentUserCount();
            // read data.isSaleOrdersShow
            dataIsSaleOrdersShow = data.isSaleOrdersShow();
            // read data.saleOrders
            dataSaleOrders = data.getSaleOrders();
            // read data.viewerCount
            dataViewerCount = data.getViewerCount();
            // read data.awesomeCount
            dataAwesomeCount = data.getAwesomeCount();
            // read data.liveCreatorNickName
            dataLiveCreatorNickName = data.getLiveCreatorNickName();
            // read data.commentCount
            dataCommentCount = data.getCommentCount();
            // read data.totalViewingCount
            dataTotalViewingCount = data.getTotalViewingCount();
          }
          if ((dirtyFlags & 0xaL) != 0) {
            if (dataIsSaleOrdersShow) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
          }
          // read CommonEntityHelper.getSaleAmountShowing(data)
          dataSaleAmountShowing = CommonEntityHelper.getSaleAmountShowing(data);


          // read String.valueOf(data.awesomeUserCount)
          dataAwesomeUserCountToString = String.valueOf(dataAwesomeUserCount);
          // read String.valueOf(data.commentUserCount)
          dataCommentUserCountToString = String.valueOf(dataCommentUserCount);
          // read data.isSaleOrdersShow ? View.VISIBLE : View.GONE
          dataIsSaleOrdersShowViewVISIBLEViewGONE = ((dataIsSaleOrdersShow) ? (View.VISIBLE) : (View.GONE));
          // read String.valueOf(data.saleOrders)
          dataSaleOrdersToString = String.valueOf(dataSaleOrders);
          // read String.valueOf(data.viewerCount)
          dataViewerCountToString = String.valueOf(dataViewerCount);
          // read String.valueOf(data.awesomeCount)
          dataAwesomeCountToString = String.valueOf(dataAwesomeCount);
          // read String.valueOf(data.commentCount)
          dataCommentCountToString = String.valueOf(dataCommentCount);
          // read String.valueOf(data.totalViewingCount)
          dataTotalViewingCountToString = String.valueOf(dataTotalViewingCount);
    }
    // 0xc is activity or a full refresh.
    if ((dirtyFlags & 0xcL) != 0) {
          // read (activity) != null
          activityNotNull = (activity) != null;
          if (activityNotNull) {

            // Keeps one listener object for the life of the binding and only swaps the activity it
            // points to. This avoids allocating a new listener on each pass.
            if (mActivityClickListener == null) {
              mActivityClickListener = new OnClickListenerImpl();
            }
            mActivityClickListener.setValue(activity);
          }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // When the activity is null the local stays null, so the back view's listener is removed
      // rather than left pointing at the old activity.
      if (activityNotNull) {
        activityClickListener = mActivityClickListener;
      }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // Both images use drawables built from a single color resource, black for the cover and
      // color_failed for the avatar. When liveData is null the URLs passed are null.
      GlideBindingAdapter.loadVague(this.idImgBg, liveDataCoverUrl, Converters.convertColorToDrawable(getColorFromResource(this.idImgBg, R.color.black)), Converters.convertColorToDrawable(getColorFromResource(this.idImgBg, R.color.black)), 40, false);
      GlideBindingAdapter.loadCircle(this.imageView26, liveDataLiveCreatorAvatar, Converters.convertColorToDrawable(getColorFromResource(this.imageView26, R.color.color_failed)), Converters.convertColorToDrawable(getColorFromResource(this.imageView26, R.color.color_failed)), false);
    }
    // 0xa is data or a full refresh. All ten text views and the sales row's visibility are written
    // together, so they always show values from the same board object.
    if ((dirtyFlags & 0xaL) != 0) {
      this.idLlCount3.setVisibility(dataIsSaleOrdersShowViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.mboundView10, dataCommentCountToString);
      TextViewBindingAdapter.setText(this.mboundView12, dataSaleAmountShowing);
      TextViewBindingAdapter.setText(this.mboundView13, dataSaleOrdersToString);
      TextViewBindingAdapter.setText(this.mboundView5, dataViewerCountToString);
      TextViewBindingAdapter.setText(this.mboundView6, dataTotalViewingCountToString);
      TextViewBindingAdapter.setText(this.mboundView7, dataAwesomeUserCountToString);
      TextViewBindingAdapter.setText(this.mboundView8, dataAwesomeCountToString);
      TextViewBindingAdapter.setText(this.mboundView9, dataCommentUserCountToString);
      TextViewBindingAdapter.setText(this.textView225, dataLiveCreatorNickName);
      TextViewBindingAdapter.setText(this.textView229, dataCloseRemark);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Setting a null listener clears any earlier handler on the back view.
      this.idTxtBack.setOnClickListener(activityClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements View.OnClickListener{
    /**
     * This is the activity that receives clicks. setValue replaces it on each binding pass where
     * the activity bit is set.
     */
    private LiveEndActivity value;
    /**
     * Returns null for a null activity and this listener otherwise. This lets a caller use the
     * result directly as the listener to install.
     */
    public OnClickListenerImpl setValue(LiveEndActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Forwards the clicked view to the activity's onClickView handler. The binding only installs
      // this listener after storing a non-null activity.
      this.value.onClickView(arg0); 
    }
  }
}
