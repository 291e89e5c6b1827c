/*
 * Binds the live-creation screen's views to a LiveCreateActivity. Ten observable fields on the
 * activity drive texts, text colors, check icons, cover visibility and the create button's state,
 * and ten click handlers on the activity are wired to the screen's containers. All coordination
 * goes through the mDirtyFlags bit mask: bits 0x1 to 0x200 mark which observable changed (slots 0
 * to 9 of onFieldChange), 0x400 marks a new activity and 0x800 a full refresh. setActivity and the
 * change handlers only set bits and request a rebind; executeBindings later snapshots and clears
 * the mask, recomputes the matching blocks, re-registers what it read and writes the results to
 * the views.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Keeps the three views the superclass constructor does not receive, plus one reusable
 * click-listener holder per activity handler. Every other view reference reaches the superclass's
 * fields through the super constructor call.
 */
public class ActivityLiveCreateBindingImpl extends ActivityLiveCreateBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 20 to 38 of the 39-entry bindings array. Slots 0 to 19 are filled by
     * mapBindings from views it finds by their layout tags rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here must agree with the indices cast in the private constructor. For
        // example, live_base_title lands in slot 20, and bindings[20] is passed as the sixteenth
        // view argument to the superclass.
        sViewsWithIds.put(com.lorranor.business.live.R.id.live_base_title, 20);
        sViewsWithIds.put(com.lorranor.business.live.R.id.title, 21);
        sViewsWithIds.put(com.lorranor.business.live.R.id.line1, 22);
        sViewsWithIds.put(com.lorranor.business.live.R.id.time, 23);
        sViewsWithIds.put(com.lorranor.business.live.R.id.line2, 24);
        sViewsWithIds.put(com.lorranor.business.live.R.id.cover, 25);
        sViewsWithIds.put(com.lorranor.business.live.R.id.arrow_cover, 26);
        sViewsWithIds.put(com.lorranor.business.live.R.id.line_host, 27);
        sViewsWithIds.put(com.lorranor.business.live.R.id.live_title, 28);
        sViewsWithIds.put(com.lorranor.business.live.R.id.live_manager_txt, 29);
        sViewsWithIds.put(com.lorranor.business.live.R.id.live_group_title, 30);
        sViewsWithIds.put(com.lorranor.business.live.R.id.line5, 31);
        sViewsWithIds.put(com.lorranor.business.live.R.id.live_product_title, 32);
        sViewsWithIds.put(com.lorranor.business.live.R.id.live_product_title_desc, 33);
        sViewsWithIds.put(com.lorranor.business.live.R.id.line6, 34);
        sViewsWithIds.put(com.lorranor.business.live.R.id.live_show_entry_title, 35);
        sViewsWithIds.put(com.lorranor.business.live.R.id.live_show_entry_title_desc, 36);
        sViewsWithIds.put(com.lorranor.business.live.R.id.tv_save_replay, 37);
        sViewsWithIds.put(com.lorranor.business.live.R.id.tv_can_share, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 17 of the bindings array; it receives the onSaveReplay click listener and no other
     * binding.
     */
    @NonNull
    private final android.view.View saveReplayArea;
    /**
     * Slot 18 of the bindings array; it receives the onForbiddenShareClick listener and no other
     * binding.
     */
    @NonNull
    private final android.view.View forbiddenShareArea;
    // listeners
    private OnClickListenerImpl mActivityOnTitleClickAndroidViewViewOnClickListener;
    /**
     * OnClickListenerImpl1 through OnClickListenerImpl9 follow the same lazy-create-then-reuse
     * rule, one per activity handler.
     */
    private OnClickListenerImpl1 mActivityOnLiveShowEntryClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivityOnForbiddenShareClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActivityOnLiverClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActivityOnAlbumClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mActivityOnGroupClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mActivityOnSaveReplayAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mActivityOnBottomBtnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mActivityOnTimeClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mActivityOnProductClickAndroidViewViewOnClickListener;

    /**
     * Resolves all 39 views below root in a single mapBindings pass, using the tag lookup for
     * slots 0 to 19 and sViewsWithIds for slots 20 to 38. It then hands the array to the private
     * constructor.
     */
    public ActivityLiveCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The casts below pick views purely by slot, so every index must match the slot assigned by
     * sViewsWithIds or by the layout tag. A wrong index gives a ClassCastException or a field
     * bound to the wrong view.
     */
    private ActivityLiveCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots this binding tracks, matching updateRegistration
        // ids 0 to 9 and the cases of onFieldChange. The view arguments are positional and follow
        // the superclass constructor's parameter order.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, so the binding tags do not
        // stay on the views after lookup.
        this.btnCreate.setTag(null);
        this.containerCover.setTag(null);
        this.containerTime.setTag(null);
        this.containerTitle.setTag(null);
        this.ivCanShare.setTag(null);
        this.ivCover.setTag(null);
        this.ivCoverTv.setTag(null);
        this.ivSaveReplay.setTag(null);
        this.liveContainer.setTag(null);
        this.liveGroupContainer.setTag(null);
        this.liveGroupTvTitle.setTag(null);
        this.liveProductContainer.setTag(null);
        this.liveShowEntryContainer.setTag(null);
        this.liverTvTitle.setTag(null);
        // The root layout and the two click areas are assigned here because the superclass
        // receives no reference to them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveReplayArea = (android.view.View) bindings[17];
        this.saveReplayArea.setTag(null);
        this.forbiddenShareArea = (android.view.View) bindings[18];
        this.forbiddenShareArea.setTag(null);
        this.tvProducts.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x800 and requests the first rebind. Every block
        // in executeBindings therefore runs once even before an activity is set; with a null
        // activity the texts show has_not_set, the icons are unchecked and no click listeners are
        // attached.
        invalidateAll();
    }

    /**
     * Overwrites the mask instead of OR-ing it. 0x800 alone suffices because every block mask in
     * executeBindings includes it, which makes any pending per-field bits redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Schedules a later pass that runs executeBindings rather than updating the views right
        // away.
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set; this binding has no child bindings to consult.
     * The lock pairs with the snapshot in executeBindings, so a bit set concurrently is never read
     * half-cleared.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the activity variable. For any other id it changes nothing and returns false,
     * so callers can tell the variable does not belong to this layout. A non-LiveCreateActivity
     * value under BR.activity fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.lorranor.business.live.manage.view.LiveCreateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity before raising bit 0x400, so the rebind that follows reads the new
     * reference. null is allowed: the next executeBindings then unregisters every observable slot
     * and passes null to each setOnClickListener.
     */
    @Override
    public void setActivity(@Nullable com.lorranor.business.live.manage.view.LiveCreateActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding that the activity property changed, then schedules
        // the rebind.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Called when a registered observable notifies. localFieldId is the slot given to
     * updateRegistration, and a true return makes the base class request a rebind. Example: slot 6
     * is activity.liveTitle, so liveTitle.set(...) arrives as case 6 and sets 0x40; the next
     * executeBindings runs only blocks whose mask contains 0x40, which is the 0xc40 title block.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityLiveForbiddenShare((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeActivityIsEnableCreate((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeActivityLiveAlbum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeActivityBottomBtnDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeActivityLiveSaveReplay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeActivityLiveStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeActivityLiveTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeActivityLiveGroupCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeActivityLivePdtCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeActivityLiveHostName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested for them.
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks bit 0x1. ObservableBoolean.set reports its
     * change that way, and any other field id is ignored and returns false.
     */
    private boolean onChangeActivityLiveForbiddenShare(androidx.databinding.ObservableBoolean ActivityLiveForbiddenShare, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: feeds the create button's enabled state and alpha.
     */
    private boolean onChangeActivityIsEnableCreate(androidx.databinding.ObservableBoolean ActivityIsEnableCreate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: feeds the cover image, its image request and the placeholder's visibility.
     */
    private boolean onChangeActivityLiveAlbum(androidx.databinding.ObservableField<java.lang.String> ActivityLiveAlbum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: feeds only the create button's text.
     */
    private boolean onChangeActivityBottomBtnDesc(androidx.databinding.ObservableField<java.lang.String> ActivityBottomBtnDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: feeds only the save-replay check icon.
     */
    private boolean onChangeActivityLiveSaveReplay(androidx.databinding.ObservableBoolean ActivityLiveSaveReplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: feeds the start-time text and its color.
     */
    private boolean onChangeActivityLiveStartTime(androidx.databinding.ObservableField<java.lang.String> ActivityLiveStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: feeds the title text and its color.
     */
    private boolean onChangeActivityLiveTitle(androidx.databinding.ObservableField<java.lang.String> ActivityLiveTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: feeds the group text and its color.
     */
    private boolean onChangeActivityLiveGroupCount(androidx.databinding.ObservableField<java.lang.String> ActivityLiveGroupCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: feeds the product text and its color.
     */
    private boolean onChangeActivityLivePdtCount(androidx.databinding.ObservableField<java.lang.String> ActivityLivePdtCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: feeds only the host-name text.
     */
    private boolean onChangeActivityLiveHostName(androidx.databinding.ObservableField<java.lang.String> ActivityLiveHostName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it computes every value whose block mask intersects the snapshot, then
     * writes only those values to the views. Each mask is 0xc00 (new activity or full refresh)
     * plus the observable's own bit. Example: a snapshot of 0x20 matches only 0xc20, so only
     * tvTime's text and color are touched.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that lands after this point
        // sets mDirtyFlags again and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against one activity even if setActivity runs
        // meanwhile.
        com.lorranor.business.live.manage.view.LiveCreateActivity activity = mActivity;
        // These defaults stand whenever the activity or an observable is null (false, null, 0 or
        // 0f). They then go through the same rules as real values, so a null title shows
        // has_not_set like an empty one.
        androidx.databinding.ObservableBoolean activityLiveForbiddenShare = null;
        boolean activityLiveForbiddenShareGet = false;
        android.graphics.drawable.Drawable activityLiveForbiddenShareDrawable = null;
        androidx.databinding.ObservableBoolean activityIsEnableCreate = null;
        boolean activityIsEnableCreateGet = false;
        float activityIsEnableCreateAlpha = 0f;
        androidx.databinding.ObservableField<java.lang.String> activityLiveAlbum = null;
        java.lang.String activityLiveAlbumGet = null;
        boolean activityLiveAlbumIsEmpty = false;
        int activityLiveAlbumCoverVisibility = 0;
        int activityLiveAlbumCoverTvVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> activityBottomBtnDesc = null;
        java.lang.String activityBottomBtnDescGet = null;
        androidx.databinding.ObservableBoolean activityLiveSaveReplay = null;
        boolean activityLiveSaveReplayGet = false;
        android.graphics.drawable.Drawable activityLiveSaveReplayDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> activityLiveStartTime = null;
        java.lang.String activityLiveStartTimeGet = null;
        boolean activityLiveStartTimeIsEmpty = false;
        int activityLiveStartTimeColor = 0;
        java.lang.String activityLiveStartTimeText = null;
        androidx.databinding.ObservableField<java.lang.String> activityLiveTitle = null;
        java.lang.String activityLiveTitleGet = null;
        boolean activityLiveTitleIsEmpty = false;
        int activityLiveTitleColor = 0;
        java.lang.String activityLiveTitleText = null;
        androidx.databinding.ObservableField<java.lang.String> activityLiveGroupCount = null;
        java.lang.String activityLiveGroupCountGet = null;
        boolean activityLiveGroupCountIsEmpty = false;
        int activityLiveGroupCountColor = 0;
        java.lang.String activityLiveGroupCountText = null;
        androidx.databinding.ObservableField<java.lang.String> activityLivePdtCount = null;
        java.lang.String activityLivePdtCountGet = null;
        boolean activityLivePdtCountIsEmpty = false;
        int activityLivePdtCountColor = 0;
        java.lang.String activityLivePdtCountText = null;
        androidx.databinding.ObservableField<java.lang.String> activityLiveHostName = null;
        java.lang.String activityLiveHostNameGet = null;
        android.view.View.OnClickListener activityOnTitleClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnLiveShowEntryClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnForbiddenShareClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnLiverClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnAlbumClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnGroupClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnSaveReplayAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnBottomBtnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnTimeClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnProductClickAndroidViewViewOnClickListener = null;

        // 0xfff covers all twelve bits that the handlers, setActivity and invalidateAll can set.
        // If none of them is set, the compute phase is skipped and every write-phase test below
        // also fails.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Listeners depend only on which activity is bound, so they are rebuilt just for 0x400
            // or 0x800, never for an observable change.
            if ((dirtyFlags & 0xc00L) != 0) {

                    // With a null activity every listener variable stays null and the write phase
                    // detaches the click handlers. Otherwise each holder is created once, reused,
                    // and repointed by setValue, which returns the holder itself.
                    if (activity != null) {
                        // read activity::onTitleClick
                        activityOnTitleClickAndroidViewViewOnClickListener = (((mActivityOnTitleClickAndroidViewViewOnClickListener == null) ? (mActivityOnTitleClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnTitleClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity::onLiveShowEntryClick
                        activityOnLiveShowEntryClickAndroidViewViewOnClickListener = (((mActivityOnLiveShowEntryClickAndroidViewViewOnClickListener == null) ? (mActivityOnLiveShowEntryClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityOnLiveShowEntryClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity::onForbiddenShareClick
                        activityOnForbiddenShareClickAndroidViewViewOnClickListener = (((mActivityOnForbiddenShareClickAndroidViewViewOnClickListener == null) ? (mActivityOnForbiddenShareClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityOnForbiddenShareClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity::onLiverClick
                        activityOnLiverClickAndroidViewViewOnClickListener = (((mActivityOnLiverClickAndroidViewViewOnClickListener == null) ? (mActivityOnLiverClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActivityOnLiverClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity::onAlbumClick
                        activityOnAlbumClickAndroidViewViewOnClickListener = (((mActivityOnAlbumClickAndroidViewViewOnClickListener == null) ? (mActivityOnAlbumClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActivityOnAlbumClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity::onGroupClick
                        activityOnGroupClickAndroidViewViewOnClickListener = (((mActivityOnGroupClickAndroidViewViewOnClickListener == null) ? (mActivityOnGroupClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mActivityOnGroupClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity::onSaveReplay
                        activityOnSaveReplayAndroidViewViewOnClickListener = (((mActivityOnSaveReplayAndroidViewViewOnClickListener == null) ? (mActivityOnSaveReplayAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mActivityOnSaveReplayAndroidViewViewOnClickListener).setValue(activity));
                        // read activity::onBottomBtnClick
                        activityOnBottomBtnClickAndroidViewViewOnClickListener = (((mActivityOnBottomBtnClickAndroidViewViewOnClickListener == null) ? (mActivityOnBottomBtnClickAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mActivityOnBottomBtnClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity::onTimeClick
                        activityOnTimeClickAndroidViewViewOnClickListener = (((mActivityOnTimeClickAndroidViewViewOnClickListener == null) ? (mActivityOnTimeClickAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mActivityOnTimeClickAndroidViewViewOnClickListener).setValue(activity));
                        // read activity::onProductClick
                        activityOnProductClickAndroidViewViewOnClickListener = (((mActivityOnProductClickAndroidViewViewOnClickListener == null) ? (mActivityOnProductClickAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mActivityOnProductClickAndroidViewViewOnClickListener).setValue(activity));
                    }
            }
            // Forbidden-share icon: reads the observable, re-registers it in slot 0 and picks the
            // drawable. Example: true gives ic_live_check_checked on ivCanShare, while false or a
            // missing observable gives ic_live_check_un_check.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (activity != null) {
                        // read activity.liveForbiddenShare
                        activityLiveForbiddenShare = activity.liveForbiddenShare;
                    }
                    // Runs even when the value is null. It moves slot 0's listener from any
                    // previous observable to this one, or drops it, so that later changes reach
                    // onFieldChange case 0.
                    updateRegistration(0, activityLiveForbiddenShare);


                    if (activityLiveForbiddenShare != null) {
                        // read activity.liveForbiddenShare.get()
                        activityLiveForbiddenShareGet = activityLiveForbiddenShare.get();
                    }
                // Records the chosen branch as extra bits on the local snapshot only; mDirtyFlags
                // is not changed by these lines.
                if((dirtyFlags & 0xc01L) != 0) {
                    if(activityLiveForbiddenShareGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read activity.liveForbiddenShare.get() ? @drawable/ic_live_check_checked : @drawable/ic_live_check_un_check
                    activityLiveForbiddenShareDrawable = ((activityLiveForbiddenShareGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCanShare.getContext(), R.drawable.ic_live_check_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCanShare.getContext(), R.drawable.ic_live_check_un_check)));
            }
            // Create button: true gives alpha 1.0f and enabled, while false or a missing
            // observable gives alpha 0.5f and disabled.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (activity != null) {
                        // read activity.isEnableCreate
                        activityIsEnableCreate = activity.isEnableCreate;
                    }
                    // Re-registers slot 1 so later isEnableCreate changes arrive as onFieldChange
                    // case 1.
                    updateRegistration(1, activityIsEnableCreate);


                    if (activityIsEnableCreate != null) {
                        // read activity.isEnableCreate.get()
                        activityIsEnableCreateGet = activityIsEnableCreate.get();
                    }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(activityIsEnableCreateGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read activity.isEnableCreate.get() ? 1.0f : 0.5f
                    activityIsEnableCreateAlpha = ((activityIsEnableCreateGet) ? (1.0f) : (0.5f));
            }
            // Album cover: TextUtils.isEmpty treats null and "" alike. An unset album shows
            // ivCoverTv and hides ivCover, and any non-empty string does the reverse.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (activity != null) {
                        // read activity.liveAlbum
                        activityLiveAlbum = activity.liveAlbum;
                    }
                    updateRegistration(2, activityLiveAlbum);


                    if (activityLiveAlbum != null) {
                        // read activity.liveAlbum.get()
                        activityLiveAlbumGet = activityLiveAlbum.get();
                    }


                    // read TextUtils.isEmpty(activity.liveAlbum.get())
                    activityLiveAlbumIsEmpty = android.text.TextUtils.isEmpty(activityLiveAlbumGet);
                if((dirtyFlags & 0xc04L) != 0) {
                    if(activityLiveAlbumIsEmpty) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    // read TextUtils.isEmpty(activity.liveAlbum.get()) ? View.VISIBLE : View.GONE
                    activityLiveAlbumCoverTvVisibility = ((activityLiveAlbumIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read TextUtils.isEmpty(activity.liveAlbum.get()) ? View.GONE : View.VISIBLE
                    activityLiveAlbumCoverVisibility = ((activityLiveAlbumIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The button text is copied as is, null included, with no fallback string and no color
            // change.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (activity != null) {
                        // read activity.bottomBtnDesc
                        activityBottomBtnDesc = activity.bottomBtnDesc;
                    }
                    updateRegistration(3, activityBottomBtnDesc);


                    if (activityBottomBtnDesc != null) {
                        // read activity.bottomBtnDesc.get()
                        activityBottomBtnDescGet = activityBottomBtnDesc.get();
                    }
            }
            // Save replay uses the same checked/unchecked drawable pair as forbidden share,
            // resolved against ivSaveReplay's context.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (activity != null) {
                        // read activity.liveSaveReplay
                        activityLiveSaveReplay = activity.liveSaveReplay;
                    }
                    updateRegistration(4, activityLiveSaveReplay);


                    if (activityLiveSaveReplay != null) {
                        // read activity.liveSaveReplay.get()
                        activityLiveSaveReplayGet = activityLiveSaveReplay.get();
                    }
                if((dirtyFlags & 0xc10L) != 0) {
                    if(activityLiveSaveReplayGet) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                    // read activity.liveSaveReplay.get() ? @drawable/ic_live_check_checked : @drawable/ic_live_check_un_check
                    activityLiveSaveReplayDrawable = ((activityLiveSaveReplayGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSaveReplay.getContext(), R.drawable.ic_live_check_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSaveReplay.getContext(), R.drawable.ic_live_check_un_check)));
            }
            // Start time: one emptiness test decides both the color here and the text after the
            // batch. null gives the has_not_set string in color_CCCCCC, while a non-empty value is
            // shown itself in color_808080.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (activity != null) {
                        // read activity.liveStartTime
                        activityLiveStartTime = activity.liveStartTime;
                    }
                    updateRegistration(5, activityLiveStartTime);


                    if (activityLiveStartTime != null) {
                        // read activity.liveStartTime.get()
                        activityLiveStartTimeGet = activityLiveStartTime.get();
                    }


                    // read TextUtils.isEmpty(activity.liveStartTime.get())
                    activityLiveStartTimeIsEmpty = android.text.TextUtils.isEmpty(activityLiveStartTimeGet);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(activityLiveStartTimeIsEmpty) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read TextUtils.isEmpty(activity.liveStartTime.get()) ? @color/color_CCCCCC : @color/color_808080
                    activityLiveStartTimeColor = ((activityLiveStartTimeIsEmpty) ? (androidx.databinding.ViewDataBinding.getColorFromResource(tvTime, R.color.color_CCCCCC)) : (androidx.databinding.ViewDataBinding.getColorFromResource(tvTime, R.color.color_808080)));
            }
            // Title follows the same empty/non-empty rule as start time, applied to tvTitle.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (activity != null) {
                        // read activity.liveTitle
                        activityLiveTitle = activity.liveTitle;
                    }
                    updateRegistration(6, activityLiveTitle);


                    if (activityLiveTitle != null) {
                        // read activity.liveTitle.get()
                        activityLiveTitleGet = activityLiveTitle.get();
                    }


                    // read TextUtils.isEmpty(activity.liveTitle.get())
                    activityLiveTitleIsEmpty = android.text.TextUtils.isEmpty(activityLiveTitleGet);
                if((dirtyFlags & 0xc40L) != 0) {
                    if(activityLiveTitleIsEmpty) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read TextUtils.isEmpty(activity.liveTitle.get()) ? @color/color_CCCCCC : @color/color_808080
                    activityLiveTitleColor = ((activityLiveTitleIsEmpty) ? (androidx.databinding.ViewDataBinding.getColorFromResource(tvTitle, R.color.color_CCCCCC)) : (androidx.databinding.ViewDataBinding.getColorFromResource(tvTitle, R.color.color_808080)));
            }
            // Group count follows the same rule, applied to liveGroupTvTitle.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (activity != null) {
                        // read activity.liveGroupCount
                        activityLiveGroupCount = activity.liveGroupCount;
                    }
                    updateRegistration(7, activityLiveGroupCount);


                    if (activityLiveGroupCount != null) {
                        // read activity.liveGroupCount.get()
                        activityLiveGroupCountGet = activityLiveGroupCount.get();
                    }


                    // read TextUtils.isEmpty(activity.liveGroupCount.get())
                    activityLiveGroupCountIsEmpty = android.text.TextUtils.isEmpty(activityLiveGroupCountGet);
                if((dirtyFlags & 0xc80L) != 0) {
                    if(activityLiveGroupCountIsEmpty) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read TextUtils.isEmpty(activity.liveGroupCount.get()) ? @color/color_CCCCCC : @color/color_808080
                    activityLiveGroupCountColor = ((activityLiveGroupCountIsEmpty) ? (androidx.databinding.ViewDataBinding.getColorFromResource(liveGroupTvTitle, R.color.color_CCCCCC)) : (androidx.databinding.ViewDataBinding.getColorFromResource(liveGroupTvTitle, R.color.color_808080)));
            }
            // Product count uses the same two colors, but its empty text later becomes has_not_add
            // instead of has_not_set.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (activity != null) {
                        // read activity.livePdtCount
                        activityLivePdtCount = activity.livePdtCount;
                    }
                    updateRegistration(8, activityLivePdtCount);


                    if (activityLivePdtCount != null) {
                        // read activity.livePdtCount.get()
                        activityLivePdtCountGet = activityLivePdtCount.get();
                    }


                    // read TextUtils.isEmpty(activity.livePdtCount.get())
                    activityLivePdtCountIsEmpty = android.text.TextUtils.isEmpty(activityLivePdtCountGet);
                if((dirtyFlags & 0xd00L) != 0) {
                    if(activityLivePdtCountIsEmpty) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read TextUtils.isEmpty(activity.livePdtCount.get()) ? @color/color_CCCCCC : @color/color_808080
                    activityLivePdtCountColor = ((activityLivePdtCountIsEmpty) ? (androidx.databinding.ViewDataBinding.getColorFromResource(tvProducts, R.color.color_CCCCCC)) : (androidx.databinding.ViewDataBinding.getColorFromResource(tvProducts, R.color.color_808080)));
            }
            // Host name is read and re-registered in slot 9 with no empty check, so a null value
            // reaches setText unchanged.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (activity != null) {
                        // read activity.liveHostName
                        activityLiveHostName = activity.liveHostName;
                    }
                    updateRegistration(9, activityLiveHostName);


                    if (activityLiveHostName != null) {
                        // read activity.liveHostName.get()
                        activityLiveHostNameGet = activityLiveHostName.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0xc80L) != 0) {

                // read TextUtils.isEmpty(activity.liveGroupCount.get()) ? @string/has_not_set : activity.liveGroupCount.get()
                activityLiveGroupCountText = ((activityLiveGroupCountIsEmpty) ? (liveGroupTvTitle.getResources().getString(R.string.has_not_set)) : (activityLiveGroupCountGet));
        }
        // The texts are resolved after the compute phase from the IsEmpty results. Their masks
        // match those blocks, so the flag each one reads was computed in this same pass.
        if ((dirtyFlags & 0xc40L) != 0) {

                // read TextUtils.isEmpty(activity.liveTitle.get()) ? @string/has_not_set : activity.liveTitle.get()
                activityLiveTitleText = ((activityLiveTitleIsEmpty) ? (tvTitle.getResources().getString(R.string.has_not_set)) : (activityLiveTitleGet));
        }
        // The only text fallback that uses has_not_add; the other three use has_not_set.
        if ((dirtyFlags & 0xd00L) != 0) {

                // read TextUtils.isEmpty(activity.livePdtCount.get()) ? @string/has_not_add : activity.livePdtCount.get()
                activityLivePdtCountText = ((activityLivePdtCountIsEmpty) ? (tvProducts.getResources().getString(R.string.has_not_add)) : (activityLivePdtCountGet));
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                // read TextUtils.isEmpty(activity.liveStartTime.get()) ? @string/has_not_set : activity.liveStartTime.get()
                activityLiveStartTimeText = ((activityLiveStartTimeIsEmpty) ? (tvTime.getResources().getString(R.string.has_not_set)) : (activityLiveStartTimeGet));
        }
        // Alpha and enabled state come from the same isEnableCreate read, so the two stay
        // consistent: 0.5f always goes with a disabled button.
        if ((dirtyFlags & 0xc02L) != 0) {

            // View.setAlpha exists only from API level 11, hence the SDK check. setEnabled is
            // applied on every level.
            if(getBuildSdkInt() >= 11) {
                this.btnCreate.setAlpha(activityIsEnableCreateAlpha);
            }
            this.btnCreate.setEnabled(activityIsEnableCreateGet);
        }
        // Listeners are written only on an activity change or a full refresh. With a null activity
        // each call passes null, which removes the previous handler.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.btnCreate.setOnClickListener(activityOnBottomBtnClickAndroidViewViewOnClickListener);
            this.containerCover.setOnClickListener(activityOnAlbumClickAndroidViewViewOnClickListener);
            this.containerTime.setOnClickListener(activityOnTimeClickAndroidViewViewOnClickListener);
            this.containerTitle.setOnClickListener(activityOnTitleClickAndroidViewViewOnClickListener);
            this.liveContainer.setOnClickListener(activityOnLiverClickAndroidViewViewOnClickListener);
            this.liveGroupContainer.setOnClickListener(activityOnGroupClickAndroidViewViewOnClickListener);
            this.liveProductContainer.setOnClickListener(activityOnProductClickAndroidViewViewOnClickListener);
            this.liveShowEntryContainer.setOnClickListener(activityOnLiveShowEntryClickAndroidViewViewOnClickListener);
            this.saveReplayArea.setOnClickListener(activityOnSaveReplayAndroidViewViewOnClickListener);
            this.forbiddenShareArea.setOnClickListener(activityOnForbiddenShareClickAndroidViewViewOnClickListener);
        }
        // Only the create button's text depends on bottomBtnDesc.
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCreate, activityBottomBtnDescGet);
        }
        // Applies the drawable chosen from liveForbiddenShare.
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCanShare, activityLiveForbiddenShareDrawable);
        }
        // ivCover and ivCoverTv get opposite visibilities from one emptiness test, so exactly one
        // of them is visible.
        if ((dirtyFlags & 0xc04L) != 0) {

            this.ivCover.setVisibility(activityLiveAlbumCoverVisibility);
            // The image request is issued on every album change, whatever the visibility just set.
            // It passes the album string, live_icon_live_def for both drawable arguments, then
            // 4.0f and false.
            com.normenia.android.library.glide.GlideBindingAdapter.loadRound(this.ivCover, activityLiveAlbumGet, AppCompatResources.getDrawable(this.ivCover.getContext(), R.drawable.live_icon_live_def), AppCompatResources.getDrawable(this.ivCover.getContext(), R.drawable.live_icon_live_def), 4.0f, false);
            this.ivCoverTv.setVisibility(activityLiveAlbumCoverTvVisibility);
        }
        // Applies the drawable chosen from liveSaveReplay.
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSaveReplay, activityLiveSaveReplayDrawable);
        }
        // Group text and color are applied together, so the fallback text always appears in the
        // lighter color.
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveGroupTvTitle, activityLiveGroupCountText);
            this.liveGroupTvTitle.setTextColor(activityLiveGroupCountColor);
        }
        // Host name uses mask 0xe00, made of 0x800, 0x400 and its own 0x200.
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liverTvTitle, activityLiveHostNameGet);
        }
        // Product text and color, with the has_not_add fallback.
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProducts, activityLivePdtCountText);
            this.tvProducts.setTextColor(activityLivePdtCountColor);
        }
        // Start-time text and color.
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, activityLiveStartTimeText);
            this.tvTime.setTextColor(activityLiveStartTimeColor);
        }
        // Title text and color.
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, activityLiveTitleText);
            this.tvTitle.setTextColor(activityLiveTitleColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity this holder forwards to, replaced on each rebind.
         */
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        /**
         * Returns null for a null activity so the caller stores a null listener. executeBindings
         * only calls it with a non-null activity, so an attached holder always has a target.
         */
        public OnClickListenerImpl setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity; this holder is attached to
            // containerTitle.
            this.value.onTitleClick(arg0); 
        }
    }
    /**
     * Holder attached to liveShowEntryContainer; forwards to onLiveShowEntryClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        public OnClickListenerImpl1 setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLiveShowEntryClick(arg0); 
        }
    }
    /**
     * Holder attached to forbiddenShareArea; forwards to onForbiddenShareClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        public OnClickListenerImpl2 setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onForbiddenShareClick(arg0); 
        }
    }
    /**
     * Holder attached to liveContainer; forwards to onLiverClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        public OnClickListenerImpl3 setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLiverClick(arg0); 
        }
    }
    /**
     * Holder attached to containerCover; forwards to onAlbumClick.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        public OnClickListenerImpl4 setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAlbumClick(arg0); 
        }
    }
    /**
     * Holder attached to liveGroupContainer; forwards to onGroupClick.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        public OnClickListenerImpl5 setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGroupClick(arg0); 
        }
    }
    /**
     * Holder attached to saveReplayArea; forwards to onSaveReplay.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        public OnClickListenerImpl6 setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSaveReplay(arg0); 
        }
    }
    /**
     * Holder attached to btnCreate; forwards to onBottomBtnClick.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        public OnClickListenerImpl7 setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBottomBtnClick(arg0); 
        }
    }
    /**
     * Holder attached to containerTime; forwards to onTimeClick.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        public OnClickListenerImpl8 setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTimeClick(arg0); 
        }
    }
    /**
     * Holder attached to liveProductContainer; forwards to onProductClick.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.lorranor.business.live.manage.view.LiveCreateActivity value;
        public OnClickListenerImpl9 setValue(com.lorranor.business.live.manage.view.LiveCreateActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProductClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
