/*
 * Binds one detail header item's views to a YouxueDetailVH_TopDetail holder and an Integer
 * position. The holder exposes three observables: an expanded flag, a page-indicator string and a
 * detail entity. The setters and observable callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings later reads those bits to decide which values to recompute and which
 * views to update. The holder is also the target of the click listener on actionLayout.
 */
package com.prirofen.akapp.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBindingAdapter;
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailEntity;
import com.prirofen.akapp.business.youxue.detail.model.YouxueLiveEntity;
import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity;
import com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_TopDetail;
import com.normenia.android.library.glide.GlideBindingAdapter;

import java.util.ArrayList;

/**
 * Each observable, the two variables and a full invalidation owns one low bit of dirtyFlags: 0x1
 * expand, 0x2 description, 0x4 entity, 0x8 position, 0x10 topDetail and 0x20 everything. Higher
 * bits are set only on the local copy inside executeBindings, to record which side of a condition
 * was taken.
 */
public class YxItemDetailTopDetailBindingImpl extends YxItemDetailTopDetailBinding  {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can place them at
     * fixed slots of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 37 to 49 come after the slots used by bound views, and the constructor's casts
        // read those exact indices; changing one here without the cast breaks the mapping.
        sViewsWithIds.put(R.id.statusCollapsLayout, 37);
        sViewsWithIds.put(R.id.topViewPager, 38);
        sViewsWithIds.put(R.id.youxueDesc, 39);
        sViewsWithIds.put(R.id.avatar_loop_view, 40);
        sViewsWithIds.put(R.id.ll_copy_root, 41);
        sViewsWithIds.put(R.id.tv_copy_header_desc, 42);
        sViewsWithIds.put(R.id.youxueTalentNames, 43);
        sViewsWithIds.put(R.id.youxueTalentsList, 44);
        sViewsWithIds.put(R.id.youxueBrandNames, 45);
        sViewsWithIds.put(R.id.youxueTopDetailBrands, 46);
        sViewsWithIds.put(R.id.youxueLiveTitle, 47);
        sViewsWithIds.put(R.id.youxueLiveAtomsphere, 48);
        sViewsWithIds.put(R.id.youxueLiveImageList, 49);
    }
    // views
    @NonNull
    private final android.widget.TextView contentText;
    @NonNull
    private final android.widget.LinearLayout numLayout;
    @NonNull
    private final android.widget.TextView joinTravelText;
    @NonNull
    private final android.widget.LinearLayout audienceLayout;
    @NonNull
    private final android.widget.TextView audienceNumText;
    @NonNull
    private final android.widget.TextView studytourDescText;
    @NonNull
    private final android.widget.TextView memberNumText;
    @NonNull
    private final android.widget.TextView brandNumText;
    @NonNull
    private final android.widget.TextView liveCountView;
    @NonNull
    private final com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView livingView;
    @NonNull
    private final android.widget.ImageView liveIconView;
    @NonNull
    private final android.widget.ImageView playbackIconView;
    @NonNull
    private final android.widget.TextView descText;
    @NonNull
    private final android.widget.TextView seeLiveText;
    @NonNull
    private final android.view.View firstDivider;
    @NonNull
    private final android.view.View secondDivider;
    @NonNull
    private final android.widget.ImageView arrowImage;
    @NonNull
    private final android.widget.TextView talentsHint;
    @NonNull
    private final android.widget.TextView startTimeText;
    @NonNull
    private final android.widget.TextView studytourTitleText;
    // listeners
    private OnClickListenerImpl clickListener;

    // dirty flag
    private  long dirtyFlags = -1L;

    /**
     * Finds up to 50 views under root in one pass and hands them to the private constructor as an
     * array indexed by slot.
     */
    public YxItemDetailTopDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type; an index that doesn't match the layout fails with a
     * ClassCastException here.
     */
    private YxItemDetailTopDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding can listen to, matching local
        // field ids 0 to 2 in onFieldChange and updateRegistration. The casts must follow the base
        // class constructor's parameter order.
        super(bindingComponent, root, 3
            , (com.prirofen.akapp.business.youxue.detail.view.YXDetailAvatarLoopVIew) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (com.bridalix.android.library.kit.widget.StatusBarFillView) bindings[37]
            , (androidx.viewpager.widget.ViewPager) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[48]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[10]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            );
        // Views that only this implementation writes to are kept as private fields here; the rest
        // are fields of the base class filled by the super call.
        this.contentText = (android.widget.TextView) bindings[1];
        // Clears the tag that marks the view as a binding target, so the view's tag is free once
        // binding has taken it over.
        this.contentText.setTag(null);
        this.numLayout = (android.widget.LinearLayout) bindings[12];
        this.numLayout.setTag(null);
        this.joinTravelText = (android.widget.TextView) bindings[13];
        this.joinTravelText.setTag(null);
        this.audienceLayout = (android.widget.LinearLayout) bindings[14];
        this.audienceLayout.setTag(null);
        this.audienceNumText = (android.widget.TextView) bindings[15];
        this.audienceNumText.setTag(null);
        this.studytourDescText = (android.widget.TextView) bindings[16];
        this.studytourDescText.setTag(null);
        this.memberNumText = (android.widget.TextView) bindings[18];
        this.memberNumText.setTag(null);
        this.brandNumText = (android.widget.TextView) bindings[21];
        this.brandNumText.setTag(null);
        this.liveCountView = (android.widget.TextView) bindings[23];
        this.liveCountView.setTag(null);
        this.livingView = (com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView) bindings[27];
        this.livingView.setTag(null);
        this.liveIconView = (android.widget.ImageView) bindings[28];
        this.liveIconView.setTag(null);
        this.playbackIconView = (android.widget.ImageView) bindings[29];
        this.playbackIconView.setTag(null);
        this.descText = (android.widget.TextView) bindings[32];
        this.descText.setTag(null);
        this.seeLiveText = (android.widget.TextView) bindings[33];
        this.seeLiveText.setTag(null);
        this.firstDivider = (android.view.View) bindings[35];
        this.firstDivider.setTag(null);
        this.secondDivider = (android.view.View) bindings[36];
        this.secondDivider.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[4];
        this.arrowImage.setTag(null);
        this.talentsHint = (android.widget.TextView) bindings[5];
        this.talentsHint.setTag(null);
        this.startTimeText = (android.widget.TextView) bindings[6];
        this.startTimeText.setTag(null);
        this.studytourTitleText = (android.widget.TextView) bindings[8];
        this.studytourTitleText.setTag(null);
        // Clears binding tags on the views the base class holds, in the same way as the private
        // ones above.
        this.headerLayout.setTag(null);
        this.coverImage.setTag(null);
        this.divider.setTag(null);
        this.talentLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.timeText.setTag(null);
        this.avatarImage.setTag(null);
        this.countText.setTag(null);
        this.footerLayout.setTag(null);
        this.shareText.setTag(null);
        this.actionLayout.setTag(null);
        this.cardLayout.setTag(null);
        this.cardView.setTag(null);
        this.playIcon.setTag(null);
        this.priceText.setTag(null);
        this.originPriceText.setTag(null);
        this.buyText.setTag(null);
        // Attaches this binding to the root view so it can later be found again from the view.
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial values even before any
        // variable is set.
        invalidateAll();
    }

    /**
     * Marks every binding expression as stale and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x20 is part of every mask executeBindings
                // tests (0x28, 0x30, 0x31, 0x32, 0x34 and 0x37). Any bits already pending are
                // therefore covered anyway.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or observable change until the next executeBindings clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry used when variables are set by id; returns false for any id this layout does
     * not declare, so callers can tell it was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 and 67 are the same ids this class passes to notifyPropertyChanged in setPosition and
        // setTopDetail.
        if (34 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (67 == variableId) {
            setTopDetail((com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_TopDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the 0x8 bit is set, so the next pass updates just the margin of audienceNumText. For
     * example 0x8 & 0x37 is zero, so no entity or text work is redone.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // A null Integer is allowed; executeBindings unboxes it to 0.
        this.mPosition = Position;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        // Queues executeBindings instead of running it now, so several setter calls before the
        // next frame collapse into one pass.
        super.requestRebind();
    }
    /**
     * Setting a new holder sets 0x10, which is part of the 0x31, 0x32, 0x34 and 0x30 masks. All
     * three observables are therefore read again and re-registered against the new holder, and the
     * click listener is retargeted.
     */
    @Override
    public void setTopDetail(@Nullable com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_TopDetail TopDetail) {
        this.mTopDetail = TopDetail;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the index passed to
     * updateRegistration in executeBindings. Returning true requests a rebind, while false leaves
     * the bindings untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onExpandChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onDescChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onEntityChanged((androidx.databinding.ObservableField<com.prirofen.akapp.business.youxue.detail.model.YouxueDetailEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is treated as a change of this observable's value; other ids return false and
     * cause no rebind.
     */
    private boolean onExpandChanged(androidx.databinding.ObservableBoolean ExpandChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onExpandChanged, for the page-indicator string; sets 0x2 so only the
     * contentText block reruns.
     */
    private boolean onDescChanged(androidx.databinding.ObservableField<java.lang.String> DescChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the entity field; sets 0x4, which reruns the whole entity-driven block and
     * every view update under the 0x34 mask.
     */
    private boolean onEntityChanged(androidx.databinding.ObservableField<com.prirofen.akapp.business.youxue.detail.model.YouxueDetailEntity> EntityChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy so the branch bits ORed in below never reach the shared field.
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock. A change that arrives while this pass runs
            // then sets a bit in the cleared field and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer position = this.mPosition;
        YouxueDetailVH_TopDetail topDetail = this.mTopDetail;
        // Defaults used when a source is null or its block is skipped: 0 counts, false flags, null
        // strings and 0 (View.VISIBLE) visibilities.
        int positionValue = 0;
        String expandText = null;
        Drawable expandDrawable = null;
        String topDesc = null;
        int topDescVisibility = 0;
        YouxueDetailEntity entity = null;
        String addressDesc = null;
        ArrayList<YouxueTalentEntity> memberList = null;
        String startTime = null;
        int talentsNum = 0;
        String startDay = null;
        String studytourLogo = null;
        boolean trailer = false;
        boolean trailerForDivider = false;
        String studytourDesc = null;
        String studytourTitle = null;
        boolean noMaterial = false;
        boolean hasMemberList = false;
        boolean noTalents = false;
        boolean hasTalents = false;
        int ingVisibility = 0;
        int reviewVisibility = 0;
        String memberNumString = null;
        String brandNumString = null;
        int trailerVisibility = 0;
        int notTrailerVisibility = 0;
        int liveFlagVisibility = 0;
        int notTrailerDividerVisibility = 0;
        String liveTitle = null;
        String liveDesc = null;
        String liveTip = null;
        String liveLogo = null;
        boolean living = false;
        int liveVisibility = 0;
        int brandsVisibility = 0;
        String seeLiveString = null;
        int playbackVisibility = 0;
        int liveTipVisibility = 0;
        int liveTrailerVisibility = 0;
        int livingVisibility = 0;
        OnClickListenerImpl clickListenerValue = null;

        // 0x28 is the position bit or full invalidation; safeUnbox turns a null position into 0.
        if ((dirtyFlags & 0x28L) != 0) {
            positionValue = ViewDataBinding.safeUnbox(position);
        }

        // 0x37 covers every bit except position, so a position-only change skips all holder and
        // entity work.
        if ((dirtyFlags & 0x37L) != 0) {

            // For example, after invalidateAll the flags are 0x20 and 0x20 & 0x31 is nonzero, so
            // the expand text is computed even though the observable itself never fired.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean expand = null;
                if (topDetail != null) {
                    expand = topDetail.getExpanded();
                }
                // Registers this binding as listener on the observable under local id 0, so its
                // changes route to onExpandChanged. A null value removes any earlier registration,
                // for example when topDetail is cleared.
                updateRegistration(0, expand);

                boolean expanded = false;
                if (expand != null) {
                    expanded = expand.get();
                }
                // Records which branch of expanded was taken as high bits on the local copy;
                // nothing below reads these two pairs.
                if((dirtyFlags & 0x31L) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // Text and icon come from shareText's resources and context: expanded gives the
                // fold string and yx_ic_fold, otherwise the expand string and yx_ic_expand.
                expandText = shareText.getResources().getString(expanded ? R.string.yx_fold : R.string.yx_expand);
                expandDrawable = AppCompatResources.getDrawable(shareText.getContext(), expanded ? R.drawable.yx_ic_fold : R.drawable.yx_ic_expand);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> descField = null;
                if (topDetail != null) {
                    descField = topDetail.getPageIndicator();
                }
                // Local id 1 routes this field's changes to onDescChanged.
                updateRegistration(1, descField);

                if (descField != null) {
                    topDesc = descField.get();
                }

                // Both null and "" count as empty.
                boolean descIsEmpty = TextUtils.isEmpty(topDesc);
                if((dirtyFlags & 0x32L) != 0) {
                    if(descIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // The description view is hidden (GONE) when there is no text, so it takes no
                // space instead of leaving a blank line.
                topDescVisibility = descIsEmpty ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<YouxueDetailEntity> entityField = null;
                if (topDetail != null) {
                    entityField = topDetail.getDetailEntity();
                }
                // Local id 2 routes entity replacements to onEntityChanged; this observes only the
                // field itself, not changes made inside the entity.
                updateRegistration(2, entityField);

                if (entityField != null) {
                    entity = entityField.get();
                }

                int materialNum = 0;
                int talentsCount = 0;
                boolean ing = false;
                YouxueLiveEntity live = null;
                boolean review = false;
                int brandsNum = 0;
                boolean liveFlag = false;
                // With a null entity every derived value keeps its default, so for example
                // materialNum 0 makes noMaterial true and talentsCount 0 makes noTalents true.
                if (entity != null) {
                    addressDesc = entity._getAddressDesc();
                    materialNum = entity._materialNum();
                    memberList = entity.getMemberList();
                    talentsCount = entity._talentsNum();
                    ing = entity._isIng();
                    startTime = entity._formatStartTime();
                    live = entity.getLive();
                    // talentsNum and talentsCount both come from _talentsNum(); one drives the
                    // count texts and hasTalents, the other drives noTalents.
                    talentsNum = entity._talentsNum();
                    review = entity._isReview();
                    brandsNum = entity._brandsNum();
                    startDay = entity._formatStartDay();
                    studytourLogo = entity.getStudytourLogo();
                    trailer = entity._isTrailer();
                    liveFlag = entity.getLiveFlag();
                    // trailer and trailerForDivider hold the same _isTrailer() value. trailer
                    // drives the trailer-only views, talentsHint and showTalents;
                    // trailerForDivider drives the dividers, buyText and noLives.
                    trailerForDivider = entity._isTrailer();
                    studytourDesc = entity.getStudytourDesc();
                    studytourTitle = entity.getStudytourTitle();
                }
                // Each of these blocks stores the taken branch as a high bit on the local copy.
                // Bits 0x4000, 0x200000, 0x800000000, 0x20000000000, 0x40000000000 and 0x2000 are
                // read after this block to decide whether a lazy value must be computed.
                if((dirtyFlags & 0x34L) != 0) {
                    if(ing) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(review) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(trailer) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(liveFlag) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(trailerForDivider) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x4000000000000L;
                    }
                }

                noMaterial = materialNum == 0;
                hasMemberList = memberList != null;
                noTalents = talentsCount == 0;
                ingVisibility = ing ? View.VISIBLE : View.GONE;
                boolean hasLive = live != null;
                // Formats the talent count into yx_num_brackets, for example talentsNum 3 becomes
                // that string formatted with 3; brandNumString below uses the same format with
                // brandsNum.
                memberNumString = memberNumText.getResources().getString(R.string.yx_num_brackets, Integer.valueOf(talentsNum));
                // A negative count is treated like zero here, but noTalents tests only == 0, so
                // the two can disagree for negative values.
                hasTalents = talentsNum > 0;
                reviewVisibility = review ? View.VISIBLE : View.GONE;
                boolean hasBrands = brandsNum > 0;
                brandNumString = brandNumText.getResources().getString(R.string.yx_num_brackets, Integer.valueOf(brandsNum));
                trailerVisibility = trailer ? View.VISIBLE : View.GONE;
                // notTrailerVisibility is the exact inverse of trailerVisibility, so countText and
                // actionLayout show only for non-trailers while arrowImage, talentsHint,
                // startTimeText and divider show only for trailers.
                notTrailerVisibility = trailer ? View.GONE : View.VISIBLE;
                liveFlagVisibility = liveFlag ? View.VISIBLE : View.GONE;
                notTrailerDividerVisibility = trailerForDivider ? View.GONE : View.VISIBLE;
                if((dirtyFlags & 0x34L) != 0) {
                    if(noMaterial) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(hasMemberList) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(noTalents) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(hasLive) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(hasTalents) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(hasBrands) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                boolean playback = false;
                boolean liveTrailer = false;
                // With no live entity the live title, description, tip and logo stay null, and
                // playback, liveTrailer and living stay false.
                if (live != null) {
                    liveTitle = live.getTitle();
                    liveDesc = live.getDesc();
                    liveTip = live._formatTip();
                    playback = live._isPlayback();
                    liveTrailer = live._isTrailer();
                    liveLogo = live.getLogo();
                    living = live._isLiving();
                }
                // These live-state branch bits are recorded but not read later in this method; the
                // visibilities below are derived from the booleans directly.
                if((dirtyFlags & 0x34L) != 0) {
                    if(playback) {
                            dirtyFlags |= 0x200000000000L;
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(liveTrailer) {
                            dirtyFlags |= 0x800000000000L;
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(living) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }

                liveVisibility = hasLive ? View.VISIBLE : View.GONE;
                brandsVisibility = hasBrands ? View.VISIBLE : View.GONE;
                // The button text is yx_see_live_review for a playback live and yx_see_live
                // otherwise.
                if (playback) {
                    seeLiveString = seeLiveText.getResources().getString(R.string.yx_see_live_review);
                }
                else {
                    seeLiveString = seeLiveText.getResources().getString(R.string.yx_see_live);
                }
                playbackVisibility = playback ? View.VISIBLE : View.GONE;
                // The tip text and the trailer icon are mutually exclusive: a trailer live hides
                // priceText and shows liveIconView.
                liveTipVisibility = liveTrailer ? View.GONE : View.VISIBLE;
                liveTrailerVisibility = liveTrailer ? View.VISIBLE : View.GONE;
                livingVisibility = living ? View.VISIBLE : View.GONE;
            }

            // The listener needs a holder to call, so with a null topDetail clickListenerValue
            // stays null and actionLayout's click handler is cleared below.
            if ((dirtyFlags & 0x30L) != 0 && topDetail != null) {
                // One listener instance is kept per binding and only retargeted on later passes.
                if (this.clickListener == null) {
                    this.clickListener = new OnClickListenerImpl();
                }
                clickListenerValue = this.clickListener.setValue(topDetail);
            }
        }

        // a trailer always counts as having no lives
        boolean noLives = false;
        // 0x4000 was set only when trailerForDivider is false, so _livesNum() is read only for
        // non-trailers. For example, a non-trailer with zero lives gets noLives true and
        // talentLayout GONE.
        if ((dirtyFlags & 0x4000L) != 0) {
            noLives = (entity != null ? entity._livesNum() : 0) == 0;
        }
        String joinTravelString = null;
        // Only when talentsNum > 0 (bit 0x200000) is the count formatted; the zero case is
        // replaced further down.
        if ((dirtyFlags & 0x200000L) != 0) {
            joinTravelString = joinTravelText.getResources().getString(R.string.yx_audience_join_travel, Integer.valueOf(talentsNum));
        }
        String audienceString = null;
        // Bit 0x40000000000 means talentsCount is not zero; the zero case gets the travelling text
        // below.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            audienceString = audienceNumText.getResources().getString(R.string.yx_audience_num, Integer.valueOf(talentsNum));
        }
        boolean showTalents = false;
        // Read only for trailers (bit 0x800000000); non-trailers are forced to false below.
        if ((dirtyFlags & 0x800000000L) != 0) {
            showTalents = !(entity != null ? entity._isNoTalents() : false);
        }
        boolean singleLive = false;
        // Bit 0x20000000000 means materialNum is 0; only then is the live number compared with 1.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            singleLive = (entity != null ? entity.getLiveNum() : 0) == 1;
        }
        boolean moreMembers = false;
        // Bit 0x2000 means memberList is non-null; more than 4 members shows shareText. For
        // example 5 members gives VISIBLE and 4 gives GONE.
        if ((dirtyFlags & 0x2000L) != 0) {
            int memberCount = 0;
            if (memberList != null) {
                memberCount = memberList.size();
            }
            moreMembers = memberCount > 4;
        }

        int moreMembersVisibility = 0;
        int noLivesVisibility = 0;
        int talentsVisibility = 0;
        int singleLiveVisibility = 0;
        // Applies the other side of each lazy condition above, which the earlier steps left at
        // false or null.
        if ((dirtyFlags & 0x34L) != 0) {
            if (!hasMemberList) {
                moreMembers = false;
            }
            // Overrides noLives for trailers, since the _livesNum() check above ran only for
            // non-trailers.
            if (trailerForDivider) {
                noLives = true;
            }
            if (!hasTalents) {
                // For example talentsNum 0 shows yx_audience_join_travel_no_num, while talentsNum
                // 5 shows yx_audience_join_travel formatted with 5.
                joinTravelString = joinTravelText.getResources().getString(R.string.yx_audience_join_travel_no_num);
            }
            if (!trailer) {
                showTalents = false;
            }
            // Outside the noMaterial case singleLive is false, so liveCountView stays VISIBLE. For
            // example materialNum 0 with liveNum 1 gives GONE, and materialNum 2 gives VISIBLE.
            if (!noMaterial) {
                singleLive = false;
            }
            if (noTalents) {
                audienceString = audienceNumText.getResources().getString(R.string.yx_audience_traveling);
            }
            // The branch bits recorded from here on are not read later in this pass.
            if((dirtyFlags & 0x34L) != 0) {
                if(moreMembers) {
                        dirtyFlags |= 0x80000000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000000L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(noLives) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(showTalents) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(singleLive) {
                        dirtyFlags |= 0x20000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000000L;
                }
            }
            moreMembersVisibility = moreMembers ? View.VISIBLE : View.GONE;
            // Inverted mapping: noLives true hides talentLayout; likewise singleLive true hides
            // liveCountView.
            noLivesVisibility = noLives ? View.GONE : View.VISIBLE;
            talentsVisibility = showTalents ? View.VISIBLE : View.GONE;
            singleLiveVisibility = singleLive ? View.GONE : View.VISIBLE;
        }
        else {
            joinTravelString = null;
            audienceString = null;
        }

        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // Updates only on description or full changes, leaving the entity-driven views alone.
            TextViewBindingAdapter.setText(this.contentText, topDesc);
            this.contentText.setVisibility(topDescVisibility);
        }
        // Every entity-derived value is written in one block, so a new entity refreshes all of
        // these views together, and a null entity resets them to the defaults traced above.
        if ((dirtyFlags & 0x34L) != 0) {
            this.numLayout.setVisibility(reviewVisibility);
            TextViewBindingAdapter.setText(this.joinTravelText, joinTravelString);
            this.audienceLayout.setVisibility(ingVisibility);
            TextViewBindingAdapter.setText(this.audienceNumText, audienceString);
            TextViewBindingAdapter.setText(this.studytourDescText, studytourDesc);
            TextViewBindingAdapter.setText(this.memberNumText, memberNumString);
            TextViewBindingAdapter.setText(this.brandNumText, brandNumString);
            this.liveCountView.setVisibility(singleLiveVisibility);
            this.livingView.setVisibility(livingVisibility);
            // The animator gets the raw living flag in addition to its visibility.
            this.livingView.setPlayStatus(living);
            this.liveIconView.setVisibility(liveTrailerVisibility);
            this.playbackIconView.setVisibility(playbackVisibility);
            TextViewBindingAdapter.setText(this.descText, liveDesc);
            TextViewBindingAdapter.setText(this.seeLiveText, seeLiveString);
            this.firstDivider.setVisibility(notTrailerDividerVisibility);
            this.secondDivider.setVisibility(notTrailerDividerVisibility);
            this.arrowImage.setVisibility(trailerVisibility);
            this.talentsHint.setVisibility(trailerVisibility);
            TextViewBindingAdapter.setText(this.startTimeText, startTime);
            this.startTimeText.setVisibility(trailerVisibility);
            TextViewBindingAdapter.setText(this.studytourTitleText, studytourTitle);
            this.headerLayout.setVisibility(brandsVisibility);
            this.coverImage.setVisibility(livingVisibility);
            this.divider.setVisibility(trailerVisibility);
            this.talentLayout.setVisibility(noLivesVisibility);
            this.badgeImage.setVisibility(liveFlagVisibility);
            TextViewBindingAdapter.setText(this.timeText, addressDesc);
            // Loads the logo with Glide through the shared adapter; placeholder and error both use
            // the yx_color_failed colour drawable.
            GlideBindingAdapter.loadImage(this.avatarImage, studytourLogo, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.avatarImage, R.color.yx_color_failed)), Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.avatarImage, R.color.yx_color_failed)), false);
            TextViewBindingAdapter.setText(this.countText, startDay);
            this.countText.setVisibility(notTrailerVisibility);
            this.footerLayout.setVisibility(talentsVisibility);
            // shareText's visibility comes from the entity's member count, while its text and icon
            // come from the expand state under 0x31 below.
            this.shareText.setVisibility(moreMembersVisibility);
            this.actionLayout.setVisibility(notTrailerVisibility);
            this.cardView.setVisibility(liveVisibility);
            GlideBindingAdapter.loadImage(this.playIcon, liveLogo, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.playIcon, R.color.yx_color_failed)), Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.playIcon, R.color.yx_color_failed)), false);
            TextViewBindingAdapter.setText(this.priceText, liveTip);
            this.priceText.setVisibility(liveTipVisibility);
            TextViewBindingAdapter.setText(this.originPriceText, liveTitle);
            this.buyText.setVisibility(notTrailerDividerVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The unboxed position is used as audienceNumText's start margin, for example position
            // 0 or a null position gives a margin of 0.
            YXBindingAdapter.setViewMarginStart(this.audienceNumText, positionValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.shareText, expandDrawable);
            TextViewBindingAdapter.setText(this.shareText, expandText);
        }
        // Also runs on full invalidation, so the listener is reattached, or cleared when topDetail
        // is null, on the first bind.
        if ((dirtyFlags & 0x30L) != 0) {
            this.actionLayout.setOnClickListener(clickListenerValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_TopDetail value;
        /**
         * Returns null for a null holder, so the caller attaches no listener instead of one that
         * would call into null.
         */
        public OnClickListenerImpl setValue(com.prirofen.akapp.business.youxue.detail.view.YouxueDetailVH_TopDetail value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder most recently passed to setValue; the
            // listener is only attached when that holder was non-null.
            this.value.showTalentsDialog(arg0);
        }
    }
}
// flag mapping
//     flag 0 (0x1L): topDetail.getExpanded()
//     flag 1 (0x2L): topDetail.getPageIndicator()
//     flag 2 (0x4L): topDetail.getDetailEntity()
//     flag 3 (0x8L): position
//     flag 4 (0x10L): topDetail
//     flag 5 (0x20L): invalidate all
//     flag 6 (0x40L): TextUtils.isEmpty(desc) is false
//     flag 7 (0x80L): TextUtils.isEmpty(desc) is true
// flag mapping end
