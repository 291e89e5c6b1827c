/*
 * Binds a live-room content layout to a LiveDetailEntity and a LiveBusinessViewModel, writing
 * texts, images, visibilities and click listeners onto its views. Setting either variable, or a
 * change in any of fourteen view-model observables, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and recomputes only the values whose
 * masks match. The low fourteen bits belong to the observables in onFieldChange order, 0x4000 to
 * data, 0x8000 to viewModel and 0x10000 to a full invalidation. Every mask that guards a view
 * write includes 0x10000, so a full pass rewrites each bound view.
 */
package com.lorranor.business.live.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.util.databinding.ObservableString;
import com.bridalix.arch.utils.SizeUtils;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.common.model.LiveUtils;
import com.lorranor.business.live.common.viewmodel.CommonEntityHelper;
import com.lorranor.business.live.generated.callback.OnClickListener;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;

public class LayoutLiveBusinessContentBindingImpl extends LayoutLiveBusinessContentBinding implements OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array. They take slots 33 to 46, after the 33 slots 0 to 32 that hold the bound views tagged
     * in the constructor, giving the 47 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_sbf_top, 33);
        sViewsWithIds.put(R.id.id_img_logo, 34);
        sViewsWithIds.put(R.id.tv_link_micro_tip, 35);
        sViewsWithIds.put(R.id.rl_linkMicro, 36);
        sViewsWithIds.put(R.id.iv_linkMicro_bg, 37);
        sViewsWithIds.put(R.id.iv_linkMicro, 38);
        sViewsWithIds.put(R.id.tv_link_micro_nickName, 39);
        sViewsWithIds.put(R.id.id_timer, 40);
        sViewsWithIds.put(R.id.clLiveBusinessBottom, 41);
        sViewsWithIds.put(R.id.lfivLiveChatFloatingInfo, 42);
        sViewsWithIds.put(R.id.rvLiveChat, 43);
        sViewsWithIds.put(R.id.lpbivLiveProductBought, 44);
        sViewsWithIds.put(R.id.heartLayout, 45);
        sViewsWithIds.put(R.id.tvLiveStartTime, 46);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * The nine mboundView fields (slots 3, 4, 7, 9 to 12, 22 and 23) are bound views that are not
     * passed to the superclass constructor, so this class keeps its own references, filled from
     * the bindings array in the constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Mute icon: executeBindings sets its drawable from viewModel.mute and hides it for the
     * audience.
     */
    @NonNull
    private final android.widget.ImageView mboundView22;
    /**
     * Shows viewModel.chatDesc and is visible only for the audience.
     */
    @NonNull
    private final android.widget.TextView mboundView23;
    /**
     * Receives the creator's nickname from data.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Receives the total viewing count followed by the live_watch string.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Receives viewModel.liveStatusDesc as is.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Receives the quality text from viewModel.quality.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private OnClickListenerImpl mViewModelOnClickViewAndroidViewViewOnClickListener;
    /**
     * Both forwarding listeners are created on the first pass with a non-null view model and
     * reused after that; each later pass only swaps the view model they forward to.
     */
    private OnClickListenerImpl1 mViewModelOnLikeClickAndroidViewViewOnClickListener;
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1. That method reads mViewModel
     * at click time, so this listener is attached once and need not be replaced when the view
     * model changes.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills 47 slots: tagged bound views by their tag, and
     * id-only views through sViewsWithIds. The resulting array is handed to the private
     * constructor.
     */
    public LayoutLiveBusinessContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBusinessContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable slots, matching localFieldId 0 to 13 in onFieldChange
        // and the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 14
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (com.lorranor.business.live.business.view.heartview.HeartLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[6]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[33]
            , (android.widget.Chronometer) bindings[40]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[37]
            , (com.lorranor.business.live.im.view.LiveFloatingInfoView) bindings[42]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (com.lorranor.business.live.business.view.LiveProductBoughtInfoView) bindings[44]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[46]
            );
        // Each bound view's tag held the marker used to find it during mapBindings. Once the
        // reference is stored, the tag is cleared so it is free again.
        this.idClAudience.setTag(null);
        this.idClBusinessContent.setTag(null);
        this.idClProductOne.setTag(null);
        this.idClProductTwo.setTag(null);
        this.idImgCoupon.setTag(null);
        this.idImgHead.setTag(null);
        this.idImgLike.setTag(null);
        this.idImgLottery.setTag(null);
        this.idImgMenu.setTag(null);
        this.idImgProduct.setTag(null);
        this.idImgShare.setTag(null);
        this.idImgStatus.setTag(null);
        this.idTxtLikePoint.setTag(null);
        this.idTxtProductCount.setTag(null);
        this.idTxtProductImgOne.setTag(null);
        this.idTxtProductImgTwo.setTag(null);
        this.idTxtReport.setTag(null);
        this.llLiveBusinessContentTop.setTag(null);
        this.llLiveChatInput.setTag(null);
        this.llLiveQuality.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textView214.setTag(null);
        this.textView217.setTag(null);
        this.textView274.setTag(null);
        this.textView277.setTag(null);
        // Associates this binding with its root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 is created before this call because the full pass scheduled here attaches it
        // to llLiveQuality.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10000 on its own is enough to rewrite every
                // bound view, because each write mask contains it.
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row can be
        // handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any setter or observable sets a bit until the next pass clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set variables by BR id. It returns false for ids this layout does not
     * declare; a value of the wrong type fails its cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveDetailEntity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity and marks bit 0x4000. The entity itself is never registered as an
     * observable, so changes to its fields reach the views only when setData is called again or
     * another pass happens to cover those values.
     */
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveDetailEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8000, which is part of almost every view-model mask. The next pass therefore
     * re-reads each observable and moves each registration slot onto the new view model's
     * instances.
     */
    public void setViewModel(@Nullable com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProductCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelQuality((com.bridalix.android.library.kit.util.databinding.ObservableString) object, fieldId);
            case 2 :
                return onChangeViewModelChatDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAwesomeCount((androidx.databinding.ObservableLong) object, fieldId);
            case 4 :
                return onChangeViewModelCanShare((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsLive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelOnScreenProductTwo((androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel>) object, fieldId);
            case 7 :
                return onChangeViewModelTotalViewingCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelOnlineUserCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCommentCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelOnScreenProductOne((androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel>) object, fieldId);
            case 11 :
                return onChangeViewModelLiveStatusDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelMenuIsShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelMute((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProductCount(androidx.databinding.ObservableInt ViewModelProductCount, int fieldId) {
        // Only whole-object notifications (BR._all) count, and any other property id is ignored.
        // The androidx observable holders report a set() that way. Slot 0 maps to bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2. Each following handler doubles the bit, so slot 13 ends at 0x2000,
     * just below the data bit 0x4000.
     */
    private boolean onChangeViewModelQuality(com.bridalix.android.library.kit.util.databinding.ObservableString ViewModelQuality, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelChatDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAwesomeCount(androidx.databinding.ObservableLong ViewModelAwesomeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanShare(androidx.databinding.ObservableBoolean ViewModelCanShare, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLive(androidx.databinding.ObservableBoolean ViewModelIsLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnScreenProductTwo(androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel> ViewModelOnScreenProductTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalViewingCount(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalViewingCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlineUserCount(androidx.databinding.ObservableField<java.lang.String> ViewModelOnlineUserCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentCount(androidx.databinding.ObservableField<java.lang.String> ViewModelCommentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnScreenProductOne(androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveProductModel> ViewModelOnScreenProductOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveStatusDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelLiveStatusDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 appears in the masks for the menu drawable (0x19000), the report visibility
     * (0x1d000) and the isAudience stage (0x1d008), so a menu toggle can change several views.
     */
    private boolean onChangeViewModelMenuIsShow(androidx.databinding.ObservableBoolean ViewModelMenuIsShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is tested only through mask 0x1a000, together with view model and full
     * invalidation, to swap the mute drawable.
     */
    private boolean onChangeViewModelMute(androidx.databinding.ObservableBoolean ViewModelMute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in stages: values from data, then values from the view model, then combinations of
        // both, and only then writes to views. Each write is guarded by the mask of every bit
        // whose change could alter it.
        long dirtyFlags = 0;
        long awesomeCountValue = 0L;
        // The bits are taken and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveDetailEntity data = mData;
        LiveBusinessViewModel viewModel = mViewModel;
        boolean isAudience;
        String liveCreatorNickName;
        String liveCreatorAvatar;
        boolean isXiangdianLive;
        boolean isProductLive;
        int chatDescVisibility;
        int muteVisibility;
        int audienceVisibility;

        // values derived from data
        if ((dirtyFlags & 0x1d008L) != 0) {
            // A null entity counts as a non-audience view, so the audience-only controls are
            // hidden.
            if (data != null) {
                isAudience = data._isAudience();
            } else {
                isAudience = false;
            }
            // Bits above 0x10000 record which side of a condition was taken in this pass. Some of
            // them are tested further down to decide whether a dependent value must be read at
            // all.
            if ((dirtyFlags & 0x14000L) != 0) {
                if (isAudience) {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x800000000L;
                }
            }
            // Bit 0x100000000 is set only for the audience, and it alone enables reading
            // awesomeCount for the like-count visibility below.
            if ((dirtyFlags & 0x1c008L) != 0) {
                if (isAudience) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            // Bit 0x10000000000 is set only for the audience, and it alone enables reading
            // menuIsShow for the report button below.
            if ((dirtyFlags & 0x1d000L) != 0) {
                if (isAudience) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            // Example: for an audience member the audience block, like button and chat description
            // become VISIBLE and the mute icon GONE; a non-audience viewer gets the reverse.
            if ((dirtyFlags & 0x14000L) != 0) {
                // read data._isAudience ? View.VISIBLE : View.GONE
                chatDescVisibility = isAudience ? View.VISIBLE : View.GONE;
                audienceVisibility = isAudience ? View.VISIBLE : View.GONE;
                // read data._isAudience ? View.GONE : View.VISIBLE
                muteVisibility = isAudience ? View.GONE : View.VISIBLE;
                // With no entity both values stay null, so the avatar load gets a null url and the
                // nickname text is cleared.
                if (data != null) {
                    liveCreatorNickName = data.liveCreatorNickName;
                    liveCreatorAvatar = data.liveCreatorAvatar;
                } else {
                    liveCreatorNickName = null;
                    liveCreatorAvatar = null;
                }
            } else {
                chatDescVisibility = 0;
                audienceVisibility = 0;
                muteVisibility = 0;
                liveCreatorNickName = null;
                liveCreatorAvatar = null;
            }
            // isXiangdianLive sets 0x10000000000000 and isProductLive sets 0x1000000000000000.
            // Either bit later forces isAnchor to be read again, so lottery and coupon visibility
            // can still be worked out when only data changed.
            if ((dirtyFlags & 0x1c000L) != 0) {
                if (data != null) {
                    isXiangdianLive = data._isXiangdianLive();
                    isProductLive = data._isProductLive();
                } else {
                    isXiangdianLive = false;
                    isProductLive = false;
                }
                if (isXiangdianLive) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
                if (isProductLive) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
            } else {
                isXiangdianLive = false;
                isProductLive = false;
            }
        } else {
            // These defaults are never written to a view. Every write that uses them is guarded by
            // a mask that is also zero when this branch runs.
            isAudience = false;
            liveCreatorNickName = null;
            liveCreatorAvatar = null;
            chatDescVisibility = 0;
            isXiangdianLive = false;
            isProductLive = false;
            audienceVisibility = 0;
            muteVisibility = 0;
        }

        boolean anchor;
        Drawable muteDrawable;
        String qualityText;
        String chatDescText;
        boolean canShare;
        int qualityVisibility;
        OnClickListenerImpl onClickViewListener;
        int productTwoVisibility;
        String totalViewingText;
        String productCountText;
        String liveStatusDescText;
        String productOneImageUrl;
        String awesomeText;
        String productTwoImageUrl;
        String productTwoPrice;
        String awesomeCountText;
        int productOneVisibility;
        OnClickListenerImpl1 onLikeClickListener;
        Drawable statusDrawable;
        String onlineUserText;
        String commentText;
        String productTwoIndex;
        String productOnePrice;
        ObservableLong awesomeCount;
        String productOneIndex;

        // values derived from the view model
        if ((dirtyFlags & 0x1ffffL) != 0) {
            if ((dirtyFlags & 0x18001L) != 0) {
                ObservableInt viewModelProductCount;
                if (viewModel != null) {
                    viewModelProductCount = viewModel.productCount;
                } else {
                    viewModelProductCount = null;
                }
                // Attaches the change listener to this observable in slot 0 and detaches whatever
                // was there before; a null value just empties the slot. Example: with no view
                // model the count text becomes 0.
                updateRegistration(0, viewModelProductCount);
                productCountText = String.valueOf(viewModelProductCount != null ? viewModelProductCount.get() : 0);
            } else {
                productCountText = null;
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                ObservableString viewModelQuality;
                if (viewModel != null) {
                    viewModelQuality = viewModel.quality;
                } else {
                    viewModelQuality = null;
                }
                updateRegistration(1, viewModelQuality);
                if (viewModelQuality != null) {
                    qualityText = viewModelQuality.get();
                } else {
                    qualityText = null;
                }
            } else {
                qualityText = null;
            }
            // Both texts come from one count. formatCountLive formats it using the view model's
            // activity, and awesomeText puts the live_awesome string in front. A missing
            // awesomeCount leaves the value at 0.
            if ((dirtyFlags & 0x18008L) != 0) {
                BaseActivity viewModelActivity;
                if (viewModel != null) {
                    viewModelActivity = viewModel.activity;
                    awesomeCount = viewModel.awesomeCount;
                } else {
                    viewModelActivity = null;
                    awesomeCount = null;
                }
                updateRegistration(3, awesomeCount);
                if (awesomeCount != null) {
                    awesomeCountValue = awesomeCount.get();
                }
                awesomeCountText = LiveUtils.formatCountLive(viewModelActivity, awesomeCountValue);
                awesomeText = mboundView12.getResources().getString(R.string.live_awesome) + awesomeCountText;
            } else {
                awesomeText = null;
                awesomeCountText = null;
                awesomeCount = null;
                // Cleared here because the like-count check below falls back to this value when
                // awesomeCount is null.
                awesomeCountValue = 0L;
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                ObservableField<String> viewModelChatDesc;
                if (viewModel != null) {
                    viewModelChatDesc = viewModel.chatDesc;
                } else {
                    viewModelChatDesc = null;
                }
                updateRegistration(2, viewModelChatDesc);
                if (viewModelChatDesc != null) {
                    chatDescText = viewModelChatDesc.get();
                } else {
                    chatDescText = null;
                }
            } else {
                chatDescText = null;
            }
            // The mask includes data because share visibility also depends on data.channel. Only a
            // true canShare sets 0x40000, which is the one condition under which the channel is
            // read below.
            if ((dirtyFlags & 0x1c010L) != 0) {
                ObservableBoolean viewModelCanShare;
                if (viewModel != null) {
                    viewModelCanShare = viewModel.canShare;
                } else {
                    viewModelCanShare = null;
                }
                updateRegistration(4, viewModelCanShare);
                if (viewModelCanShare != null) {
                    canShare = viewModelCanShare.get();
                } else {
                    canShare = false;
                }
                if (canShare) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            } else {
                canShare = false;
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                ObservableBoolean viewModelIsLive;
                if (viewModel != null) {
                    viewModelIsLive = viewModel.isLive;
                } else {
                    viewModelIsLive = null;
                }
                updateRegistration(5, viewModelIsLive);
                boolean isLive;
                if (viewModelIsLive != null) {
                    isLive = viewModelIsLive.get();
                } else {
                    isLive = false;
                }
                // A running live shows ic_live_play_start on the status image; otherwise it shows
                // ic_live_play.
                dirtyFlags |= isLive ? 0x40000000000L : 0x20000000000L;
                statusDrawable = AppCompatResources.getDrawable(idImgStatus.getContext(),
                        isLive ? R.drawable.ic_live_play_start : R.drawable.ic_live_play);
            } else {
                statusDrawable = null;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                ObservableField<LiveProductModel> onScreenProductTwo;
                if (viewModel != null) {
                    onScreenProductTwo = viewModel.onScreenProductTwo;
                } else {
                    onScreenProductTwo = null;
                }
                updateRegistration(6, onScreenProductTwo);
                LiveProductModel productTwo;
                if (onScreenProductTwo != null) {
                    productTwo = onScreenProductTwo.get();
                } else {
                    productTwo = null;
                }
                if (productTwo != null) {
                    productTwoIndex = productTwo.indexShowing();
                    productTwoImageUrl = productTwo.getSkuImageUrl();
                } else {
                    productTwoIndex = null;
                    productTwoImageUrl = null;
                }
                // A missing second product hides its whole card (GONE). priceShowing is still
                // called with null, and whatever it returns is written to textView217.
                boolean productTwoMissing = productTwo == null;
                productTwoPrice = CommonEntityHelper.priceShowing(productTwo);
                dirtyFlags |= productTwoMissing ? 0x400000000000L : 0x200000000000L;
                productTwoVisibility = productTwoMissing ? View.GONE : View.VISIBLE;
            } else {
                productTwoPrice = null;
                productTwoVisibility = 0;
                productTwoIndex = null;
                productTwoImageUrl = null;
            }
            // 0x19000 covers view model, full invalidation and menuIsShow, because the menu
            // drawable depends on the role as well as on the menu state.
            if ((dirtyFlags & 0x19000L) != 0) {
                if (viewModel != null) {
                    anchor = viewModel.isAnchor();
                } else {
                    anchor = false;
                }
                if ((dirtyFlags & 0x18000L) != 0) {
                    dirtyFlags |= anchor ? 0x1000000L : 0x800000L;
                }
                // A non-anchor sets 0x8000000, the bit that triggers the isCreatorOrManager call
                // below; anchors skip that call. The long mask adds the two live-type bits so
                // lottery and coupon get a role value as well.
                if ((dirtyFlags & 0x1010000000019000L) != 0) {
                    if (anchor) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Example: with the view model dirty, a non-anchor gets the quality row GONE and
                // an anchor VISIBLE. The row is written only under 0x18000, so the VISIBLE set in
                // other cases never reaches the view.
                if ((dirtyFlags & 0x18000L) != 0 && !anchor) {
                    qualityVisibility = View.GONE;
                } else {
                    qualityVisibility = View.VISIBLE;
                }
            } else {
                anchor = false;
                qualityVisibility = 0;
            }
            // With no view model, setValue is never reached and both listeners stay null, so the
            // views below lose their click listeners.
            if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
                if (mViewModelOnClickViewAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickViewAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                onClickViewListener = mViewModelOnClickViewAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelOnLikeClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnLikeClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                onLikeClickListener = mViewModelOnLikeClickAndroidViewViewOnClickListener.setValue(viewModel);
            } else {
                onClickViewListener = null;
                onLikeClickListener = null;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                ObservableField<String> totalViewingCount;
                if (viewModel != null) {
                    totalViewingCount = viewModel.totalViewingCount;
                } else {
                    totalViewingCount = null;
                }
                updateRegistration(7, totalViewingCount);
                // The count is followed by the live_watch string. Java concatenation renders a
                // null count as the word null.
                totalViewingText = (totalViewingCount != null ? totalViewingCount.get() : null)
                        + mboundView4.getResources().getString(R.string.live_watch);
            } else {
                totalViewingText = null;
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                ObservableField<String> viewModelOnlineUserCount;
                if (viewModel != null) {
                    viewModelOnlineUserCount = viewModel.onlineUserCount;
                } else {
                    viewModelOnlineUserCount = null;
                }
                updateRegistration(8, viewModelOnlineUserCount);
                String onlineUserCount = viewModelOnlineUserCount != null ? viewModelOnlineUserCount.get() : null;
                // The live_on_line string is placed in front of the online user count.
                onlineUserText = mboundView10.getResources().getString(R.string.live_on_line) + onlineUserCount;
            } else {
                onlineUserText = null;
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                ObservableField<String> viewModelCommentCount;
                if (viewModel != null) {
                    viewModelCommentCount = viewModel.commentCount;
                } else {
                    viewModelCommentCount = null;
                }
                updateRegistration(9, viewModelCommentCount);
                String commentCount = viewModelCommentCount != null ? viewModelCommentCount.get() : null;
                // The live_comment string is placed in front of the comment count.
                commentText = mboundView11.getResources().getString(R.string.live_comment) + commentCount;
            } else {
                commentText = null;
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                ObservableField<LiveProductModel> onScreenProductOne;
                if (viewModel != null) {
                    onScreenProductOne = viewModel.onScreenProductOne;
                } else {
                    onScreenProductOne = null;
                }
                updateRegistration(10, onScreenProductOne);
                LiveProductModel productOne;
                if (onScreenProductOne != null) {
                    productOne = onScreenProductOne.get();
                } else {
                    productOne = null;
                }
                // Handled like the second product: a missing product gives GONE and null image and
                // index, while its price still comes from priceShowing(null).
                boolean productOneMissing = productOne == null;
                productOnePrice = CommonEntityHelper.priceShowing(productOne);
                dirtyFlags |= productOneMissing ? 0x100000000000L : 0x80000000000L;
                if (productOne != null) {
                    productOneIndex = productOne.indexShowing();
                    productOneImageUrl = productOne.getSkuImageUrl();
                } else {
                    productOneIndex = null;
                    productOneImageUrl = null;
                }
                productOneVisibility = productOneMissing ? View.GONE : View.VISIBLE;
            } else {
                productOneIndex = null;
                productOneImageUrl = null;
                productOneVisibility = 0;
                productOnePrice = null;
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                ObservableField<String> viewModelLiveStatusDesc;
                if (viewModel != null) {
                    viewModelLiveStatusDesc = viewModel.liveStatusDesc;
                } else {
                    viewModelLiveStatusDesc = null;
                }
                updateRegistration(11, viewModelLiveStatusDesc);
                if (viewModelLiveStatusDesc != null) {
                    liveStatusDescText = viewModelLiveStatusDesc.get();
                } else {
                    liveStatusDescText = null;
                }
            } else {
                liveStatusDescText = null;
            }
            // 0x1a000 is the mute bit plus view model and full invalidation.
            if ((dirtyFlags & 0x1a000L) != 0) {
                ObservableBoolean viewModelMute;
                if (viewModel != null) {
                    viewModelMute = viewModel.mute;
                } else {
                    viewModelMute = null;
                }
                updateRegistration(13, viewModelMute);
                boolean isMute;
                if (viewModelMute != null) {
                    isMute = viewModelMute.get();
                } else {
                    isMute = false;
                }
                // Muted shows ic_live_ct_un and unmuted shows ic_live_ct.
                dirtyFlags |= isMute ? 0x100000L : 0x80000L;
                muteDrawable = AppCompatResources.getDrawable(mboundView22.getContext(),
                        isMute ? R.drawable.ic_live_ct_un : R.drawable.ic_live_ct);
            } else {
                muteDrawable = null;
            }
        } else {
            // Unreachable in practice after the first pass only if no bit is set, in which case no
            // write below uses these values.
            canShare = false;
            qualityVisibility = 0;
            onClickViewListener = null;
            onLikeClickListener = null;
            productOneVisibility = 0;
            productOnePrice = null;
            productOneIndex = null;
            commentText = null;
            onlineUserText = null;
            awesomeCount = null;
            productOneImageUrl = null;
            awesomeCountValue = 0L;
            anchor = false;
            awesomeText = null;
            awesomeCountText = null;
            statusDrawable = null;
            productTwoVisibility = 0;
            productTwoImageUrl = null;
            productTwoPrice = null;
            productTwoIndex = null;
            muteDrawable = null;
            totalViewingText = null;
            liveStatusDescText = null;
            chatDescText = null;
            productCountText = null;
            qualityText = null;
        }

        // read data.channel == 10
        boolean channelIsTen;
        // data.channel is read only when a true canShare set 0x40000. Otherwise the share button
        // is hidden anyway, so the channel does not matter.
        if ((dirtyFlags & 0x40000L) != 0) {
            int channel;
            if (data != null) {
                channel = data.channel;
            } else {
                channel = 0;
            }
            channelIsTen = channel == 10;
        } else {
            channelIsTen = false;
        }

        boolean hasAwesome;
        ObservableBoolean viewModelMenuIsShow;
        int reportVisibility;
        boolean menuIsShow;
        // Second-stage reads whose need depends on branch bits set in the earlier stages.
        if ((dirtyFlags & 0x1010010100000000L) != 0) {
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (viewModel != null) {
                    // Read again because the awesome block above runs only under 0x18008. When
                    // only data changed, isAudience can now be true while awesomeCount was never
                    // fetched. Example: audience with count 3 gives hasAwesome true; count 0 gives
                    // false.
                    awesomeCount = viewModel.awesomeCount;
                }
                updateRegistration(3, awesomeCount);
                hasAwesome = (awesomeCount != null ? awesomeCount.get() : awesomeCountValue) > 0L;
            } else {
                hasAwesome = false;
            }
            if ((dirtyFlags & 0x1010000000000000L) != 0) {
                if (viewModel != null) {
                    // The anchor block above needs 0x19000. When only data changed and the live is
                    // of the xiangdian or product type, the role is fetched here, so lottery and
                    // coupon use the real value instead of the false default.
                    anchor = viewModel.isAnchor();
                }
                if ((dirtyFlags & 0x18000L) != 0) {
                    dirtyFlags |= anchor ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x1010000000019000L) != 0) {
                    if (anchor) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x10000000000L) != 0) {
                if (viewModel != null) {
                    viewModelMenuIsShow = viewModel.menuIsShow;
                } else {
                    viewModelMenuIsShow = null;
                }
                // Registers slot 12 so that toggling the menu triggers another pass. The report
                // button follows menuIsShow for the audience.
                updateRegistration(12, viewModelMenuIsShow);
                if (viewModelMenuIsShow != null) {
                    menuIsShow = viewModelMenuIsShow.get();
                } else {
                    menuIsShow = false;
                }
                dirtyFlags |= menuIsShow ? 0x400000000L : 0x200000000L;
                if ((dirtyFlags & 0x800000000000L) != 0) {
                    dirtyFlags |= menuIsShow ? 0x40000000000000L : 0x20000000000000L;
                }
                reportVisibility = menuIsShow ? View.VISIBLE : View.GONE;
            } else {
                viewModelMenuIsShow = null;
                reportVisibility = 0;
                menuIsShow = false;
            }
        } else {
            hasAwesome = false;
            viewModelMenuIsShow = null;
            reportVisibility = 0;
            menuIsShow = false;
        }

        // share is visible only when sharing is allowed and the channel is 10
        int shareVisibility;
        if ((dirtyFlags & 0x1c010L) != 0) {
            // Example: canShare true with channel 10 gives VISIBLE, and channel 3 gives GONE.
            // canShare false forces GONE without looking at the channel.
            if (!canShare) {
                channelIsTen = false;
            }
            dirtyFlags |= channelIsTen ? 0x400000L : 0x200000L;
            shareVisibility = channelIsTen ? View.VISIBLE : View.GONE;
        } else {
            shareVisibility = 0;
        }

        // like count is visible only for the audience with a positive count
        int likePointVisibility;
        if ((dirtyFlags & 0x1c008L) != 0) {
            // Example: an audience member with three likes sees the like count, one with zero does
            // not, and a non-audience viewer never does, whatever the count.
            if (!isAudience) {
                hasAwesome = false;
            }
            dirtyFlags |= hasAwesome ? 0x100000000000000L : 0x80000000000000L;
            likePointVisibility = hasAwesome ? View.VISIBLE : View.GONE;
        } else {
            likePointVisibility = 0;
        }

        // A non-audience viewer always gets the report button GONE. For the audience, the value
        // computed from menuIsShow above is kept.
        if ((dirtyFlags & 0x1d000L) != 0) {
            if (!isAudience) {
                reportVisibility = View.GONE;
            }
        } else {
            reportVisibility = 0;
        }

        boolean creatorOrManager;
        // Asked only for non-anchors, marked by 0x8000000. An anchor is forced to true just below,
        // so the call would add nothing.
        if ((dirtyFlags & 0x8000000L) != 0 && viewModel != null) {
            creatorOrManager = viewModel.isCreatorOrManager();
        } else {
            creatorOrManager = false;
        }
        int topVisibility;
        if ((dirtyFlags & 0x1010000000019000L) != 0) {
            // read viewModel.isAnchor() ? true : viewModel.isCreatorOrManager()
            if (anchor) {
                // From here on creatorOrManager means anchor, creator or manager.
                creatorOrManager = true;
            }
            // A viewer without any role sets 0x800000000000, which below selects the menu drawable
            // that depends on menuIsShow.
            if ((dirtyFlags & 0x19000L) != 0) {
                if (creatorOrManager) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x18000L) != 0) {
                dirtyFlags |= creatorOrManager ? 0x400000000000000L : 0x200000000000000L;
            }
            // Without any role the top row is hidden once the view model is dirty. The VISIBLE
            // otherwise set is written only under 0x18000.
            if ((dirtyFlags & 0x18000L) != 0 && !creatorOrManager) {
                topVisibility = View.GONE;
            } else {
                topVisibility = View.VISIBLE;
            }
        } else {
            creatorOrManager = false;
            topVisibility = 0;
        }

        int lotteryVisibility;
        int couponVisibility;
        if ((dirtyFlags & 0x1c000L) != 0) {
            // Example: a xiangdian live viewed by a manager shows the lottery and hides the
            // coupon; a product live viewed by an anchor shows the coupon; a viewer with no role
            // sees neither.
            boolean showLottery = isXiangdianLive ? creatorOrManager : false;
            boolean showCoupon = isProductLive ? creatorOrManager : false;
            dirtyFlags |= showLottery ? 0x4000000000L : 0x2000000000L;
            if ((dirtyFlags & 0x1c000L) != 0) {
                dirtyFlags |= showCoupon ? 0x4000000000000L : 0x2000000000000L;
            }
            lotteryVisibility = showLottery ? View.VISIBLE : View.GONE;
            couponVisibility = showCoupon ? View.VISIBLE : View.GONE;
        } else {
            lotteryVisibility = 0;
            couponVisibility = 0;
        }

        Drawable menuDrawable;
        // For viewers without a role, an open menu shows ic_live_menu_cls_click and a closed one
        // shows ic_live_opt.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if (viewModel != null) {
                viewModelMenuIsShow = viewModel.menuIsShow;
            }
            updateRegistration(12, viewModelMenuIsShow);
            if (viewModelMenuIsShow != null) {
                menuIsShow = viewModelMenuIsShow.get();
            }
            if ((dirtyFlags & 0x10000000000L) != 0) {
                dirtyFlags |= menuIsShow ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                dirtyFlags |= menuIsShow ? 0x40000000000000L : 0x20000000000000L;
            }
            menuDrawable = AppCompatResources.getDrawable(idImgMenu.getContext(),
                    menuIsShow ? R.drawable.ic_live_menu_cls_click : R.drawable.ic_live_opt);
        } else {
            menuDrawable = null;
        }
        // When 0x19000 is dirty, a role holder always gets ic_live_opt whatever menuIsShow says;
        // otherwise the drawable chosen above is kept. When 0x19000 is clear the menu image is
        // left untouched.
        boolean menuDrawableChanged = (dirtyFlags & 0x19000L) != 0;
        if (menuDrawableChanged) {
            if (creatorOrManager) {
                menuDrawable = AppCompatResources.getDrawable(idImgMenu.getContext(), R.drawable.ic_live_opt);
            }
        } else {
            menuDrawable = null;
        }

        // batch finished
        if ((dirtyFlags & 0x18000L) != 0) {
            // Listeners and role-based visibilities change only with the view model or a full
            // invalidation, so they are written under 0x18000 alone.
            this.idClAudience.setOnClickListener(onClickViewListener);
            this.idClProductOne.setOnClickListener(onClickViewListener);
            this.idClProductTwo.setOnClickListener(onClickViewListener);
            this.idImgCoupon.setOnClickListener(onClickViewListener);
            this.idImgLike.setOnClickListener(onLikeClickListener);
            this.idImgLottery.setOnClickListener(onClickViewListener);
            this.idImgMenu.setOnClickListener(onClickViewListener);
            this.idImgProduct.setOnClickListener(onClickViewListener);
            this.idImgShare.setOnClickListener(onClickViewListener);
            this.idTxtReport.setOnClickListener(onClickViewListener);
            this.llLiveBusinessContentTop.setVisibility(topVisibility);
            this.llLiveChatInput.setOnClickListener(onClickViewListener);
            this.llLiveQuality.setVisibility(qualityVisibility);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            this.idClAudience.setVisibility(audienceVisibility);
            // The creator avatar is loaded through loadCircle; a null url is passed when data is
            // null.
            GlideBindingAdapter.loadCircle(this.idImgHead, liveCreatorAvatar, null, null, false);
            this.idImgLike.setVisibility(audienceVisibility);
            this.mboundView22.setVisibility(muteVisibility);
            this.mboundView23.setVisibility(chatDescVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, liveCreatorNickName);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            this.idClProductOne.setVisibility(productOneVisibility);
            // Passes the icon_product_def drawable and 4 dp converted to pixels along with the
            // product image url.
            GlideBindingAdapter.loadRound(this.idTxtProductImgOne, productOneImageUrl, null,
                    AppCompatResources.getDrawable(this.idTxtProductImgOne.getContext(), R.drawable.icon_product_def),
                    SizeUtils.dp2px(4.0f), false);
            TextViewBindingAdapter.setText(this.textView274, productOneIndex);
            TextViewBindingAdapter.setText(this.textView277, productOnePrice);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.idClProductTwo.setVisibility(productTwoVisibility);
            GlideBindingAdapter.loadRound(this.idTxtProductImgTwo, productTwoImageUrl, null,
                    AppCompatResources.getDrawable(this.idTxtProductImgTwo.getContext(), R.drawable.icon_product_def),
                    SizeUtils.dp2px(4.0f), false);
            TextViewBindingAdapter.setText(this.textView214, productTwoIndex);
            TextViewBindingAdapter.setText(this.textView217, productTwoPrice);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            this.idImgCoupon.setVisibility(couponVisibility);
            this.idImgLottery.setVisibility(lotteryVisibility);
        }
        if (menuDrawableChanged) {
            // Guarded by the same 0x19000 test used to choose menuDrawable, so a null from the
            // unused branches is never applied.
            ImageViewBindingAdapter.setImageDrawable(this.idImgMenu, menuDrawable);
        }
        if ((dirtyFlags & 0x1c010L) != 0) {
            this.idImgShare.setVisibility(shareVisibility);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.idImgStatus, statusDrawable);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            // The like badge shows the bare formatted count, and mboundView12 shows it with the
            // live_awesome string in front.
            TextViewBindingAdapter.setText(this.idTxtLikePoint, awesomeCountText);
            TextViewBindingAdapter.setText(this.mboundView12, awesomeText);
        }
        if ((dirtyFlags & 0x1c008L) != 0) {
            this.idTxtLikePoint.setVisibility(likePointVisibility);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            TextViewBindingAdapter.setText(this.idTxtProductCount, productCountText);
        }
        if ((dirtyFlags & 0x1d000L) != 0) {
            this.idTxtReport.setVisibility(reportVisibility);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // Attached only on a full invalidation. mCallback1 looks up the current view model
            // when clicked, so a view-model change does not need a new listener.
            this.llLiveQuality.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, onlineUserText);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, commentText);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView22, muteDrawable);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView23, chatDescText);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, totalViewingText);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, liveStatusDescText);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, qualityText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LiveBusinessViewModel value;
        /**
         * Returns null instead of itself when given no view model, so the result can be passed
         * straight to setOnClickListener to clear the listener.
         */
        public OnClickListenerImpl1 setValue(LiveBusinessViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this object is attached to a view, because a null view
            // model is never passed to setValue.
            value.onLikeClick(arg0); 
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LiveBusinessViewModel value;
        /**
         * Same contract as OnClickListenerImpl1: the listener returned is null when there is no
         * view model to forward to.
         */
        public OnClickListenerImpl setValue(LiveBusinessViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Shared by ten views, and the clicked view is passed through to onClickView.
            value.onClickView(arg0); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
            final com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1, id 1, is the only numbered callback.
        // mViewModel is read once, so the null check and the call use the same instance; with no
        // view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.showLiveQualityDialog();
        }
    }
}
