/*
 * Keeps a live-room business overlay layout in step with three bound variables (an activity
 * switch, a LiveBusinessViewModel and a LiveDetailEntity) and with thirteen observable fields read
 * from the view model. Setters and field-change callbacks only OR a bit into mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings later takes and clears those bits in one step.
 * It then computes texts, visibilities, drawables and click listeners only for the groups whose
 * mask bits are set, and applies them to the views. Several results are chained: audience status
 * from the detail gates the hint, status and left-panel views, and the report icon combines two
 * view model checks with the reportActive field.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.kit.util.LiveUtils;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.live.sdk.business.entity.LiveActivityProductResp;
import com.lorranor.live.sdk.business.entity.LiveActivitySwitch;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity;

/**
 * Adds five text view fields that the base binding type does not expose, plus two reusable click
 * listener holders. Every other view reference comes from the superclass fields filled by the
 * constructor below.
 */
public class LiveLayoutLiveBusinessContentBakBindingImpl extends LiveLayoutLiveBusinessContentBakBinding  {

    /**
     * Null because this layout maps no included sub-layouts, so mapBindings has no include slots
     * to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 51 to 65 of the bindings array. These views carry an id but no
        // binding expression, so mapBindings finds them by id rather than by tag. Slots 0 to 50
        // are the tagged views that expressions write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_cl_business_content, 51);
        sViewsWithIds.put(R.id.id_sbf_top, 52);
        sViewsWithIds.put(R.id.id_img_logo, 53);
        sViewsWithIds.put(R.id.cl_top_area, 54);
        sViewsWithIds.put(R.id.v_notice, 55);
        sViewsWithIds.put(R.id.clLiveBusinessBottom, 56);
        sViewsWithIds.put(R.id.lfivLiveChatFloatingInfo, 57);
        sViewsWithIds.put(R.id.rvLiveChat, 58);
        sViewsWithIds.put(R.id.heartLayout, 59);
        sViewsWithIds.put(R.id.id_yj_close, 60);
        sViewsWithIds.put(R.id.lottery_entrance_view, 61);
        sViewsWithIds.put(R.id.id_cl_notice, 62);
        sViewsWithIds.put(R.id.id_img_notice, 63);
        sViewsWithIds.put(R.id.id_live_notice_cls, 64);
        // Slot 65 is the highest index used, which is why the public constructor asks mapBindings
        // for 66 slots.
        sViewsWithIds.put(R.id.tvLiveStartTime, 65);
    }
    // views
    @NonNull
    private final android.widget.TextView lanribexCountText;
    @NonNull
    private final android.widget.TextView tradeCountText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView goodsText;
    @NonNull
    private final android.widget.TextView labelText;
    /**
     * Both holders are created on first need inside executeBindings and then reused; each pass
     * only swaps the view model they forward to, so no new listener object is made per rebind.
     */
    private OnClickListenerImpl listenerImpl;
    private OnClickListenerImpl1 listenerImpl1;

    /**
     * mapBindings walks the inflated hierarchy once and fills a 66-entry array, placing tagged
     * views by their tag index and id-only views by the sViewsWithIds table, then hands the array
     * to the private constructor.
     */
    public LiveLayoutLiveBusinessContentBakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; the index each view is read from must agree with the mapping used
     * by mapBindings, or a view would be cast to the wrong type or bound to the wrong field.
     */
    private LiveLayoutLiveBusinessContentBakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed here is the number of observable slots, matching localFieldId 0 to 12 in
        // onFieldChange and the slot numbers given to updateRegistration. The casts that follow
        // must stay in the superclass parameter order.
        super(bindingComponent, root, 13
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.FrameLayout) bindings[0]
            , (com.lorranor.business.live.business.view.heartview.HeartLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (com.bridalix.android.library.kit.widget.dragsticky.DraggableStickyLayoutView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.TextView) bindings[11]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[52]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[5]
            , (com.bridalix.android.library.kit.widget.dragsticky.DraggableStickyLayoutView) bindings[47]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[50]
            , (com.normenia.android.business.xiangdian_live.module.liveroom.im.view.LiveFloatingInfoView) bindings[57]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[39]
            , (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.lottery.LotteryEntranceLoopView) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveMarqueeNoticeLayout) bindings[55]
            );
        // The layout tags were only needed so mapBindings could locate the views; clearing them
        // frees each view's plain tag for other code.
        this.frameContainer.setTag(null);
        this.layoutLeft.setTag(null);
        this.layoutCenter.setTag(null);
        this.layoutFloat.setTag(null);
        this.layoutBanner.setTag(null);
        this.layoutPanel.setTag(null);
        this.imageLogo.setTag(null);
        this.imageCover.setTag(null);
        this.imageClose.setTag(null);
        this.imageGift.setTag(null);
        this.imageLike.setTag(null);
        this.imageIcon.setTag(null);
        this.imageAvatar.setTag(null);
        this.imageCheck.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        this.textCount.setTag(null);
        this.textHint.setTag(null);
        this.textTime.setTag(null);
        this.imageMute.setTag(null);
        this.imageFlag.setTag(null);
        this.textStatus.setTag(null);
        this.textPrice.setTag(null);
        this.textLabel.setTag(null);
        this.dividerView.setTag(null);
        this.stickyLayoutBottom.setTag(null);
        this.imageCorner.setTag(null);
        this.layoutTag.setTag(null);
        this.layoutProgress.setTag(null);
        this.layoutActions.setTag(null);
        // Views held only by this class are pulled from the same array, then have their layout tag
        // cleared like the inherited ones.
        this.lanribexCountText = (android.widget.TextView) bindings[14];
        this.lanribexCountText.setTag(null);
        this.tradeCountText = (android.widget.TextView) bindings[15];
        this.tradeCountText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[16];
        this.nameText.setTag(null);
        this.goodsText = (android.widget.TextView) bindings[40];
        this.goodsText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[6];
        this.labelText.setTag(null);
        this.textRank.setTag(null);
        this.textNotice.setTag(null);
        this.textTag.setTag(null);
        this.textUser.setTag(null);
        this.textPrize.setTag(null);
        this.textSales.setTag(null);
        this.textSeller.setTag(null);
        this.textFollow.setTag(null);
        this.textSign.setTag(null);
        this.textLimit.setTag(null);
        this.textCoupon.setTag(null);
        this.textFans.setTag(null);
        this.textGift.setTag(null);
        this.textRoom.setTag(null);
        this.textOnline.setTag(null);
        this.textCost.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the root.
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first pass, so every group is computed and
        // applied once before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 is part of every group mask in executeBindings, so the next pass
                // recomputes and applies all groups. Plain assignment replaces any bits already
                // pending instead of adding to them.
                mDirtyFlags = 0x10000L;
                mDirtyFlagsHigh = 0L;
        }
        // Schedules executeBindings rather than running it here, so several changes in a row are
        // folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A binding counts as pending while any bit in either word is set; the lock matches the
        // one that setters, field callbacks and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlagsHigh != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its BR id to the typed setter. An id this layout does not declare
        // returns false, so the caller can tell the variable was not accepted; a value of the
        // wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.activitySwitch == variableId) {
            setActivitySwitch((com.lorranor.live.sdk.business.entity.LiveActivitySwitch) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel) variable);
        }
        else if (BR.liveDetail == variableId) {
            setLiveDetail((com.lorranor.live.sdk.business.entity.LiveDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the switch, marks bit 0x2000, notifies property observers and requests a rebind. Only
     * the promotion image and the sticky bottom layout depend on this variable.
     */
    public void setActivitySwitch(@Nullable com.lorranor.live.sdk.business.entity.LiveActivitySwitch ActivitySwitch) {
        this.activitySwitch = ActivitySwitch;
        synchronized(this) {
            // Setting the bit under the same lock that executeBindings takes when it copies and
            // clears the flags means a change that lands during a pass is kept for the next pass
            // instead of lost.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.activitySwitch);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is in almost every group mask, so a new view model recomputes every
     * view-model-driven group, moves each observable registration to the new model's fields and
     * rebinds both click listeners.
     */
    public void setViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 drives the detail group directly and, through audience status, also the hint
     * visibility, the status view and the left layout.
     */
    public void setLiveDetail(@Nullable com.lorranor.live.sdk.business.entity.LiveDetailEntity LiveDetail) {
        this.detailEntity = LiveDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.liveDetail);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateRegistration for the
     * observable that fired; each case must match that slot and its type. Returning true marks the
     * binding dirty and leads to a rebind; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onFieldNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onFieldLong((androidx.databinding.ObservableLong) object, fieldId);
            case 3 :
                return onFieldCurrentProduct((androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity>) object, fieldId);
            case 4 :
                return onFieldLabelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onFieldLearnCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onFieldTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onFieldLanribexCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onFieldBoolean((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onFieldWatchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onFieldProduct((androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity>) object, fieldId);
            case 11 :
                return onFieldTradeCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onFieldFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 (badgeCount). Reacts only to BR._all, the id these observable wrappers send when
     * their value is set; any other fieldId returns false and no rebind happens. The bit reaches
     * the count icon and text.
     */
    private boolean onFieldCount(androidx.databinding.ObservableInt field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2; a change rewrites only nameText.
     */
    private boolean onFieldNameText(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4; drives the hint text and, together with liveDetail, the hint visibility.
     */
    private boolean onFieldLong(androidx.databinding.ObservableLong field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8; recomputes the whole current-product group shown in the floating layout.
     */
    private boolean onFieldCurrentProduct(androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10; rewrites labelText only, while its visibility follows the view model
     * group.
     */
    private boolean onFieldLabelText(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20; rewrites the learn-count text shown in textSign.
     */
    private boolean onFieldLearnCount(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40; rewrites goodsText.
     */
    private boolean onFieldTitleText(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80; rewrites lanribexCountText.
     */
    private boolean onFieldLanribexCount(androidx.databinding.ObservableField<java.lang.Integer> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100; toggles the avatar image visibility.
     */
    private boolean onFieldBoolean(androidx.databinding.ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200; rewrites the watch-count text in textFans.
     */
    private boolean onFieldWatchText(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400; recomputes the screen-product group shown in the centre layout.
     */
    private boolean onFieldProduct(androidx.databinding.ObservableField<com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800; rewrites tradeCountText.
     */
    private boolean onFieldTradeCount(androidx.databinding.ObservableField<java.lang.Integer> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000; feeds the status view visibility and the report drawable on imageGift.
     */
    private boolean onFieldFlag(androidx.databinding.ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a field change that arrives
        // mid-pass sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlagsHigh = 0;
        }
        // Reading each variable once into a local keeps the whole pass on one consistent set of
        // inputs even if a setter runs on another thread meanwhile.
        LiveActivitySwitch activitySwitch = this.activitySwitch;
        LiveBusinessViewModel viewModel = this.viewModel;
        LiveDetailEntity detailEntity = this.detailEntity;
        // Bit layout used across this class. 0x1 to 0x1000 are the thirteen observable slots, in
        // order: badgeCount, nameText, hintValue, currentProduct, labelText, learnCount,
        // titleText, lanribexCount, avatarVisible, watchCount, screenProduct, tradeCount,
        // reportActive. 0x2000 is activitySwitch, 0x4000 viewModel, 0x8000 liveDetail and 0x10000
        // invalidate-all. Bits from 0x20000 upward are not inputs. They record which side of a
        // condition was taken, so later steps know which values they still have to read. So
        // 0x12000 means activitySwitch changed or everything is invalid.
        long switchFlags = dirtyFlags & 0x12000L;
        String promotionUrl;
        int promotionVisibility;
        // Example: with only setActivitySwitch called since the last pass, dirtyFlags is 0x2000,
        // so switchFlags is 0x2000 and only the promotion values are computed; a pass with only
        // 0x4000 set skips this block.
        if (switchFlags != 0L) {
            boolean hide;
            // A null switch yields no promotion URL and hide false, so the promotion image is
            // loaded with a null URL and the sticky layout gets the non-hidden visibility.
            if (activitySwitch != null) {
                hide = activitySwitch.isHide();
                promotionUrl = activitySwitch.promotionUrl;
            } else {
                promotionUrl = null;
                hide = false;
            }
            if (switchFlags != 0L) {
                // Records the branch taken in bit 54 (hide) or bit 53 (not hidden); these branch
                // bits sit above all input bits.
                dirtyFlags |= hide ? 18014398509481984L : 9007199254740992L;
            }
            promotionVisibility = hide ? View.VISIBLE : View.GONE;
        } else {
            // 0 equals View.VISIBLE, but it is only a placeholder: the apply block for these
            // values is guarded by the same 0x12000 mask, so it is skipped whenever this branch
            // runs.
            promotionVisibility = 0;
            promotionUrl = null;
        }
        OnClickListenerImpl clickListener;
        OnClickListenerImpl1 closeClickListener;
        String screenOssUrl;
        String tradeCountValue;
        String currentPriceText;
        int currentJmVisibility;
        String watchCountText;
        String currentJmLabelText;
        String currentProductText;
        String currentOssUrl;
        int productLiveVisibility;
        int currentProductVisibility;
        int currentMsjVisibility;
        String nameValue;
        String labelValue;
        String titleValue;
        String hintText;
        String countText;
        String currentIndexText;
        int screenProductVisibility;
        String currentYjjmText;
        String lanribexCountValue;
        String learnCountText;
        int avatarVisibility;
        String currentLabelText;
        boolean forceDefaultReport;
        int currentYjjmVisibility;
        long hintLong;
        int screenYjjmVisibility;
        int screenJmVisibility;
        String screenPriceText;
        String screenJmLabelText;
        int screenMsjVisibility;
        String screenYjjmText;
        String screenProductText;
        String screenLabelText;
        ObservableLong hintField;
        String screenIndexText;
        int countVisibility;
        // 0x15fff is invalidate-all, viewModel and all thirteen slot bits (0x1fff); a pass
        // triggered only by the activity switch or the live detail skips every view-model read
        // below.
        if ((dirtyFlags & 0x15fffL) != 0L) {
            // 0x14001 is badgeCount, viewModel or invalidate-all, the same mask that later guards
            // the icon and count text writes.
            long countFlags = dirtyFlags & 0x14001L;
            if (countFlags != 0L) {
                ObservableInt countField;
                if (viewModel != null) {
                    countField = viewModel.badgeCount;
                } else {
                    countField = null;
                }
                // updateRegistration puts this observable in slot 0, replacing whatever field was
                // there before, so a new view model's field is listened to and the old one no
                // longer triggers rebinds; a null field clears the slot.
                updateRegistration(0, countField);
                int count;
                if (countField != null) {
                    count = countField.get();
                } else {
                    count = 0;
                }
                // Example: a count of 3 gives text "3" with the icon and text visible; a count of
                // 0, or no view model (count defaults to 0), gives "0" with both hidden.
                countText = String.valueOf(count);
                boolean hasCount = count > 0;
                if (countFlags != 0L) {
                    dirtyFlags |= hasCount ? 17179869184L : 8589934592L;
                }
                countVisibility = hasCount ? View.VISIBLE : View.GONE;
            } else {
                countVisibility = 0;
                countText = null;
            }
            if ((dirtyFlags & 0x14002L) != 0L) {
                ObservableField<String> nameField;
                if (viewModel != null) {
                    nameField = viewModel.nameText;
                } else {
                    nameField = null;
                }
                updateRegistration(1, nameField);
                if (nameField != null) {
                    nameValue = nameField.get();
                } else {
                    nameValue = null;
                }
            } else {
                nameValue = null;
            }
            // The hint group reads the field and the view model's activity together because
            // LiveUtils.formatValue takes both. With no view model it is called with a null
            // activity and 0L.
            if ((dirtyFlags & 0x14004L) != 0L) {
                BaseBindingActivity activity;
                if (viewModel != null) {
                    hintField = viewModel.hintValue;
                    activity = viewModel.getActivity();
                } else {
                    hintField = null;
                    activity = null;
                }
                updateRegistration(2, hintField);
                // hintField and hintLong are kept outside this block because the later
                // hasHintValue step falls back on them.
                if (hintField != null) {
                    hintLong = hintField.get();
                } else {
                    hintLong = 0L;
                }
                hintText = LiveUtils.formatValue(activity, hintLong);
            } else {
                hintLong = 0L;
                hintField = null;
                hintText = null;
            }
            // 0x14008 covers currentProduct, viewModel and invalidate-all; every value of the
            // floating product card is derived here and written together under the same mask.
            long currentProductFlags = dirtyFlags & 0x14008L;
            if (currentProductFlags != 0L) {
                ObservableField<LiveOnScreenProductEntity> currentProductField;
                if (viewModel != null) {
                    currentProductField = viewModel.currentProduct;
                } else {
                    currentProductField = null;
                }
                updateRegistration(3, currentProductField);
                LiveOnScreenProductEntity currentProduct;
                if (currentProductField != null) {
                    currentProduct = currentProductField.get();
                } else {
                    currentProduct = null;
                }
                LiveActivityProductResp currentProductResp;
                // All display strings come from the entity's own formatting methods; with a null
                // product they stay null and the card is hidden below.
                if (currentProduct != null) {
                    currentIndexText = currentProduct.indexShowing();
                    currentOssUrl = currentProduct.ossUrl;
                    currentProductResp = currentProduct.liveActivityProductResp;
                    currentPriceText = currentProduct.showPrice();
                    currentLabelText = currentProduct.showLabelText();
                } else {
                    currentProductResp = null;
                    currentPriceText = null;
                    currentIndexText = null;
                    currentOssUrl = null;
                    currentLabelText = null;
                }
                // getProductText is called even with a null product, so it receives null in that
                // case.
                currentProductText = CommonEntityHelper.getProductText(currentProduct);
                boolean noCurrentProduct = currentProduct == null;
                // Bit 63 is set only when a current product is present; a null product adds no
                // branch bit here.
                if (currentProductFlags != 0L && !noCurrentProduct) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                currentProductVisibility = noCurrentProduct ? View.GONE : View.VISIBLE;
                boolean showMsj;
                boolean showYjjmLabel;
                boolean showJmLabel;
                // The activity-product response decides the three badges; when it is missing all
                // three are hidden and their texts are null, whether or not the product itself is
                // present.
                if (currentProductResp != null) {
                    showMsj = currentProductResp.showMsj();
                    currentJmLabelText = currentProductResp.showJmLabelText();
                    showYjjmLabel = currentProductResp.showYjjmLabel();
                    showJmLabel = currentProductResp.showJmLabel();
                    currentYjjmText = currentProductResp.showYjjmText();
                } else {
                    currentYjjmText = null;
                    showMsj = false;
                    currentJmLabelText = null;
                    showYjjmLabel = false;
                    showJmLabel = false;
                }
                // Each badge records its branch in its own pair of bits (42/41, 18/17, 50/49) so
                // later steps could tell which side of each condition was taken.
                if ((dirtyFlags & 0x14008L) != 0L) {
                    dirtyFlags |= showMsj ? 4398046511104L : 2199023255552L;
                }
                if ((dirtyFlags & 0x14008L) != 0L) {
                    dirtyFlags |= showYjjmLabel ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x14008L) != 0L) {
                    dirtyFlags |= showJmLabel ? 1125899906842624L : 562949953421312L;
                }
                // Example: a response where showMsj is true and the two label checks are false
                // gives VISIBLE for textSales and GONE for textCoupon and textCost.
                currentMsjVisibility = showMsj ? View.VISIBLE : View.GONE;
                currentYjjmVisibility = showYjjmLabel ? View.VISIBLE : View.GONE;
                currentJmVisibility = showJmLabel ? View.VISIBLE : View.GONE;
            } else {
                currentProductVisibility = 0;
                currentYjjmText = null;
                currentPriceText = null;
                currentIndexText = null;
                currentOssUrl = null;
                currentMsjVisibility = 0;
                currentJmLabelText = null;
                currentLabelText = null;
                currentProductText = null;
                currentYjjmVisibility = 0;
                currentJmVisibility = 0;
            }
            // 0x14000 means only the view model changed or everything is invalid; listeners and
            // the product-live flag depend on the view model object itself, not on any of its
            // observable fields.
            long viewModelFlags = dirtyFlags & 0x14000L;
            if (viewModelFlags != 0L) {
                LiveDetailEntity liveDetail;
                if (viewModel != null) {
                    // The holder is created once and kept in a field, so repeated passes reuse the
                    // same listener object and only update its target.
                    OnClickListenerImpl listener = this.listenerImpl;
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        this.listenerImpl = listener;
                    }
                    // Inside this branch the view model is non-null, so setValue returns the
                    // holder itself; the else branch hands null to the views instead.
                    clickListener = listener.setValue(viewModel);
                    liveDetail = viewModel.getLiveDetail();
                    OnClickListenerImpl1 closeListener = this.listenerImpl1;
                    if (closeListener == null) {
                        closeListener = new OnClickListenerImpl1();
                        this.listenerImpl1 = closeListener;
                    }
                    closeClickListener = closeListener.setValue(viewModel);
                } else {
                    clickListener = null;
                    closeClickListener = null;
                    liveDetail = null;
                }
                boolean productLive;
                if (liveDetail != null) {
                    // The product-live flag comes from the view model's own live detail, not from
                    // the separately bound liveDetail variable, so it changes only when the view
                    // model does.
                    productLive = liveDetail._isProductLive();
                } else {
                    productLive = false;
                }
                if (viewModelFlags != 0L) {
                    dirtyFlags |= productLive ? 4611686018427387904L : 2305843009213693952L;
                }
                // productLiveVisibility controls both dividerView and labelText, so the label and
                // the divider appear and disappear together.
                productLiveVisibility = productLive ? View.VISIBLE : View.GONE;
            } else {
                clickListener = null;
                productLiveVisibility = 0;
                closeClickListener = null;
            }
            if ((dirtyFlags & 0x14010L) != 0L) {
                ObservableField<String> labelField;
                if (viewModel != null) {
                    labelField = viewModel.labelText;
                } else {
                    labelField = null;
                }
                // Slot 4 registration, then the label string is read; only labelText's text
                // depends on it.
                updateRegistration(4, labelField);
                if (labelField != null) {
                    labelValue = labelField.get();
                } else {
                    labelValue = null;
                }
            } else {
                labelValue = null;
            }
            if ((dirtyFlags & 0x14020L) != 0L) {
                ObservableField learnCountField;
                if (viewModel != null) {
                    learnCountField = viewModel.learnCount;
                } else {
                    learnCountField = null;
                }
                updateRegistration(5, learnCountField);
                // The field value is joined to a resource string read from textSign's resources.
                // Example: a value of "12" becomes "12" followed by the live_school_learn_count
                // text.
                learnCountText = (learnCountField != null ? (String) learnCountField.get() : null)
                        + this.textSign.getResources().getString(R.string.live_school_learn_count);
            } else {
                learnCountText = null;
            }
            if ((dirtyFlags & 0x14040L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.titleText;
                } else {
                    titleField = null;
                }
                updateRegistration(6, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x14080L) != 0L) {
                ObservableField lanribexCountField;
                if (viewModel != null) {
                    lanribexCountField = viewModel.lanribexCount;
                } else {
                    lanribexCountField = null;
                }
                updateRegistration(7, lanribexCountField);
                // String.valueOf turns the Integer into text before the lanribex count resource
                // string is appended. Example: a count of 5 gives "5" followed by that resource
                // text.
                lanribexCountValue = String.valueOf(lanribexCountField != null ? (Integer) lanribexCountField.get() : null)
                        + this.lanribexCountText.getResources().getString(R.string.live_room_lanribex_tv_count);
            } else {
                lanribexCountValue = null;
            }
            long avatarFlags = dirtyFlags & 0x14100L;
            if (avatarFlags != 0L) {
                ObservableBoolean avatarField;
                if (viewModel != null) {
                    avatarField = viewModel.avatarVisible;
                } else {
                    avatarField = null;
                }
                updateRegistration(8, avatarField);
                boolean showAvatar;
                if (avatarField != null) {
                    showAvatar = avatarField.get();
                } else {
                    showAvatar = false;
                }
                if (avatarFlags != 0L) {
                    dirtyFlags |= showAvatar ? 281474976710656L : 140737488355328L;
                }
                avatarVisibility = showAvatar ? View.VISIBLE : View.GONE;
            } else {
                avatarVisibility = 0;
            }
            // 0x15000 adds the reportActive slot to viewModel and invalidate-all, so
            // forceDefaultReportIcon is asked again whenever reportActive fires. Bit 21 (false
            // case) is what later allows keepDefaultReportIcon to be consulted.
            long forceReportFlags = dirtyFlags & 0x15000L;
            if (forceReportFlags != 0L) {
                if (viewModel != null) {
                    forceDefaultReport = viewModel.forceDefaultReportIcon();
                } else {
                    forceDefaultReport = false;
                }
                if (forceReportFlags != 0L) {
                    dirtyFlags |= forceDefaultReport ? 0x400000L : 0x200000L;
                }
            } else {
                forceDefaultReport = false;
            }
            if ((dirtyFlags & 0x14200L) != 0L) {
                ObservableField watchCountField;
                if (viewModel != null) {
                    watchCountField = viewModel.watchCount;
                } else {
                    watchCountField = null;
                }
                updateRegistration(9, watchCountField);
                // Same shape as the learn count: field value plus the live_watch resource string,
                // written later to textFans.
                watchCountText = (watchCountField != null ? (String) watchCountField.get() : null)
                        + this.textFans.getResources().getString(R.string.live_watch);
            } else {
                watchCountText = null;
            }
            // 0x14400 covers screenProduct, viewModel and invalidate-all. This mirrors the
            // current-product block but feeds the centre layout's views, so the two product cards
            // can show different entities.
            long screenProductFlags = dirtyFlags & 0x14400L;
            if (screenProductFlags != 0L) {
                ObservableField<LiveOnScreenProductEntity> screenProductField;
                if (viewModel != null) {
                    screenProductField = viewModel.screenProduct;
                } else {
                    screenProductField = null;
                }
                updateRegistration(10, screenProductField);
                LiveOnScreenProductEntity screenProduct;
                if (screenProductField != null) {
                    screenProduct = screenProductField.get();
                } else {
                    screenProduct = null;
                }
                boolean noScreenProduct = screenProduct == null;
                screenProductText = CommonEntityHelper.getProductText(screenProduct);
                if (screenProductFlags != 0L) {
                    // Branch bits 44 (no product) and 43 (product present) record the outcome for
                    // this group.
                    dirtyFlags |= noScreenProduct ? 17592186044416L : 8796093022208L;
                }
                LiveActivityProductResp screenProductResp;
                if (screenProduct != null) {
                    screenPriceText = screenProduct.showPrice();
                    screenOssUrl = screenProduct.ossUrl;
                    screenIndexText = screenProduct.indexShowing();
                    screenProductResp = screenProduct.liveActivityProductResp;
                    screenLabelText = screenProduct.showLabelText();
                } else {
                    screenProductResp = null;
                    screenLabelText = null;
                    screenPriceText = null;
                    screenIndexText = null;
                    screenOssUrl = null;
                }
                screenProductVisibility = noScreenProduct ? View.GONE : View.VISIBLE;
                boolean showMsj;
                boolean showYjjmLabel;
                boolean showJmLabel;
                if (screenProductResp != null) {
                    screenYjjmText = screenProductResp.showYjjmText();
                    showMsj = screenProductResp.showMsj();
                    showYjjmLabel = screenProductResp.showYjjmLabel();
                    screenJmLabelText = screenProductResp.showJmLabelText();
                    showJmLabel = screenProductResp.showJmLabel();
                } else {
                    showJmLabel = false;
                    screenYjjmText = null;
                    showMsj = false;
                    showYjjmLabel = false;
                    screenJmLabelText = null;
                }
                // Badge branch bits for the screen card use their own pairs (38/37, 60/59, 20/19),
                // distinct from the current card's pairs.
                if ((dirtyFlags & 0x14400L) != 0L) {
                    dirtyFlags |= showMsj ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 0x14400L) != 0L) {
                    dirtyFlags |= showYjjmLabel ? 1152921504606846976L : 576460752303423488L;
                }
                if ((dirtyFlags & 0x14400L) != 0L) {
                    dirtyFlags |= showJmLabel ? 1048576L : 524288L;
                }
                screenMsjVisibility = showMsj ? View.VISIBLE : View.GONE;
                screenYjjmVisibility = showYjjmLabel ? View.VISIBLE : View.GONE;
                screenJmVisibility = showJmLabel ? View.VISIBLE : View.GONE;
            } else {
                screenJmVisibility = 0;
                screenLabelText = null;
                screenProductVisibility = 0;
                screenPriceText = null;
                screenProductText = null;
                screenIndexText = null;
                screenOssUrl = null;
                screenYjjmText = null;
                screenMsjVisibility = 0;
                screenYjjmVisibility = 0;
                screenJmLabelText = null;
            }
            if ((dirtyFlags & 0x14800L) != 0L) {
                ObservableField tradeCountField;
                if (viewModel != null) {
                    tradeCountField = viewModel.tradeCount;
                } else {
                    tradeCountField = null;
                }
                updateRegistration(11, tradeCountField);
                // Same pattern as the lanribex count, with the trade count resource string
                // appended.
                tradeCountValue = String.valueOf(tradeCountField != null ? (Integer) tradeCountField.get() : null)
                        + this.tradeCountText.getResources().getString(R.string.live_room_lanribex_tv_trade_count);
            } else {
                tradeCountValue = null;
            }
        } else {
            // With no view model input dirty, none of these placeholders is written, because each
            // apply block below repeats its own group mask.
            screenJmVisibility = 0;
            clickListener = null;
            closeClickListener = null;
            screenJmLabelText = null;
            screenMsjVisibility = 0;
            screenPriceText = null;
            screenYjjmText = null;
            screenProductText = null;
            screenProductVisibility = 0;
            productLiveVisibility = 0;
            screenYjjmVisibility = 0;
            screenLabelText = null;
            screenIndexText = null;
            watchCountText = null;
            learnCountText = null;
            labelValue = null;
            hintField = null;
            titleValue = null;
            forceDefaultReport = false;
            currentOssUrl = null;
            hintLong = 0L;
            currentProductVisibility = 0;
            nameValue = null;
            tradeCountValue = null;
            lanribexCountValue = null;
            hintText = null;
            avatarVisibility = 0;
            countText = null;
            countVisibility = 0;
            currentYjjmVisibility = 0;
            currentYjjmText = null;
            currentLabelText = null;
            currentJmVisibility = 0;
            currentJmLabelText = null;
            currentPriceText = null;
            currentMsjVisibility = 0;
            currentProductText = null;
            currentIndexText = null;
            screenOssUrl = null;
        }
        boolean isAudience;
        String teacher;
        int closeVisibility;
        boolean notSchoolLive;
        int materialVisibility;
        String liveCreatorAvatar;
        String liveTitle;
        String detailText;
        int schoolVisibility;
        String detailImageUrl;
        // 0x1d004 is liveDetail or invalidate-all plus the two inputs whose visibility depends on
        // audience status: the hint slot (0x4) and the reportActive slot (0x1000), together with
        // viewModel.
        if ((dirtyFlags & 0x1d004L) != 0L) {
            if (detailEntity != null) {
                // With a null detail, isAudience is false, which later hides the close button, the
                // hint, the status view and the left layout.
                isAudience = detailEntity._isAudience();
            } else {
                isAudience = false;
            }
            // Three bit pairs record audience status for three masks. Bit 26 (audience, hint group
            // dirty) later allows the hint value check, and bit 36 (audience, status group dirty)
            // later allows reading reportActive.
            if ((dirtyFlags & 0x18000L) != 0L) {
                dirtyFlags |= isAudience ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x1c004L) != 0L) {
                dirtyFlags |= isAudience ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x1d000L) != 0L) {
                dirtyFlags |= isAudience ? 0x1000000000L : 0x800000000L;
            }
            long detailFlags = dirtyFlags & 0x18000L;
            // Example: after a detail change for a non-audience viewer, the close button is GONE;
            // for an audience viewer it is VISIBLE. When only the hint or reportActive triggered
            // this block, the value is not applied, because the write uses the 0x18000 mask.
            if (detailFlags != 0L && !isAudience) {
                closeVisibility = View.GONE;
            } else {
                closeVisibility = View.VISIBLE;
            }
            // Detail fields are read only when the detail or everything is dirty; a hint or
            // reportActive change alone reaches the else branch and leaves these null.
            if (detailFlags != 0L) {
                boolean materialLive;
                boolean schoolLive;
                if (detailEntity != null) {
                    materialLive = detailEntity._isMaterialLive();
                    teacher = detailEntity.teacher;
                    schoolLive = detailEntity._isSchoolLive();
                    liveTitle = detailEntity.liveTitle;
                    liveCreatorAvatar = detailEntity.liveCreatorAvatar;
                } else {
                    teacher = null;
                    liveCreatorAvatar = null;
                    materialLive = false;
                    schoolLive = false;
                    liveTitle = null;
                }
                if (detailFlags != 0L) {
                    dirtyFlags |= materialLive ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x18000L) != 0L) {
                    dirtyFlags |= schoolLive ? 1073741824L : 536870912L;
                }
                // The helper builds the title text and logo image URL from the whole entity, so it
                // also receives null when no detail is bound.
                detailText = CommonEntityHelper.getDetailText(detailEntity);
                detailImageUrl = CommonEntityHelper.getDetailImageUrl(detailEntity);
                materialVisibility = materialLive ? View.VISIBLE : View.GONE;
                schoolVisibility = schoolLive ? View.VISIBLE : View.GONE;
                // notSchoolLive sets bit 56, which is the only way the left-layout check below
                // re-reads audience status.
                notSchoolLive = !schoolLive;
                if ((dirtyFlags & 0x18000L) != 0L) {
                    dirtyFlags |= notSchoolLive ? 0x100000000000000L : 0x80000000000000L;
                }
            } else {
                liveCreatorAvatar = null;
                liveTitle = null;
                materialVisibility = 0;
                detailText = null;
                schoolVisibility = 0;
                teacher = null;
                detailImageUrl = null;
                notSchoolLive = false;
            }
        } else {
            closeVisibility = 0;
            liveCreatorAvatar = null;
            liveTitle = null;
            materialVisibility = 0;
            detailText = null;
            schoolVisibility = 0;
            teacher = null;
            detailImageUrl = null;
            isAudience = false;
            notSchoolLive = false;
        }
        boolean audienceNotSchool;
        // Audience status is re-read here only when bit 56 was set; otherwise audienceNotSchool
        // starts false.
        if ((dirtyFlags & 0x100000000000000L) != 0L && detailEntity != null) {
            audienceNotSchool = detailEntity._isAudience();
        } else {
            audienceNotSchool = false;
        }
        boolean hasHintValue;
        boolean keepDefaultReport;
        int reportVisibility;
        boolean reportActiveValue;
        ObservableBoolean reportActiveField;
        // The mask 0x1004200000 combines bit 36 (audience, status dirty), bit 26 (audience, hint
        // dirty) and bit 21 (force-default false); the block runs when any of these three branches
        // was taken.
        if ((dirtyFlags & 0x1004200000L) != 0L) {
            // The hint value only matters for audience viewers, so it is checked only when bit 26
            // is set. The field is fetched again because this step can run without the hint group
            // having run.
            if ((dirtyFlags & 0x4000000L) != 0L) {
                if (viewModel != null) {
                    hintField = viewModel.hintValue;
                }
                updateRegistration(2, hintField);
                // Falls back to the hintLong computed earlier when no field is available. Example:
                // a hint value of 5 makes hasHintValue true, and 0 makes it false.
                hasHintValue = (hintField != null ? hintField.get() : hintLong) > 0L;
            } else {
                hasHintValue = false;
            }
            // keepDefaultReportIcon is consulted only when forceDefaultReportIcon returned false,
            // since a forced default already decides the outcome.
            if ((dirtyFlags & 0x200000L) != 0L && viewModel != null) {
                keepDefaultReport = viewModel.keepDefaultReportIcon();
            } else {
                keepDefaultReport = false;
            }
            long reportActiveFlags = dirtyFlags & 0x1000000000L;
            // reportActive is read only for audience viewers with the status group dirty; for
            // others the status view is hidden anyway.
            if (reportActiveFlags != 0L) {
                if (viewModel != null) {
                    reportActiveField = viewModel.reportActive;
                } else {
                    reportActiveField = null;
                }
                updateRegistration(12, reportActiveField);
                if (reportActiveField != null) {
                    reportActiveValue = reportActiveField.get();
                } else {
                    reportActiveValue = false;
                }
                if (reportActiveFlags != 0L) {
                    dirtyFlags |= reportActiveValue ? 4503599627370496L : 2251799813685248L;
                }
                if ((dirtyFlags & 0x80000000L) != 0L) {
                    dirtyFlags |= reportActiveValue ? 288230376151711744L : 144115188075855872L;
                }
                // Example: an audience viewer with reportActive true gets the status view VISIBLE,
                // and with false gets it GONE.
                reportVisibility = reportActiveValue ? View.VISIBLE : View.GONE;
            } else {
                reportActiveField = null;
                reportActiveValue = false;
                reportVisibility = 0;
            }
        } else {
            hasHintValue = false;
            reportActiveField = null;
            reportActiveValue = false;
            reportVisibility = 0;
            keepDefaultReport = false;
        }
        // keepDefaultReport becomes forceDefaultReport OR keepDefaultReportIcon. Example: forced
        // true gives true whatever the second check says; both false gives false and sets bit 31,
        // which selects the reportActive-based drawable below.
        long defaultReportFlags = dirtyFlags & 0x15000L;
        if (defaultReportFlags != 0L) {
            if (forceDefaultReport) {
                keepDefaultReport = true;
            }
            if (defaultReportFlags != 0L) {
                dirtyFlags |= keepDefaultReport ? 0x100000000L : 0x80000000L;
            }
        } else {
            keepDefaultReport = false;
        }
        // Example: an audience viewer with hint 7 sees the hint; an audience viewer with hint 0,
        // or a non-audience viewer with hint 7, gets GONE, because non-audience forces
        // hasHintValue to false here.
        long hintFlags = dirtyFlags & 0x1c004L;
        int hintVisibility;
        if (hintFlags != 0L) {
            if (!isAudience) {
                hasHintValue = false;
            }
            if (hintFlags != 0L) {
                dirtyFlags |= hasHintValue ? 70368744177664L : 35184372088832L;
            }
            hintVisibility = hasHintValue ? View.VISIBLE : View.GONE;
        } else {
            hintVisibility = 0;
        }
        // Under mask 0x1d000 the status view is GONE for a non-audience viewer and otherwise
        // follows reportVisibility, so an audience viewer sees it only while reportActive is true.
        int statusVisibility = (dirtyFlags & 0x1d000L) != 0L ? (!isAudience ? View.GONE : reportVisibility) : 0;
        // Example: an audience viewer in a live that is not a school live sees the left layout; a
        // school live, or a non-audience viewer, gets GONE.
        long leftFlags = dirtyFlags & 0x18000L;
        int leftVisibility;
        if (leftFlags != 0L) {
            if (!notSchoolLive) {
                audienceNotSchool = false;
            }
            if (leftFlags != 0L) {
                dirtyFlags |= audienceNotSchool ? 1099511627776L : 549755813888L;
            }
            leftVisibility = audienceNotSchool ? View.VISIBLE : View.GONE;
        } else {
            leftVisibility = 0;
        }
        Drawable reportDrawable;
        // Only when the default icon is not being kept (bit 31) does reportActive pick the icon:
        // true selects live_ic_live_report_cls, false selects live_ic_live_report. The field is
        // fetched again because this step can run without the earlier read.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            if (viewModel != null) {
                reportActiveField = viewModel.reportActive;
            }
            updateRegistration(12, reportActiveField);
            if (reportActiveField != null) {
                reportActiveValue = reportActiveField.get();
            }
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                dirtyFlags |= reportActiveValue ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x80000000L) != 0L) {
                dirtyFlags |= reportActiveValue ? 288230376151711744L : 144115188075855872L;
            }
            reportDrawable = AppCompatResources.getDrawable(this.imageGift.getContext(),
                    reportActiveValue ? R.drawable.live_ic_live_report_cls : R.drawable.live_ic_live_report);
        } else {
            reportDrawable = null;
        }
        long reportDrawableFlags = dirtyFlags & 0x15000L;
        // Keeping the default overrides the choice with the plain report icon. The write below
        // uses this same mask, so a null from the else branch is never applied.
        if (reportDrawableFlags != 0L) {
            if (keepDefaultReport) {
                reportDrawable = AppCompatResources.getDrawable(this.imageGift.getContext(), R.drawable.live_ic_live_report);
            }
        } else {
            reportDrawable = null;
        }
        // All clickable views share one listener that forwards to onViewClick; only imageClose
        // uses the close listener. With no view model both are null, which removes the click
        // handlers.
        if ((dirtyFlags & 0x14000L) != 0L) {
            this.layoutLeft.setOnClickListener(clickListener);
            this.layoutCenter.setOnClickListener(clickListener);
            this.layoutFloat.setOnClickListener(clickListener);
            this.layoutBanner.setOnClickListener(clickListener);
            this.layoutPanel.setOnClickListener(clickListener);
            this.imageClose.setOnClickListener(closeClickListener);
            this.imageGift.setOnClickListener(clickListener);
            this.imageLike.setOnClickListener(clickListener);
            this.imageIcon.setOnClickListener(clickListener);
            this.imageAvatar.setOnClickListener(clickListener);
            this.textStatus.setOnClickListener(clickListener);
            this.textPrice.setOnClickListener(clickListener);
            this.textLabel.setOnClickListener(clickListener);
            this.dividerView.setVisibility(productLiveVisibility);
            this.stickyLayoutBottom.setOnClickListener(clickListener);
            this.imageCorner.setOnClickListener(clickListener);
            this.layoutTag.setOnClickListener(clickListener);
            this.layoutActions.setOnClickListener(clickListener);
            this.labelText.setVisibility(productLiveVisibility);
        }
        // Detail-driven writes. schoolVisibility controls three views at once, and images are
        // loaded through the Glide adapter with both extra drawable arguments null.
        if ((dirtyFlags & 0x18000L) != 0L) {
            this.layoutLeft.setVisibility(leftVisibility);
            this.layoutBanner.setVisibility(schoolVisibility);
            this.layoutPanel.setVisibility(schoolVisibility);
            GlideBindingAdapter.loadImage(this.imageLogo, detailImageUrl, null, null, false);
            GlideBindingAdapter.loadImage(this.imageCover, liveCreatorAvatar, null, null, false);
            this.imageClose.setVisibility(closeVisibility);
            TextViewBindingAdapter.setText(this.textTitle, detailText);
            TextViewBindingAdapter.setText(this.textSubtitle, teacher);
            TextViewBindingAdapter.setText(this.textCount, liveTitle);
            this.layoutProgress.setVisibility(materialVisibility);
            this.textSign.setVisibility(schoolVisibility);
        }
        // The screen product image uses the default product drawable for both drawable arguments
        // and a 6.0F radius; each text view and badge is written in the same pass so the card
        // never mixes old and new products.
        if ((dirtyFlags & 0x14400L) != 0L) {
            this.layoutCenter.setVisibility(screenProductVisibility);
            ImageView screenProductImage = this.imageMute;
            GlideBindingAdapter.loadRoundedImage(screenProductImage, screenOssUrl,
                    AppCompatResources.getDrawable(screenProductImage.getContext(), R.drawable.live_icon_product_def),
                    AppCompatResources.getDrawable(this.imageMute.getContext(), R.drawable.live_icon_product_def), 6.0F, true);
            TextViewBindingAdapter.setText(this.textTag, screenIndexText);
            TextViewBindingAdapter.setText(this.textUser, screenProductText);
            this.textPrize.setVisibility(screenMsjVisibility);
            TextViewBindingAdapter.setText(this.textSeller, screenPriceText);
            TextViewBindingAdapter.setText(this.textLimit, screenJmLabelText);
            this.textLimit.setVisibility(screenJmVisibility);
            TextViewBindingAdapter.setText(this.textGift, screenLabelText);
            TextViewBindingAdapter.setText(this.textOnline, screenYjjmText);
            this.textOnline.setVisibility(screenYjjmVisibility);
        }
        // Same layout as the screen card, but fed by currentProduct and targeting the floating
        // layout's views.
        if ((dirtyFlags & 0x14008L) != 0L) {
            this.layoutFloat.setVisibility(currentProductVisibility);
            ImageView currentProductImage = this.imageFlag;
            GlideBindingAdapter.loadRoundedImage(currentProductImage, currentOssUrl,
                    AppCompatResources.getDrawable(currentProductImage.getContext(), R.drawable.live_icon_product_def),
                    AppCompatResources.getDrawable(this.imageFlag.getContext(), R.drawable.live_icon_product_def), 6.0F, true);
            TextViewBindingAdapter.setText(this.textRank, currentIndexText);
            TextViewBindingAdapter.setText(this.textNotice, currentProductText);
            this.textSales.setVisibility(currentMsjVisibility);
            TextViewBindingAdapter.setText(this.textFollow, currentPriceText);
            TextViewBindingAdapter.setText(this.textCoupon, currentJmLabelText);
            this.textCoupon.setVisibility(currentJmVisibility);
            TextViewBindingAdapter.setText(this.textRoom, currentLabelText);
            TextViewBindingAdapter.setText(this.textCost, currentYjjmText);
            this.textCost.setVisibility(currentYjjmVisibility);
        }
        // Guarded by 0x15000, the same mask that decided whether reportDrawable is kept, so a
        // change to reportActive or the view model reapplies the icon.
        if (reportDrawableFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageGift, reportDrawable);
        }
        // The count icon and the count text share one visibility, so both hide when the count is
        // 0.
        if ((dirtyFlags & 0x14001L) != 0L) {
            this.imageIcon.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.textTime, countText);
            this.textTime.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x14100L) != 0L) {
            this.imageAvatar.setVisibility(avatarVisibility);
        }
        // The promotion image uses a 1.0F radius, unlike the product cards, and the sticky bottom
        // layout follows the activity switch's visibility.
        if ((dirtyFlags & 0x12000L) != 0L) {
            ImageView promotionImage = this.imageCheck;
            GlideBindingAdapter.loadRoundedImage(promotionImage, promotionUrl,
                    AppCompatResources.getDrawable(promotionImage.getContext(), R.drawable.live_icon_product_def),
                    AppCompatResources.getDrawable(this.imageCheck.getContext(), R.drawable.live_icon_product_def), 1.0F, true);
            this.stickyLayoutBottom.setVisibility(promotionVisibility);
        }
        // The hint text follows only hint and view model changes, while its visibility below also
        // needs the live detail, so the two writes use different masks.
        if ((dirtyFlags & 0x14004L) != 0L) {
            TextViewBindingAdapter.setText(this.textHint, hintText);
        }
        if ((dirtyFlags & 0x1c004L) != 0L) {
            this.textHint.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x1d000L) != 0L) {
            this.textStatus.setVisibility(statusVisibility);
        }
        // Each remaining text view has its own mask, so a change to one observable rewrites only
        // its own view.
        if ((dirtyFlags & 0x14080L) != 0L) {
            TextViewBindingAdapter.setText(this.lanribexCountText, lanribexCountValue);
        }
        if ((dirtyFlags & 0x14800L) != 0L) {
            TextViewBindingAdapter.setText(this.tradeCountText, tradeCountValue);
        }
        if ((dirtyFlags & 0x14002L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, nameValue);
        }
        if ((dirtyFlags & 0x14040L) != 0L) {
            TextViewBindingAdapter.setText(this.goodsText, titleValue);
        }
        if ((dirtyFlags & 0x14010L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, labelValue);
        }
        if ((dirtyFlags & 0x14020L) != 0L) {
            TextViewBindingAdapter.setText(this.textSign, learnCountText);
        }
        if ((dirtyFlags & 0x14200L) != 0L) {
            TextViewBindingAdapter.setText(this.textFans, watchCountText);
        }
    }
    /**
     * Shared by every clickable view except imageClose; onViewClick receives the clicked view,
     * which is how one listener serves many views.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel value;
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings assign a null listener
            // directly, clearing the views' click handlers instead of leaving a holder with no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onViewClick(view);
        }
    }
    /**
     * Same holder shape as above but forwards to onCloseClick; only imageClose is given this
     * listener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel value;
        public OnClickListenerImpl1 setValue(com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCloseClick(view);
        }
    }
    // pending rebind bits; both start fully set so the first pass binds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Counts toward hasPendingBindings until the constructor's invalidateAll sets it to zero;
     * executeBindings also zeroes it on every pass.
     */
    private  long mDirtyFlagsHigh = 0xffffffffffffffffL;
}
