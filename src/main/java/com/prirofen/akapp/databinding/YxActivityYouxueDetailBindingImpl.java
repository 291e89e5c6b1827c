/*
 * Binds a YouxueDetailViewModel to the detail screen's views. Five observables read from the view
 * model (a subscribed flag, a scroll progress, the detail entity, a tab index and a title-visible
 * flag) each get a local field slot. A change to any of them, a new view model, or a full
 * invalidation sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, recomputes only the values whose inputs changed, and pushes visibility,
 * alpha, colors, text styles, backgrounds and click listeners onto the views. Clicks on every
 * bound view go through one reused OnClickListenerImpl that forwards to the view model's onClick.
 */
package com.prirofen.akapp.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBindingAdapter;
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailEntity;
import com.prirofen.akapp.business.youxue.detail.viewmodel.YouxueDetailViewModel;
import com.bridalix.android.library.kit.widget.StatusBarFillView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YxActivityYouxueDetailBindingImpl extends YxActivityYouxueDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the recycler view, the error layout and its image are looked up by id, at slots 17
        // to 19; mapBindings resolves the other slots of the 20-entry array from the views'
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 17);
        sViewsWithIds.put(R.id.errorLayout, 18);
        sViewsWithIds.put(R.id.iv_error, 19);
    }
    // views
    @NonNull
    private final android.view.View viewTopDivider;
    @NonNull
    private final android.view.View viewAlphaOverlay;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutSubscribeArea;
    @NonNull
    private final android.view.View viewBottomDivider;

    /**
     * Created on the first binding pass that has a view model and then reused; later passes only
     * swap the view model it targets.
     */
    private OnClickListenerImpl mViewModelOnClickListener;

    // bit flags marking which bindings need to be re-evaluated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and collects 20 views into an array indexed by binding slot, which
     * the private constructor then unpacks.
     */
    public YxActivityYouxueDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private YxActivityYouxueDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields this binding can watch, matching slots 0 to 4
        // in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Each tagged view's binding tag is cleared once it has been resolved to its slot; the
        // views found by id at slots 17 to 19 are not touched.
        this.clContainer.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubmit.setTag(null);
        // These four views have no field in the base binding, so they are kept here, taken from
        // slots 10, 11, 6 and 9.
        this.viewTopDivider = (android.view.View) bindings[10];
        this.viewTopDivider.setTag(null);
        this.viewAlphaOverlay = (android.view.View) bindings[11];
        this.viewAlphaOverlay.setTag(null);
        this.layoutSubscribeArea = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.layoutSubscribeArea.setTag(null);
        this.viewBottomDivider = (android.view.View) bindings[9];
        this.viewBottomDivider.setTag(null);
        this.tvRightAction.setTag(null);
        this.refreshLayout.setTag(null);
        this.clEmptyState.setTag(null);
        this.statusBarFill.setTag(null);
        this.tvTitleRight.setTag(null);
        this.ivShare.setTag(null);
        this.ivBack.setTag(null);
        this.tvName.setTag(null);
        this.tvDate.setTag(null);
        this.tvPrice.setTag(null);
        // setRootTag links root back to this binding, and invalidateAll queues the first full pass
        // so every view gets its initial state.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit, and every group mask checked in executeBindings
                // includes it. Assigning it alone is therefore enough for the next pass to
                // recompute everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including a bit left by a change that
            // arrived after the last pass took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 67 is the id of the viewModel variable; any other id returns false, so the caller learns
        // this layout does not declare it.
        if (67 == variableId) {
            setViewModel((YouxueDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable YouxueDetailViewModel ViewModel) {
        // Bit 0x20 is in every group mask, so a new view model recomputes everything. It is also
        // the only bit besides 0x40 that reapplies the click listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // casts to the type registered there: 0 is getSubscribed, 1 getScrollProgress, 2
        // getDetail, 3 getTabIndex and 4 getTitleVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.prirofen.akapp.business.youxue.detail.model.YouxueDetailEntity>) object, fieldId);
            case 3 :
                return onChangeViewModelStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSubscribing((ObservableBoolean) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // fieldId 0 is the whole-value change an observable reports when its value is set. Only
        // that change sets dirty bit 0x1, and returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlpha(androidx.databinding.ObservableFloat ViewModelAlpha, int fieldId) {
        // Same rule for the scroll progress observable, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.prirofen.akapp.business.youxue.detail.model.YouxueDetailEntity> ViewModelEntity, int fieldId) {
        // Same rule for the detail entity field, marking bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.databinding.ObservableInt ViewModelStatus, int fieldId) {
        // Same rule for the tab index, marking bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubscribing(ObservableBoolean ViewModelSubscribing, int fieldId) {
        // Same rule for the title-visible flag, marking bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The low bits mean: 0x1 subscribed, 0x2 scroll progress, 0x4 detail entity, 0x8 tab
        // index, 0x10 title visible, 0x20 new view model, 0x40 invalidate all. Higher bits are set
        // only on this local copy. They record which side of each condition was taken, and later
        // guards read them.
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving mid-pass lands in
        // mDirtyFlags and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one view model.
        YouxueDetailViewModel viewModel = this.viewModel;
        float viewModelAlphaGet = 0.0f;
        OnClickListenerImpl viewModelOnClickListener = null;
        YouxueDetailEntity viewModelEntityGet = null;
        boolean viewModelEntityGetIng = false;
        int trailerVisibility = 0;
        boolean notTrailer = false;
        int tabSecondColor = 0;
        String tabSecondStyle = null;
        int tabFirstColor = 0;
        int tabFirstIndicatorVisibility = 0;
        float subscribedAlpha = 0.0f;
        int tabSecondIndicatorVisibility = 0;
        int entityVisibility = 0;
        String subscribeText = null;
        int subscribeAreaVisibility = 0;
        int floatIconVisibility = 0;
        String tabFirstStyle = null;
        boolean notSubscribed = false;

        // 0x7f covers all seven low bits. Each group below is gated by its own bit plus 0x20 and
        // 0x40, for example 0x61 for the subscribed flag.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean viewModelSubscribed = null;
                // With no view model every observable stays null, so its registration is dropped
                // and the defaults (false, 0, null) drive the views.
                if (viewModel != null) {
                    // read viewModel.getSubscribed()
                    viewModelSubscribed = viewModel.getSubscribed();
                    // read viewModel::onClick
                    if (mViewModelOnClickListener == null) {
                        // The listener is resolved in the 0x61 group, whose mask contains every
                        // bit of the 0x60 group that applies it at the end, so it is ready
                        // whenever that group runs.
                        mViewModelOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null view model, which clears the click
                    // listeners set at the end of the pass.
                    viewModelOnClickListener = mViewModelOnClickListener.setValue(viewModel);
                }
                // Slot 0 now watches the subscribed observable; a different or null object
                // replaces or drops the earlier registration.
                updateRegistration(0, viewModelSubscribed);

                boolean viewModelSubscribedGet = false;
                if (viewModelSubscribed != null) {
                    viewModelSubscribedGet = viewModelSubscribed.get();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelSubscribedGet) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000000L;
                    }
                }

                // When subscribed, the pass sets alpha to 0.3, disables tvTitleRight and shows the
                // subscribed text. When not subscribed, it sets alpha to 1.0 and shows the
                // subscribe text. The strings come from tvTitleRight's resources.
                subscribedAlpha = ((viewModelSubscribedGet) ? (0.3f) : (1.0f));
                notSubscribed = !viewModelSubscribedGet;
                subscribeText = ((viewModelSubscribedGet) ? (tvTitleRight.getResources().getString(R.string.yx_subscribed)) : (tvTitleRight.getResources().getString(R.string.yx_subscribe)));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableFloat viewModelAlpha = null;
                if (viewModel != null) {
                    // read viewModel.getScrollProgress()
                    viewModelAlpha = viewModel.getScrollProgress();
                }
                updateRegistration(1, viewModelAlpha);

                if (viewModelAlpha != null) {
                    viewModelAlphaGet = viewModelAlpha.get();
                }

                // This is an exact comparison. Only a progress of exactly 1.0 hides ivShare; 0.99
                // leaves it visible at alpha 0.99.
                boolean viewModelAlphaFull = (viewModelAlphaGet == 1f);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelAlphaFull) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }

                floatIconVisibility = ((viewModelAlphaFull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<YouxueDetailEntity> viewModelEntity = null;
                if (viewModel != null) {
                    // read viewModel.getDetail()
                    viewModelEntity = viewModel.getDetail();
                }
                // Slot 2 watches the detail field, so replacing the entity object triggers this
                // group again.
                updateRegistration(2, viewModelEntity);

                if (viewModelEntity != null) {
                    viewModelEntityGet = viewModelEntity.get();
                }
                boolean viewModelEntityGetTrailer = false;
                boolean viewModelEntityGetTrailer1 = false;
                // A null entity leaves the trailer and in-progress values false. entityVisibility
                // then hides both clContainer and refreshLayout.
                if (viewModelEntityGet != null) {
                    viewModelEntityGetTrailer = viewModelEntityGet._isTrailer();
                    viewModelEntityGetIng = viewModelEntityGet._isIng();
                    viewModelEntityGetTrailer1 = viewModelEntityGet._isTrailer();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelEntityGetTrailer) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelEntityGetIng) {
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x200000000000L;
                    }
                }

                boolean viewModelEntityGetNotNull = (viewModelEntityGet != null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelEntityGetNotNull) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }

                // For example, a trailer entity shows tvTitleRight and makes notTrailer false, so
                // the talent action stays hidden whatever its talent flag is.
                trailerVisibility = ((viewModelEntityGetTrailer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                notTrailer = !viewModelEntityGetTrailer1;
                entityVisibility = ((viewModelEntityGetNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if ((dirtyFlags & 0x64L) != 0) {
                    // Bit 0x400 records notTrailer so the talent flag gets read after this block;
                    // 0x200 means it can be skipped.
                    if (notTrailer) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableInt viewModelStatus = null;
                if (viewModel != null) {
                    // read viewModel.getTabIndex()
                    viewModelStatus = viewModel.getTabIndex();
                }
                updateRegistration(3, viewModelStatus);

                int viewModelStatusGet = 0;
                if (viewModelStatus != null) {
                    viewModelStatusGet = viewModelStatus.get();
                }

                // Index 0 highlights tvDate and shows viewBottomDivider, and index 1 highlights
                // tvName and shows viewTopDivider. Any other value, such as 2, leaves both tabs
                // normal in the 333 color with both dividers gone.
                boolean viewModelStatus1 = (viewModelStatusGet == 1);
                boolean viewModelStatus0 = (viewModelStatusGet == 0);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelStatus1) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelStatus0) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000L;
                    }
                }

                // Styles are string resources handed to YXBindingAdapter.setTextStyle at the end
                // of the pass; colors are resolved through each tab's own view.
                Resources tabSecondResources = tvName.getResources();
                tabSecondStyle = ((viewModelStatus1) ? (tabSecondResources.getString(R.string.yx_text_style_bold)) : (tabSecondResources.getString(R.string.yx_text_style_normal)));
                tabSecondIndicatorVisibility = ((viewModelStatus1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tabSecondColor = ((viewModelStatus1) ? (ViewDataBinding.getColorFromResource(tvName, R.color.yx_color_FF1010)) : (ViewDataBinding.getColorFromResource(tvName, R.color.yx_color_333)));
                tabFirstStyle = ((viewModelStatus0) ? (tvDate.getResources().getString(R.string.yx_text_style_bold)) : (tvDate.getResources().getString(R.string.yx_text_style_normal)));
                tabFirstColor = ((viewModelStatus0) ? (ViewDataBinding.getColorFromResource(tvDate, R.color.yx_color_FF1010)) : (ViewDataBinding.getColorFromResource(tvDate, R.color.yx_color_333)));
                tabFirstIndicatorVisibility = ((viewModelStatus0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean viewModelSubscribing = null;
                if (viewModel != null) {
                    // read viewModel.getTitleVisible()
                    viewModelSubscribing = viewModel.getTitleVisible();
                }
                // Slot 4 watches the title-visible flag, which alone decides whether
                // layoutSubscribeArea is shown.
                updateRegistration(4, viewModelSubscribing);

                boolean viewModelSubscribingGet = false;
                if (viewModelSubscribing != null) {
                    viewModelSubscribingGet = viewModelSubscribing.get();
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelSubscribingGet) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }

                subscribeAreaVisibility = ((viewModelSubscribingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // _isReview is read only when the entity is not in progress (bit 0x200000000000), because
        // an in-progress entity shows tvTitle either way.
        boolean viewModelEntityGetReview = false;
        if ((dirtyFlags & 0x200000000000L) != 0) {
            if (viewModelEntityGet != null) {
                viewModelEntityGetReview = viewModelEntityGet._isReview();
            }
        }
        boolean viewModelEntityGetTalentFlag = false;
        boolean notTalentFlag = false;
        // The talent flag is needed when the entity is not a trailer (bit 0x400) or is in progress
        // (bit 0x10000000000); its negation is needed only in the second case.
        if ((dirtyFlags & 0x10000000400L) != 0) {
            if (viewModelEntityGet != null) {
                viewModelEntityGetTalentFlag = viewModelEntityGet.getTalentFlag();
            }
            if ((dirtyFlags & 0x10000000000L) != 0) {
                notTalentFlag = !viewModelEntityGetTalentFlag;
            }
        }

        int tvSubmitTextColor = 0;
        int tvRightActionVisibility = 0;
        int tvTitleVisibility = 0;
        Drawable tvSubmitBackground = null;
        // Example: an entity in progress with talent flag false gives ingNotTalent true, so
        // tvSubmit gets the filled red drawable with white text and tvTitle is shown. With the
        // talent flag true, tvSubmit falls back to the outlined drawable and red text.
        if ((dirtyFlags & 0x64L) != 0) {
            // talent entry only for entities that are not trailers
            boolean showTalent = ((notTrailer) ? (viewModelEntityGetTalentFlag) : (false));
            boolean ingNotTalent = ((viewModelEntityGetIng) ? (notTalentFlag) : (false));
            boolean ingOrReview = ((viewModelEntityGetIng) ? (true) : (viewModelEntityGetReview));
            if ((dirtyFlags & 0x64L) != 0) {
                if (showTalent) {
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (ingNotTalent) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (ingOrReview) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }

            tvRightActionVisibility = ((showTalent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            tvSubmitBackground = AppCompatResources.getDrawable(tvSubmit.getContext(), ((ingNotTalent) ? (R.drawable.yx_shape_ff1010_radius_20) : (R.drawable.yx_shape_ff1010_radius_20_stroke)));
            tvSubmitTextColor = ViewDataBinding.getColorFromResource(tvSubmit, ((ingNotTalent) ? (R.color.yx_color_white) : (R.color.yx_color_FF1010)));
            tvTitleVisibility = ((ingOrReview) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // clContainer and refreshLayout share entityVisibility, so both appear together once
            // an entity is present.
            this.clContainer.setVisibility(entityVisibility);
            this.tvTitle.setVisibility(tvTitleVisibility);
            ViewBindingAdapter.setBackground(this.tvSubmit, tvSubmitBackground);
            this.tvSubmit.setTextColor(tvSubmitTextColor);
            this.tvRightAction.setVisibility(tvRightActionVisibility);
            this.refreshLayout.setVisibility(entityVisibility);
            this.tvTitleRight.setVisibility(trailerVisibility);
        }
        // Listeners are reapplied only on a new view model or a full invalidation, since the
        // listener object depends on nothing else.
        if ((dirtyFlags & 0x60L) != 0) {
            this.tvTitle.setOnClickListener(viewModelOnClickListener);
            this.tvSubmit.setOnClickListener(viewModelOnClickListener);
            this.tvRightAction.setOnClickListener(viewModelOnClickListener);
            this.ivShare.setOnClickListener(viewModelOnClickListener);
            this.ivBack.setOnClickListener(viewModelOnClickListener);
            this.tvName.setOnClickListener(viewModelOnClickListener);
            this.tvDate.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.viewTopDivider.setVisibility(tabSecondIndicatorVisibility);
            this.viewBottomDivider.setVisibility(tabFirstIndicatorVisibility);
            this.tvName.setTextColor(tabSecondColor);
            com.prirofen.akapp.business.youxue.common.YXBindingAdapter.setTextStyle(this.tvName, tabSecondStyle);
            this.tvDate.setTextColor(tabFirstColor);
            com.prirofen.akapp.business.youxue.common.YXBindingAdapter.setTextStyle(this.tvDate, tabFirstStyle);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                this.viewAlphaOverlay.setAlpha(viewModelAlphaGet);
                this.statusBarFill.setAlpha(viewModelAlphaGet);
                this.ivBack.setAlpha(viewModelAlphaGet);
                this.tvPrice.setAlpha(viewModelAlphaGet);
            }
            this.ivShare.setVisibility(floatIconVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.layoutSubscribeArea.setVisibility(subscribeAreaVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                this.tvTitleRight.setAlpha(subscribedAlpha);
            }
            this.tvTitleRight.setEnabled(notSubscribed);
            this.tvTitleRight.setFocusable(notSubscribed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleRight, subscribeText);
            // notSubscribed is passed as the clickable flag, so once subscribed the button stops
            // being clickable even though the listener stays attached.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvTitleRight, viewModelOnClickListener, notSubscribed);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private YouxueDetailViewModel value;
        /**
         * Returns null when no view model is given, so the bound views get no listener; otherwise
         * it returns this instance, now targeting value.
         */
        public OnClickListenerImpl setValue(YouxueDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on, so one view model handler serves every view this
            // listener is attached to.
            this.value.onClick(arg0);
        }
    }
}
