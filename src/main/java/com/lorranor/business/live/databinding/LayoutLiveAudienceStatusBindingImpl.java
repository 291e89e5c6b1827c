/*
 * Binds a LiveAudienceStatusViewModel to a live-audience status layout. It shows or hides the
 * order, playback and recommendation views, loads the cover URL and the avatar through
 * GlideBindingAdapter, puts the name into two text views, switches the label and icon of txtClose,
 * and sends clicks back to the view model. Changes arrive either through setStatusViewModel or
 * from one of seven ObservableField listeners, and each one sets a bit in mDirtyFlags under the
 * instance lock and asks for a rebind. executeBindings then takes and clears those bits in one
 * step, rereads only the values whose bits are set, and writes them to the views behind the same
 * masks.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.audience.viewmodel.LiveAudienceStatusViewModel;

public class LayoutLiveAudienceStatusBindingImpl extends LayoutLiveAudienceStatusBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id the binding never writes to its slot in the bindings array, slots 15 to
     * 31. Slots 0 to 14 are filled from the views whose tags the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_cl_end, 15);
        sViewsWithIds.put(R.id.textView326, 16);
        sViewsWithIds.put(R.id.textView327, 17);
        sViewsWithIds.put(R.id.textView328, 18);
        sViewsWithIds.put(R.id.textView226, 19);
        sViewsWithIds.put(R.id.textView227, 20);
        sViewsWithIds.put(R.id.textView228, 21);
        sViewsWithIds.put(R.id.id_cl_recommend, 22);
        sViewsWithIds.put(R.id.textView, 23);
        sViewsWithIds.put(R.id.line, 24);
        sViewsWithIds.put(R.id.id_rv_recommend, 25);
        sViewsWithIds.put(R.id.id_cl_loading, 26);
        sViewsWithIds.put(R.id.imageView28, 27);
        sViewsWithIds.put(R.id.textView230, 28);
        sViewsWithIds.put(R.id.id_cl_refresh, 29);
        sViewsWithIds.put(R.id.imageView29, 30);
        sViewsWithIds.put(R.id.textView241, 31);
    }
    /**
     * These two bound views have no public field. Their visibility follows hasRecommend in
     * opposite directions (see the 0x182 block).
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView7;
    /**
     * A single click listener kept across rebinds. executeBindings points it at the current view
     * model instead of allocating a new one on each pass.
     */
    private OnClickListenerImpl mStatusViewModelOnClickViewAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and fills a 32-slot array, one slot for each index used in
     * sViewsWithIds and in the private constructor.
     */
    public LayoutLiveAudienceStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes them to the base class in the order of its
     * parameters. The 7 is the number of observable fields this binding can register, matching
     * registration ids 0 to 6 in onFieldChange.
     */
    private LayoutLiveAudienceStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[12]
            );
        // Resets to null the tags of the views that were found by tag lookup, now that each is
        // held in a field.
        this.idClStatus.setTag(null);
        this.idImgBg.setTag(null);
        this.idImgEndClose.setTag(null);
        this.idTxtOrder.setTag(null);
        this.idTxtOrderEmpty.setTag(null);
        this.idTxtPlayback.setTag(null);
        this.idTxtPlaybackEmpty.setTag(null);
        this.idTxtRefresh.setTag(null);
        this.imageView26.setTag(null);
        this.imageView36.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.textView225.setTag(null);
        this.textView325.setTag(null);
        this.txtClose.setTag(null);
        // setRootTag links the root view back to this binding. The field initializer has already
        // set all 64 dirty bits; invalidateAll narrows them to 0x100, which every mask in
        // executeBindings includes, so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 8. Since 0x100 is part of every mask tested in executeBindings, one pass
     * rereads every view-model field and rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings. It reads under the same
     * lock the writers use.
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
     * Accepts only BR.statusViewModel and returns false for any other id, so the caller can tell
     * the variable does not belong here. A non-null object of the wrong type fails on the cast,
     * while null is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.statusViewModel == variableId) {
            setStatusViewModel((com.lorranor.business.live.audience.viewmodel.LiveAudienceStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets bit 7 (0x80), which is also in every executeBindings mask. The
     * next pass therefore rereads all seven fields of the new object and moves each listener
     * registration from the old fields to the new ones.
     */
    @Override
    public void setStatusViewModel(@Nullable com.lorranor.business.live.audience.viewmodel.LiveAudienceStatusViewModel StatusViewModel) {
        this.mStatusViewModel = StatusViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.statusViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration id given to updateRegistration in executeBindings: 0
     * hasOrder, 1 hasRecommend, 2 canViewPlayBack, 3 name, 4 coverUrl, 5 isExpanded, 6 avatar.
     * Each id sets dirty bit 1 << id; an unknown id returns false and sets no bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusViewModelHasOrder((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeStatusViewModelHasRecommend((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStatusViewModelCanViewPlayBack((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeStatusViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStatusViewModelCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStatusViewModelIsExpanded((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeStatusViewModelAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * The seven handlers differ only in their bit. Each reacts only when fieldId is BR._all, the
     * id an ObservableField reports when set() is called, and otherwise returns false without
     * marking anything. A true result tells the base class a rebind is needed. Example:
     * hasOrder.set(true) arrives here, sets 0x1, and the next pass runs only the 0x181 read and
     * apply blocks.
     */
    private boolean onChangeStatusViewModelHasOrder(androidx.databinding.ObservableField<java.lang.Boolean> StatusViewModelHasOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewModelHasRecommend(androidx.databinding.ObservableField<java.lang.Boolean> StatusViewModelHasRecommend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewModelCanViewPlayBack(androidx.databinding.ObservableField<java.lang.Boolean> StatusViewModelCanViewPlayBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewModelName(androidx.databinding.ObservableField<java.lang.String> StatusViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewModelCoverUrl(androidx.databinding.ObservableField<java.lang.String> StatusViewModelCoverUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewModelIsExpanded(androidx.databinding.ObservableField<java.lang.Boolean> StatusViewModelIsExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusViewModelAvatar(androidx.databinding.ObservableField<java.lang.String> StatusViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and zeroes the field in one locked step. A change that arrives while the
        // views are being written sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as false, 0 or null and keep that value when their block is skipped.
        // Each apply block below uses the same mask as the block that fills its locals, so a view
        // only ever gets a value computed in this pass. mStatusViewModel is copied once so the
        // whole pass works on one object.
        java.lang.Boolean statusViewModelHasOrderGet = false;
        int statusViewModelHasOrderViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> statusViewModelHasOrder = null;
        java.lang.Boolean statusViewModelHasRecommendGet = null;
        java.lang.Boolean statusViewModelCanViewPlayBackGet = false;
        com.lorranor.business.live.audience.viewmodel.LiveAudienceStatusViewModel statusViewModel = mStatusViewModel;
        java.lang.String statusViewModelNameGet = null;
        java.lang.Boolean statusViewModelIsExpandedGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> statusViewModelHasRecommend = null;
        androidx.databinding.ObservableField<java.lang.Boolean> statusViewModelCanViewPlayBack = null;
        int statusViewModelHasRecommendViewGONEViewVISIBLE = 0;
        int statusViewModelHasRecommendViewVISIBLEViewGONE = 0;
        int statusViewModelCanViewPlayBackViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> statusViewModelName = null;
        java.lang.String txtCloseEndClose = null;
        androidx.databinding.ObservableField<java.lang.String> statusViewModelCoverUrl = null;
        java.lang.String statusViewModelCoverUrlGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> statusViewModelIsExpanded = null;
        android.graphics.drawable.Drawable txtCloseAndroidDrawableCompatGetDrawableTxtCloseGetContextRDrawableIcLiveDown = null;
        OnClickListenerImpl statusViewModelOnClickViewAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> statusViewModelAvatar = null;
        java.lang.String statusViewModelAvatarGet = null;

        // 0x1ff is the union of bits 0 to 8, so the read phase is skipped only when no bit is set.
        // Example: after name.set(...), dirtyFlags is 0x8. 0x8 & 0x188 is nonzero, so the name
        // block runs, while its AND with 0x181, 0x182, 0x184, 0x1a0, 0x180, 0x1c0 and 0x190 is
        // zero each time, so only textView225 and textView325 are touched below.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask pairs one field bit with 0x80 (view model replaced) and 0x100
            // (invalidateAll). A field is reread when it changed itself or when the whole source
            // changed.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (statusViewModel != null) {
                        // read statusViewModel.hasOrder
                        statusViewModelHasOrder = statusViewModel.hasOrder;
                    }
                    // With a null view model the field stays null, and updateRegistration drops
                    // whatever listener was held under id 0. A field of an earlier view model then
                    // no longer marks this binding dirty.
                    updateRegistration(0, statusViewModelHasOrder);


                    // safeUnbox turns a null Boolean into false. A missing view model or an empty
                    // field therefore gives GONE for both order views instead of throwing.
                    if (statusViewModelHasOrder != null) {
                        // read statusViewModel.hasOrder.get()
                        statusViewModelHasOrderGet = statusViewModelHasOrder.get();
                    }


                if((dirtyFlags & 0x181L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelHasOrderGet)) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read safeUnbox(statusViewModel.hasOrder.get()) ? View.VISIBLE : View.GONE
                    statusViewModelHasOrderViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelHasOrderGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // hasRecommend drives two opposite visibilities. True gives mboundView2 GONE and
            // mboundView7 VISIBLE; false or null gives the reverse, so exactly one of the two
            // containers shows.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (statusViewModel != null) {
                        // read statusViewModel.hasRecommend
                        statusViewModelHasRecommend = statusViewModel.hasRecommend;
                    }
                    updateRegistration(1, statusViewModelHasRecommend);


                    if (statusViewModelHasRecommend != null) {
                        // read statusViewModel.hasRecommend.get()
                        statusViewModelHasRecommendGet = statusViewModelHasRecommend.get();
                    }


                if((dirtyFlags & 0x182L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelHasRecommendGet)) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(statusViewModel.hasRecommend.get()) ? View.GONE : View.VISIBLE
                    statusViewModelHasRecommendViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelHasRecommendGet) ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(statusViewModel.hasRecommend.get()) ? View.VISIBLE : View.GONE
                    statusViewModelHasRecommendViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelHasRecommendGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // canViewPlayBack sets VISIBLE or GONE for idTxtPlayback and idTxtPlaybackEmpty
            // together, with null counting as false.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (statusViewModel != null) {
                        // read statusViewModel.canViewPlayBack
                        statusViewModelCanViewPlayBack = statusViewModel.canViewPlayBack;
                    }
                    updateRegistration(2, statusViewModelCanViewPlayBack);


                    if (statusViewModelCanViewPlayBack != null) {
                        // read statusViewModel.canViewPlayBack.get()
                        statusViewModelCanViewPlayBackGet = statusViewModelCanViewPlayBack.get();
                    }


                if((dirtyFlags & 0x184L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelCanViewPlayBackGet)) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(statusViewModel.canViewPlayBack.get()) ? View.VISIBLE : View.GONE
                    statusViewModelCanViewPlayBackViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelCanViewPlayBackGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The name string goes unchanged, null included, to both textView225 and textView325.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (statusViewModel != null) {
                        // read statusViewModel.name
                        statusViewModelName = statusViewModel.name;
                    }
                    updateRegistration(3, statusViewModelName);


                    if (statusViewModelName != null) {
                        // read statusViewModel.name.get()
                        statusViewModelNameGet = statusViewModelName.get();
                    }
            }
            // isExpanded picks both the label and the end icon of txtClose. True gives the
            // live_txt_retract string with ic_live_down; false or null gives live_dialog_open with
            // ic_live_up. Both come from txtClose's own resources and context.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (statusViewModel != null) {
                        // read statusViewModel.isExpanded
                        statusViewModelIsExpanded = statusViewModel.isExpanded;
                    }
                    updateRegistration(5, statusViewModelIsExpanded);


                    if (statusViewModelIsExpanded != null) {
                        // read statusViewModel.isExpanded.get()
                        statusViewModelIsExpandedGet = statusViewModelIsExpanded.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(statusViewModel.isExpanded.get())
                    txtCloseEndClose = androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelIsExpandedGet) ? txtClose.getResources().getString(R.string.live_txt_retract) : txtClose.getResources().getString(R.string.live_dialog_open);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelIsExpandedGet)) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(txtClose.getContext(), R.drawable.ic_live_down)
                    txtCloseAndroidDrawableCompatGetDrawableTxtCloseGetContextRDrawableIcLiveDown = androidx.appcompat.content.res.AppCompatResources.getDrawable(txtClose.getContext(), androidx.databinding.ViewDataBinding.safeUnbox(statusViewModelIsExpandedGet) ? R.drawable.ic_live_down : R.drawable.ic_live_up);
            }
            // The listener depends only on which view model is bound, so it is rebuilt on 0x80 or
            // 0x100 alone, and field changes leave it in place.
            if ((dirtyFlags & 0x180L) != 0) {


                    // read (statusViewModel) -> statusViewModel.onClickView(viewAndroidView)
                    if (statusViewModel != null) {
                        // Creates the shared listener on first use and points it at the current
                        // view model. With a null view model this is skipped and the local stays
                        // null, so the seven views below get a null listener.
                        statusViewModelOnClickViewAndroidViewViewOnClickListener = ((mStatusViewModelOnClickViewAndroidViewViewOnClickListener == null) ? (mStatusViewModelOnClickViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mStatusViewModelOnClickViewAndroidViewViewOnClickListener).setValue(statusViewModel);
                    }
            }
            // avatar is registered under id 6 and marks bit 0x40. One URL feeds both circular
            // images.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (statusViewModel != null) {
                        // read statusViewModel.avatar
                        statusViewModelAvatar = statusViewModel.avatar;
                    }
                    updateRegistration(6, statusViewModelAvatar);


                    if (statusViewModelAvatar != null) {
                        // read statusViewModel.avatar.get()
                        statusViewModelAvatarGet = statusViewModelAvatar.get();
                    }
            }
            // coverUrl uses id 4 and bit 0x10. Its value is loaded into idImgBg in the apply
            // phase.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (statusViewModel != null) {
                        // read statusViewModel.coverUrl
                        statusViewModelCoverUrl = statusViewModel.coverUrl;
                    }
                    updateRegistration(4, statusViewModelCoverUrl);


                    if (statusViewModelCoverUrl != null) {
                        // read statusViewModel.coverUrl.get()
                        statusViewModelCoverUrlGet = statusViewModelCoverUrl.get();
                    }
            }
        }
        // The apply phase starts here, and each guard repeats the mask of the block that computed
        // its values. For the cover, the black colour resource, turned into a drawable, is passed
        // for both drawable arguments of loadVague.
        if ((dirtyFlags & 0x190L) != 0) {

            com.normenia.android.library.glide.GlideBindingAdapter.loadVague(this.idImgBg, statusViewModelCoverUrlGet, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(idImgBg, R.color.black)), androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(idImgBg, R.color.black)), 40, false);
        }
        // Seven views share one listener. onClickView receives the clicked view, so the view model
        // is the one that tells them apart.
        if ((dirtyFlags & 0x180L) != 0) {

            this.idImgEndClose.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtOrder.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtOrderEmpty.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtPlayback.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtPlaybackEmpty.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.idTxtRefresh.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
            this.txtClose.setOnClickListener(statusViewModelOnClickViewAndroidViewViewOnClickListener);
        }
        // Both order views get the same visibility, so they show and hide together.
        if ((dirtyFlags & 0x181L) != 0) {

            this.idTxtOrder.setVisibility(statusViewModelHasOrderViewVISIBLEViewGONE);
            this.idTxtOrderEmpty.setVisibility(statusViewModelHasOrderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.idTxtPlayback.setVisibility(statusViewModelCanViewPlayBackViewVISIBLEViewGONE);
            this.idTxtPlaybackEmpty.setVisibility(statusViewModelCanViewPlayBackViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Both avatar images load the same URL and pass color_failed, as a drawable, for both
            // drawable arguments.
            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.imageView26, statusViewModelAvatarGet, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(imageView26, R.color.color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(imageView26, R.color.color_failed)), false);
            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.imageView36, statusViewModelAvatarGet, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(imageView36, R.color.color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(imageView36, R.color.color_failed)), false);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView2.setVisibility(statusViewModelHasRecommendViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(statusViewModelHasRecommendViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView225, statusViewModelNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView325, statusViewModelNameGet);
        }
        // Writes the icon and label chosen in the isExpanded block; both change together on every
        // isExpanded change.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.txtClose, txtCloseAndroidDrawableCompatGetDrawableTxtCloseGetContextRDrawableIcLiveDown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtClose, txtCloseEndClose);
        }
    }

    /**
     * A static nested class, so it holds only the view model reference and no reference to the
     * binding.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private LiveAudienceStatusViewModel value;

        /**
         * Returns this for a non-null view model and null otherwise, so a caller that attaches the
         * result never attaches a listener with no target.
         */
        public OnClickListenerImpl setValue(LiveAudienceStatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Passes the click, with the clicked view, to the view model. value is non-null whenever
         * this listener is attached, because executeBindings calls setValue only with a non-null
         * view model.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickView(view);
        }
    }

    /**
     * Holds the pending dirty bits and is read and written only inside synchronized(this). It
     * starts with all 64 bits set, but the constructor's invalidateAll replaces that with 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusViewModel.hasOrder
        flag 1 (0x2L): statusViewModel.hasRecommend
        flag 2 (0x4L): statusViewModel.canViewPlayBack
        flag 3 (0x8L): statusViewModel.name
        flag 4 (0x10L): statusViewModel.coverUrl
        flag 5 (0x20L): statusViewModel.isExpanded
        flag 6 (0x40L): statusViewModel.avatar
        flag 7 (0x80L): statusViewModel
        flag 8 (0x100L): all
    flag mapping end*/
}
