/*
 * Binds a view model's observable fields to the views of the TV trailer screen: a video view,
 * cover image, play button, bottom bar, title text and a toolbar that fades as a scroll alpha
 * changes. Setting the view model, or a change in one of its five observables, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, recomputes
 * only the affected values, registers a listener on each observable it reads and pushes the
 * results to the views. Bits 0x1 to 0x10 stand for playVideoMode, title, topAlpha, videoUrl and
 * imageUrl, 0x20 for the view model itself and 0x40 for a full refresh.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

public class LiveActivityTrailerForTvBindingImpl extends LiveActivityTrailerForTvBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 13 to 27 of the bindings
        // array, so mapBindings can place them; slots 0 to 12 belong to the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_bottom_bar, 13);
        sViewsWithIds.put(R.id.live_appBarLayout, 14);
        sViewsWithIds.put(R.id.view11, 15);
        sViewsWithIds.put(R.id.view1Anchor, 16);
        sViewsWithIds.put(R.id.tab_ll1, 17);
        sViewsWithIds.put(R.id.live_trailer_tab_name1, 18);
        sViewsWithIds.put(R.id.live_trailer_tab_count1, 19);
        sViewsWithIds.put(R.id.live_trailer_tab_line1, 20);
        sViewsWithIds.put(R.id.tab_ll2, 21);
        sViewsWithIds.put(R.id.live_trailer_tab_name2, 22);
        sViewsWithIds.put(R.id.live_trailer_tab_count2, 23);
        sViewsWithIds.put(R.id.live_trailer_tab_line2, 24);
        sViewsWithIds.put(R.id.live_trailer_view_page, 25);
        sViewsWithIds.put(R.id.trailer_bottom_ll, 26);
        sViewsWithIds.put(R.id.trailer_start_time, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Toolbar row whose background switches between two colors depending on whether topAlpha has
     * reached 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Plain view whose alpha follows topAlpha directly, like the status bar filler and the title.
     */
    @NonNull
    private final android.view.View mboundView8;
    // listeners
    private OnClickListenerImpl mViewModelOnViewClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root and fills a 28-slot array (indices 0 to 27) from view tags and
     * sViewsWithIds; the private constructor then casts each slot to its view type.
     */
    public LiveActivityTrailerForTvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LiveActivityTrailerForTvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding watches, matching localFieldId
        // cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[2]
            , (com.bridalix.android.library.kit.widget.ScrollControlViewPager) bindings[25]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[15]
            , (android.view.View) bindings[16]
            );
        // The layout tags used to find these views are cleared once the views are held in fields.
        this.ivBaseToolBarLeft.setTag(null);
        this.liveTrailerCover.setTag(null);
        this.liveTrailerExitPlay.setTag(null);
        this.liveTrailerOrder.setTag(null);
        this.liveTrailerPlayImg.setTag(null);
        this.liveTrailerVideoView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.trailerStatusBar.setTag(null);
        this.tvBaseToolBarTitle.setTag(null);
        this.view1.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough because every block in executeBindings tests a mask that
                // includes 0x40, so all values are recomputed; assigning instead of ORing drops
                // older bits, which that full pass covers anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit set from another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so the caller knows this layout
     * has no such variable, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.LiveTVTrailerForViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.LiveTVTrailerForViewModel ViewModel) {
        // Storing the model and marking 0x20 makes the next pass reread every field from it; with
        // a null model every read falls back to null, false or 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // casts to the observable type registered there; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayVideoMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTopAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 3 :
                return onChangeViewModelVideoUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayVideoMode(androidx.databinding.ObservableBoolean ViewModelPlayVideoMode, int fieldId) {
        // Only a whole-value notification (BR._all) marks bit 0x1; any other property id returns
        // false and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, marking 0x2 for the title text.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, which drives every toolbar fade value.
     */
    private boolean onChangeViewModelTopAlpha(androidx.databinding.ObservableFloat ViewModelTopAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8; the play button depends on this together with playVideoMode.
     */
    private boolean onChangeViewModelVideoUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelVideoUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10, which reloads the cover image.
     */
    private boolean onChangeViewModelImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or an observable is null: null strings, false flags
        // and alpha 0, which gives the back icon alpha 1 - 0 = 1.
        java.lang.String viewModelTitleGet = null;
        boolean viewModelVideoUrlNotEmpty = false;
        boolean viewModelPlayVideoModeGet = false;
        float viewModelTopAlphaGet = 0f;
        androidx.databinding.ObservableBoolean viewModelPlayVideoMode = null;
        java.lang.String viewModelImageUrlGet = null;
        boolean viewModelTopAlphaAtLeastOne = false;
        boolean viewModelTopAlphaAbove08 = false;
        int viewModelPlayVideoModeViewVISIBLEViewGONE = 0;
        int viewModelPlayVideoModeViewGONEViewVISIBLE = 0;
        boolean viewModelPlayVideoModeGetNot = false;
        boolean viewModelVideoUrlNotEmptyPlayVideoModeGetNot = false;
        float oneMinusViewModelTopAlphaGet = 0f;
        int liveTrailerPlayImgVisibility = 0;
        float ivBaseToolBarLeftAlpha = 0f;
        int mboundView11BackgroundColor = 0;
        float ivBaseToolBarLeftPadding = 0f;
        android.graphics.drawable.Drawable ivBaseToolBarLeftDrawable = null;
        OnClickListenerImpl viewModelOnViewClickAndroidViewViewOnClickListener = null;
        com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.LiveTVTrailerForViewModel viewModel = mViewModel;

        // 0x7f covers the five field bits, the model bit and the full-refresh bit.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means playVideoMode changed, the model changed or a full refresh is due.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playVideoMode
                        viewModelPlayVideoMode = viewModel.playVideoMode;
                    }
                    // Registering even a null value replaces whatever slot 0 watched before, so
                    // later set() calls on the current observable come back through onFieldChange.
                    updateRegistration(0, viewModelPlayVideoMode);


                    if (viewModelPlayVideoMode != null) {
                        // read viewModel.playVideoMode.get()
                        viewModelPlayVideoModeGet = viewModelPlayVideoMode.get();
                    }
                // These higher bits record which branch was taken in this pass only; they never
                // reach mDirtyFlags.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelPlayVideoModeGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.playVideoMode.get() ? View.VISIBLE : View.GONE
                    viewModelPlayVideoModeViewVISIBLEViewGONE = ((viewModelPlayVideoModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.playVideoMode.get() ? View.GONE : View.VISIBLE
                    viewModelPlayVideoModeViewGONEViewVISIBLE = ((viewModelPlayVideoModeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x62 means title, model or full refresh.
            if ((dirtyFlags & 0x62L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // 0x64 means topAlpha, model or full refresh; 1f chooses the row background, 0.8f
            // chooses the icon padding, drawable and alpha source.
            if ((dirtyFlags & 0x64L) != 0) {
                    androidx.databinding.ObservableFloat viewModelTopAlpha = null;

                    if (viewModel != null) {
                        // read viewModel.topAlpha
                        viewModelTopAlpha = viewModel.topAlpha;
                    }
                    updateRegistration(2, viewModelTopAlpha);


                    if (viewModelTopAlpha != null) {
                        // read viewModel.topAlpha.get()
                        viewModelTopAlphaGet = viewModelTopAlpha.get();
                    }

                    // read viewModel.topAlpha.get() >= 1f
                    viewModelTopAlphaAtLeastOne = (((viewModelTopAlphaGet) >= (1f)) ? true : false);
                    // read viewModel.topAlpha.get() > 0.8f
                    viewModelTopAlphaAbove08 = (((viewModelTopAlphaGet) > (0.8f)) ? true : false);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelTopAlphaAtLeastOne) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Of these bits, only 0x8000 (topAlpha not above 0.8) is tested later, to decide
                // whether 1 - topAlpha must be computed.
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelTopAlphaAbove08) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.topAlpha.get() >= 1f ? @color/white : @color/color_F5F5F5
                    mboundView11BackgroundColor = getColorFromResource(this.mboundView11, ((viewModelTopAlphaAtLeastOne) ? (R.color.white) : (R.color.color_F5F5F5)));
                    // read viewModel.topAlpha.get() > 0.8f ? @dimen/dp_10 : @dimen/dp_5
                    ivBaseToolBarLeftPadding = ((viewModelTopAlphaAbove08) ? (ivBaseToolBarLeft.getResources().getDimension(R.dimen.dp_10)) : (ivBaseToolBarLeft.getResources().getDimension(R.dimen.dp_5)));
                    // read viewModel.topAlpha.get() > 0.8f ? @drawable/live_ic_base_back : @drawable/live_trailer_back_icon
                    ivBaseToolBarLeftDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivBaseToolBarLeft.getContext(), ((viewModelTopAlphaAbove08) ? (R.drawable.live_ic_base_back) : (R.drawable.live_trailer_back_icon)));
            }
            // 0x69 includes both videoUrl and playVideoMode because the play button's visibility
            // needs both values.
            if ((dirtyFlags & 0x69L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelVideoUrl = null;

                    if (viewModel != null) {
                        // read viewModel.videoUrl
                        viewModelVideoUrl = viewModel.videoUrl;
                    }
                    updateRegistration(3, viewModelVideoUrl);


                    // read !TextUtils.isEmpty(viewModel.videoUrl.get())
                    viewModelVideoUrlNotEmpty = !android.text.TextUtils.isEmpty(((viewModelVideoUrl != null) ? (viewModelVideoUrl.get()) : (null)));
                // 0x400 marks a non-empty URL and makes the block below read playVideoMode.
                if((dirtyFlags & 0x69L) != 0) {
                    if(viewModelVideoUrlNotEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x70 means imageUrl, model or full refresh.
            if ((dirtyFlags & 0x70L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.imageUrl;
                    }
                    updateRegistration(4, viewModelImageUrl);


                    if (viewModelImageUrl != null) {
                        // read viewModel.imageUrl.get()
                        viewModelImageUrlGet = viewModelImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {

                    // One listener instance is reused across passes and only its target model is
                    // replaced; with a null model the local stays null and the click listeners
                    // below are cleared.
                    if (viewModel != null) {
                        // read viewModel::onViewClick
                        viewModelOnViewClickAndroidViewViewOnClickListener = (((mViewModelOnViewClickAndroidViewViewOnClickListener == null) ? (mViewModelOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mViewModelOnViewClickAndroidViewViewOnClickListener)).setValue(viewModel));
                    }
            }
        }
        // playVideoMode is only needed here when the video URL is not empty
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playVideoMode
                    viewModelPlayVideoMode = viewModel.playVideoMode;
                }
                // Reading the flag again covers a pass where only videoUrl changed (bit 0x8): the
                // 0x61 block above did not run then, and the flag would otherwise still be false.
                updateRegistration(0, viewModelPlayVideoMode);


                if (viewModelPlayVideoMode != null) {
                    // read viewModel.playVideoMode.get()
                    viewModelPlayVideoModeGet = viewModelPlayVideoMode.get();
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelPlayVideoModeGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read !viewModel.playVideoMode.get()
                viewModelPlayVideoModeGetNot = !viewModelPlayVideoModeGet;
        }
        // Set above only when topAlpha is at most 0.8; for example 0.3 gives 0.7.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read 1f - viewModel.topAlpha.get()
                oneMinusViewModelTopAlphaGet = (float) ((1f) - (viewModelTopAlphaGet));
        }
        if ((dirtyFlags & 0x69L) != 0) {

                // read !TextUtils.isEmpty(viewModel.videoUrl.get()) ? !viewModel.playVideoMode.get() : false
                viewModelVideoUrlNotEmptyPlayVideoModeGetNot = ((viewModelVideoUrlNotEmpty) ? (viewModelPlayVideoModeGetNot) : (false));
            if((dirtyFlags & 0x69L) != 0) {
                if(viewModelVideoUrlNotEmptyPlayVideoModeGetNot) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // VISIBLE only for a non-empty URL while not in play mode: a URL with
                // playVideoMode false shows the button, while an empty or null URL hides it in
                // either mode.
                liveTrailerPlayImgVisibility = ((viewModelVideoUrlNotEmptyPlayVideoModeGetNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: topAlpha 0.5 gives icon alpha 0.5, padding dp_5 and live_trailer_back_icon; 0.9
        // gives alpha 1, dp_10 and live_ic_base_back, while the row background stays color_F5F5F5
        // until topAlpha reaches 1.
        if ((dirtyFlags & 0x64L) != 0) {

                // read viewModel.topAlpha.get() > 0.8f ? 1f : (1f - viewModel.topAlpha.get())
                ivBaseToolBarLeftAlpha = ((viewModelTopAlphaAbove08) ? (1f) : (oneMinusViewModelTopAlphaGet));
        }
        if ((dirtyFlags & 0x69L) != 0) {

            this.liveTrailerPlayImg.setVisibility(liveTrailerPlayImgVisibility);
        }
        // All four clickable views share one listener, which passes the clicked view to the
        // model's onViewClick.
        if ((dirtyFlags & 0x60L) != 0) {

            this.ivBaseToolBarLeft.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
            this.liveTrailerExitPlay.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
            this.liveTrailerOrder.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
            this.liveTrailerPlayImg.setOnClickListener(viewModelOnViewClickAndroidViewViewOnClickListener);
        }
        // Play mode shows the video view, exit button and bottom bar and hides the cover;
        // otherwise the cover shows and the other three are GONE.
        if ((dirtyFlags & 0x61L) != 0) {

            this.liveBottomBar.setVisibility(viewModelPlayVideoModeViewVISIBLEViewGONE);
            this.liveTrailerCover.setVisibility(viewModelPlayVideoModeViewGONEViewVISIBLE);
            this.liveTrailerExitPlay.setVisibility(viewModelPlayVideoModeViewVISIBLEViewGONE);
            this.liveTrailerVideoView.setVisibility(viewModelPlayVideoModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // setAlpha needs API level 11, so on older builds these views keep their alpha while
            // padding, icon and background are still applied.
            if (getBuildSdkInt() >= 11) {

                    this.ivBaseToolBarLeft.setAlpha(ivBaseToolBarLeftAlpha);
                    this.mboundView8.setAlpha(viewModelTopAlphaGet);
                    this.trailerStatusBar.setAlpha(viewModelTopAlphaGet);
                    this.tvBaseToolBarTitle.setAlpha(viewModelTopAlphaGet);
            }
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.ivBaseToolBarLeft, ivBaseToolBarLeftPadding);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBaseToolBarLeft, ivBaseToolBarLeftDrawable);
            // The resolved color int is wrapped into a drawable before it is set as the row
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView11BackgroundColor));
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Passes the imageUrl string, which is null when the model or the field is null.
            com.normenia.android.library.glide.GlideBindingAdapter.loadFrugal(this.liveTrailerCover, viewModelImageUrlGet, null, null, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTitleGet);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that receives every click; it is replaced on each rebind that runs the 0x60
         * block with a non-null model.
         */
        private com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.LiveTVTrailerForViewModel value;
        /**
         * Returns null for a null model so that the caller installs no listener at all.
         */
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.LiveTVTrailerForViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
