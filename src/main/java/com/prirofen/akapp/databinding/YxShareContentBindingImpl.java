/*
 * Builds a share card for a forwarded study-tour entry from a YXForwardEntity. It fills in text
 * fields, loads pictures and avatars with Glide, and sets the visibility of the picture, video,
 * focus and member rows. It also picks a label, background, status colour and audience line that
 * depend on status. setForwardEntity or invalidateAll sets a low dirty bit and requests a rebind.
 * Later, executeBindings takes a snapshot of those bits, reads the entity once, and derives extra
 * branch bits that decide which resources and strings get computed. All view writes happen in one
 * final block guarded by the mask 0x3, and the dirty word shared by setter and pass is only
 * touched under the object's lock.
 */
package com.prirofen.akapp.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardInfoEntity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.normenia.android.library.glide.GlideBindingAdapter;

import java.util.ArrayList;

/**
 * Status selects one of three presentations. Status 2 gives the notice label, background, colour
 * and trailer audience text. Status 3 gives the live variants. Any other value, including 0 when
 * the entity is null, gives the replay label with the review audience text.
 */
public class YxShareContentBindingImpl extends YxShareContentBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this card.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that carry an id but no binding expression. Each gets a slot in the bindings array
     * from 28 to 36, after slots 0 to 27, which hold the views that receive bound values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These slot numbers must match the indices the private constructor casts. For example,
        // slot 29 becomes the first view argument to the superclass and slot 28 the fourth.
        sViewsWithIds.put(R.id.id_cl_user_item, 28);
        sViewsWithIds.put(R.id.id_cl_content, 29);
        sViewsWithIds.put(R.id.id_ll_right, 30);
        sViewsWithIds.put(R.id.id_ll_more_left, 31);
        sViewsWithIds.put(R.id.id_ll_more_right, 32);
        sViewsWithIds.put(R.id.id_txt_poster_hint, 33);
        sViewsWithIds.put(R.id.id_img_qr, 34);
        sViewsWithIds.put(R.id.id_img_line, 35);
        sViewsWithIds.put(R.id.id_img_prompt, 36);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Visible when the entity reports four pictures or more pictures, GONE otherwise.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mediaLayout;
    /**
     * Shows the attachment count string; its visibility follows only _isMorePic.
     */
    @NonNull
    private final android.widget.TextView picNumText;
    /**
     * Visible only when _isVideo is true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout videoLayout;
    /**
     * Loads the first picture URL, the same URL that pic1Image and pic1Thumb use.
     */
    @NonNull
    private final android.widget.ImageView coverImage;
    /**
     * Receives the notice, live or replay label drawable according to status.
     */
    @NonNull
    private final android.widget.ImageView labelImage;
    /**
     * Shows the forwarder name from the forward info, or null text when that info is absent.
     */
    @NonNull
    private final android.widget.TextView forwarderNameText;
    /**
     * Receives one of three audience strings chosen by status, each formatted with
     * focusMemberCount.
     */
    @NonNull
    private final android.widget.TextView audienceCountText;

    /**
     * mapBindings walks the inflated root and fills a 37-slot array: the 28 views with bound
     * values plus the 9 id-only views listed in sViewsWithIds.
     */
    public YxShareContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the mapped views to the superclass in the order its constructor declares them, not in
     * slot order. The leading 0 is the number of observable local fields, which fits the empty
     * onFieldChange.
     */
    private YxShareContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[35]
            , (com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
        );
        // Every view that receives a bound value has its tag cleared once mapping has located it;
        // the id-only views from sViewsWithIds are left as they are.
        this.threePicLayout.setTag(null);
        this.focusLayout.setTag(null);
        this.pic1Image.setTag(null);
        this.pic2Image.setTag(null);
        this.pic3Image.setTag(null);
        this.forwarderAvatarImage.setTag(null);
        this.studytourLogoImage.setTag(null);
        this.memberAvatar1Image.setTag(null);
        this.memberAvatar2Image.setTag(null);
        this.memberAvatar3Image.setTag(null);
        this.pic1Thumb.setTag(null);
        this.pic2Thumb.setTag(null);
        this.pic3Thumb.setTag(null);
        this.pic4Thumb.setTag(null);
        this.backgroundLayout.setTag(null);
        this.addressText.setTag(null);
        this.studytourTitleText.setTag(null);
        this.timeText.setTag(null);
        this.studytourDescText.setTag(null);
        this.statusText.setTag(null);
        // Slot 0 is the inflated root layout itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mediaLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mediaLayout.setTag(null);
        this.picNumText = (android.widget.TextView) bindings[20];
        this.picNumText.setTag(null);
        this.videoLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        this.videoLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[22];
        this.coverImage.setTag(null);
        this.labelImage = (android.widget.ImageView) bindings[24];
        this.labelImage.setTag(null);
        this.forwarderNameText = (android.widget.TextView) bindings[27];
        this.forwarderNameText.setTag(null);
        this.audienceCountText = (android.widget.TextView) bindings[9];
        this.audienceCountText.setTag(null);
        // Stores this binding on the root view. invalidateAll then replaces the all-ones start
        // value with bit 0x2, so the first pass binds everything.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. Bit 0x2 together with bit 0x1 from
                // setForwardEntity forms the mask 0x3 that gates every entity read and every view
                // write in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, derived branch bits included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 13, the forward entity, is accepted. Any other id leaves the binding
        // unchanged and returns false. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setForwardEntity((com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForwardEntity(@Nullable com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardEntity ForwardEntity) {
        // The reference is stored before the dirty bit is set, so the pass requested below reads
        // the new entity.
        this.mForwardEntity = ForwardEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of variable 13 on this binding are told before the rebind is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never marks anything dirty here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock. A setter call during this
        // pass then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YXForwardEntity forwardEntity = mForwardEntity;
        // Bit 0x1 means the entity was replaced and 0x2 means everything was invalidated. Without
        // either bit, nothing is read from the entity and no view is written.
        long entityDirtyFlags = dirtyFlags & 0x3L;
        // These defaults are what the views get for a null entity: null text and URLs, false
        // flags, and count and status of 0.
        String forwardEntityStudytourDesc = null;
        int forwardEntityFocusMemberCount = 0;
        String forwardEntityForwardInfoForwardHeadPic = null;
        String forwardEntityForwardInfoForwarderName = null;
        String forwardEntity_getMemberAvatar3 = null;
        String forwardEntity_formatStartTime = null;
        String forwardEntity_getPicUrl3 = null;
        String forwardEntity_getStatusDesc = null;
        String forwardEntityStudytourTitle = null;
        boolean forwardEntity_isFourPic = false;
        String forwardEntity_getPicUrl2 = null;
        String forwardEntityStudytourLogo = null;
        String forwardEntity_getMemberAvatar1 = null;
        String forwardEntity_getAddress = null;
        int forwardEntityStatus = 0;
        String forwardEntity_getPicUrl4 = null;
        String forwardEntity_getMemberAvatar2 = null;
        String forwardEntity_getPicUrl1 = null;
        String picNumString = null;
        boolean isNotice = false;
        int threePicVisibility = 0;
        int focusVisibility = 0;
        int videoVisibility = 0;
        int morePicVisibility = 0;
        int memberAvatar1Visibility = 0;
        int memberAvatar2Visibility = 0;
        int memberAvatar3Visibility = 0;

        if (entityDirtyFlags != 0) {
            boolean forwardEntity_isVideo = false;
            boolean forwardEntity_isThreePic = false;
            boolean forwardEntity_isMorePic = false;
            YXForwardInfoEntity forwardEntityForwardInfo = null;
            ArrayList<YXMaterialAttachmentEntity> forwardEntity_attachmentList = null;

                // Each getter is read once here. A null entity keeps every default, so status 0
                // selects the replay branch and every visibility-driven view ends up GONE.
                if (forwardEntity != null) {
                    forwardEntity_formatStartTime = forwardEntity._formatStartTime();
                    forwardEntity_getMemberAvatar3 = forwardEntity._getMemberAvatar3();
                    forwardEntity_getPicUrl3 = forwardEntity._getPicUrl3();
                    forwardEntity_getStatusDesc = forwardEntity._getStatusDesc();
                    forwardEntity_isVideo = forwardEntity._isVideo();
                    forwardEntityStudytourDesc = forwardEntity.studytourDesc;
                    forwardEntityStudytourTitle = forwardEntity.studytourTitle;
                    forwardEntity_isFourPic = forwardEntity._isFourPic();
                    forwardEntityForwardInfo = forwardEntity.getForwardInfo();
                    forwardEntityStudytourLogo = forwardEntity.studytourLogo;
                    forwardEntity_attachmentList = forwardEntity._attachmentList;
                    forwardEntityFocusMemberCount = forwardEntity.focusMemberCount;
                    forwardEntity_getPicUrl2 = forwardEntity._getPicUrl2();
                    forwardEntity_getMemberAvatar1 = forwardEntity._getMemberAvatar1();
                    forwardEntity_getAddress = forwardEntity._getAddress();
                    forwardEntity_isThreePic = forwardEntity._isThreePic();
                    forwardEntity_getPicUrl4 = forwardEntity._getPicUrl4();
                    forwardEntity_getMemberAvatar2 = forwardEntity._getMemberAvatar2();
                    forwardEntity_isMorePic = forwardEntity._isMorePic();
                    forwardEntityStatus = forwardEntity.status;
                    forwardEntity_getPicUrl1 = forwardEntity._getPicUrl1();
                }
            // Each pair records, as one of two branch bits, which side a boolean took. Later
            // blocks test such bits so that only the branch actually taken is computed.
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntity_isVideo) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntity_isFourPic) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntity_isThreePic) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntity_isMorePic) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            boolean forwardEntity_getMemberAvatar3IsEmpty = TextUtils.isEmpty(forwardEntity_getMemberAvatar3);
            videoVisibility = forwardEntity_isVideo ? View.VISIBLE : View.GONE;
            // A member count of 0 or below hides the focus layout.
            boolean hasFocusMembers = forwardEntityFocusMemberCount > 0;
            boolean forwardEntity_getMemberAvatar1IsEmpty = TextUtils.isEmpty(forwardEntity_getMemberAvatar1);
            threePicVisibility = forwardEntity_isThreePic ? View.VISIBLE : View.GONE;
            boolean forwardEntity_getMemberAvatar2IsEmpty = TextUtils.isEmpty(forwardEntity_getMemberAvatar2);
            morePicVisibility = forwardEntity_isMorePic ? View.VISIBLE : View.GONE;
            // Status 2 is the notice state. It decides which of two sets of four branch bits is
            // set just below.
            isNotice = forwardEntityStatus == 2;

            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntity_getMemberAvatar3IsEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasFocusMembers) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntity_getMemberAvatar1IsEmpty) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntity_getMemberAvatar2IsEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Notice sets 0x8, 0x80, 0x2000 and 0x80000000. Any other status sets 0x4, 0x40,
                // 0x1000 and 0x40000000. The mask 0x40001044 tested later is exactly that second
                // set, so its block runs only outside notice.
                if(isNotice) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000000L;
                }
            }

            // A null forward info leaves both the forwarder avatar URL and the forwarder name
            // null.
            if (forwardEntityForwardInfo != null) {
                forwardEntityForwardInfoForwardHeadPic = forwardEntityForwardInfo.forwardHeadPic;
                forwardEntityForwardInfoForwarderName = forwardEntityForwardInfo.forwarderName;
            }

            // A null attachment list counts as 0. For example, a list of five attachments formats
            // yx_pic_num with 5.
            int attachmentCount = forwardEntity_attachmentList != null ? forwardEntity_attachmentList.size() : 0;
            // TextUtils.isEmpty treats null and an empty string alike, so a missing avatar URL
            // hides that avatar slot.
            memberAvatar3Visibility = forwardEntity_getMemberAvatar3IsEmpty ? View.GONE : View.VISIBLE;
            focusVisibility = hasFocusMembers ? View.VISIBLE : View.GONE;
            memberAvatar1Visibility = forwardEntity_getMemberAvatar1IsEmpty ? View.GONE : View.VISIBLE;
            memberAvatar2Visibility = forwardEntity_getMemberAvatar2IsEmpty ? View.GONE : View.VISIBLE;
            // The count string is built whenever the entity bits are set, even when picNumText
            // stays hidden.
            picNumString = picNumText.getResources().getString(R.string.yx_pic_num, Integer.valueOf(attachmentCount));
        }

        // label, background and status colour for states other than status 2
        boolean isLive = false;
        Drawable backgroundDrawable = null;
        int statusTextColor = 0;
        Drawable labelDrawable = null;
        // Entered only for states other than notice. Status 3 counts as live, and every other
        // value, including 0 from a null entity, counts as replay.
        if ((dirtyFlags & 0x40001044L) != 0) {
            isLive = forwardEntityStatus == 3;
            // Bit 0x40000000 stands for the non-notice audience text. isLive then picks 0x200 for
            // the live string or 0x100 for the review string, and the block tested with 0x300
            // formats that string.
            if ((dirtyFlags & 0x40000000L) != 0) {
                if (isLive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                dirtyFlags |= isLive ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                dirtyFlags |= isLive ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x4L) != 0) {
                dirtyFlags |= isLive ? 0x8000000L : 0x4000000L;
            }
            // Background, status colour and label are each resolved from resources as live or
            // replay. In the notice case they stay null or 0 here and are assigned further down.
            if ((dirtyFlags & 0x40L) != 0) {
                Context context;
                int backgroundId;
                if (isLive) {
                    context = backgroundLayout.getContext();
                    backgroundId = R.drawable.yx_shape_fff4f5_radius_6;
                }
                else {
                    context = backgroundLayout.getContext();
                    backgroundId = R.drawable.yx_shape_f9f0ff_radius_6;
                }
                backgroundDrawable = AppCompatResources.getDrawable(context, backgroundId);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (isLive) {
                    statusTextColor = ViewDataBinding.getColorFromResource(statusText, R.color.yx_color_FF1010);
                }
                else {
                    statusTextColor = ViewDataBinding.getColorFromResource(statusText, R.color.yx_color_A012FF);
                }
            }
            if ((dirtyFlags & 0x4L) != 0) {
                if (isLive) {
                    labelDrawable = AppCompatResources.getDrawable(labelImage.getContext(), R.drawable.yx_ic_label_live);
                }
                else {
                    labelDrawable = AppCompatResources.getDrawable(labelImage.getContext(), R.drawable.yx_ic_label_replay);
                }
            }
        }

        boolean showMediaLayout = false;
        String audienceTrailerText = null;
        // Mask 0x80010000 joins the notice bit with the not-four-pictures bit. A non-notice entity
        // with four pictures skips this block entirely.
        if ((dirtyFlags & 0x80010000L) != 0) {
            if ((dirtyFlags & 0x80000000L) != 0) {
                if (forwardEntity != null) {
                    forwardEntityFocusMemberCount = forwardEntity.focusMemberCount;
                }
                // Reached only for notice, which needs a non-null entity with status 2. For
                // example, 12 focus members format yx_audience_num_trailer with 12.
                audienceTrailerText = audienceCountText.getResources().getString(R.string.yx_audience_num_trailer, Integer.valueOf(forwardEntityFocusMemberCount));
            }
            // Without four pictures, the media layout can still show when _isMorePic is true. The
            // four-picture case is merged in at the next block.
            if ((dirtyFlags & 0x10000L) != 0 && forwardEntity != null) {
                showMediaLayout = forwardEntity._isMorePic();
            }
        }

        long bindDirtyFlags = dirtyFlags & 0x3L;
        int mediaLayoutVisibility;
        if (bindDirtyFlags != 0) {
            // Notice overrides the label, background and status colour. Outside notice, the live
            // or replay values resolved in the 0x40001044 block are kept.
            if (isNotice) {
                labelDrawable = AppCompatResources.getDrawable(labelImage.getContext(), R.drawable.yx_ic_label_notice);
            }
            if (isNotice) {
                backgroundDrawable = AppCompatResources.getDrawable(backgroundLayout.getContext(), R.drawable.yx_shape_fff4ea_radius_6);
            }
            if (isNotice) {
                statusTextColor = ViewDataBinding.getColorFromResource(statusText, R.color.yx_color_FF7E10);
            }
            // The media layout shows for four pictures or for more pictures. For example, four
            // pictures make it VISIBLE even when _isMorePic is false.
            if (forwardEntity_isFourPic) {
                showMediaLayout = true;
            }
            dirtyFlags |= showMediaLayout ? 0x8000L : 0x4000L;
            mediaLayoutVisibility = showMediaLayout ? View.VISIBLE : View.GONE;
        }
        else {
            // These values only matter if the write block runs, and it is skipped whenever
            // bindDirtyFlags is 0.
            mediaLayoutVisibility = 0;
            statusTextColor = 0;
            labelDrawable = null;
            backgroundDrawable = null;
        }

        String audienceLiveText = null;
        String audienceReviewText = null;
        // At most one of 0x200 and 0x100 is set, so at most one of the two audience strings is
        // formatted.
        if ((dirtyFlags & 0x300L) != 0) {
            if (forwardEntity != null) {
                forwardEntityFocusMemberCount = forwardEntity.focusMemberCount;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                audienceLiveText = audienceCountText.getResources().getString(R.string.yx_audience_num_ing, Integer.valueOf(forwardEntityFocusMemberCount));
            }
            if ((dirtyFlags & 0x100L) != 0) {
                audienceReviewText = audienceCountText.getResources().getString(R.string.yx_audience_num_review, Integer.valueOf(forwardEntityFocusMemberCount));
            }
        }

        // Chooses the audience line: notice uses the trailer string, live uses the ing string, and
        // other states use the review string. For example, status 3 with 40 members formats
        // yx_audience_num_ing with 40, and status 1 with 40 formats yx_audience_num_review.
        String audienceText = audienceReviewText;
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (isLive) {
                audienceText = audienceLiveText;
            }
        }
        else {
            audienceText = null;
        }
        // For notice, the trailer text replaces whatever the previous step picked.
        if (bindDirtyFlags != 0) {
            if (isNotice) {
                audienceText = audienceTrailerText;
            }
        }
        else {
            audienceText = null;
        }

        // Every view write is in this single block, after all derived values above are settled.
        if (bindDirtyFlags != 0) {
            this.threePicLayout.setVisibility(threePicVisibility);
            this.focusLayout.setVisibility(focusVisibility);

            // The single pictures, the four thumbnails and the cover all load with the same
            // default drawable passed twice and a 6.0f radius.
            GlideBindingAdapter.loadRoundedImage(this.pic1Image, forwardEntity_getPicUrl1, AppCompatResources.getDrawable(pic1Image.getContext(), R.drawable.home_page_default_img), AppCompatResources.getDrawable(pic1Image.getContext(), R.drawable.home_page_default_img), 6.0f, true);

            GlideBindingAdapter.loadRoundedImage(this.pic2Image, forwardEntity_getPicUrl2, AppCompatResources.getDrawable(pic2Image.getContext(), R.drawable.home_page_default_img), AppCompatResources.getDrawable(pic2Image.getContext(), R.drawable.home_page_default_img), 6.0f, true);

            GlideBindingAdapter.loadRoundedImage(this.pic3Image, forwardEntity_getPicUrl3, AppCompatResources.getDrawable(pic3Image.getContext(), R.drawable.home_page_default_img), AppCompatResources.getDrawable(pic3Image.getContext(), R.drawable.home_page_default_img), 6.0f, true);

            // A null head picture URL still goes to loadAvatar, with the default avatar drawable
            // passed twice.
            GlideBindingAdapter.loadAvatar(this.forwarderAvatarImage, forwardEntityForwardInfoForwardHeadPic
                        , AppCompatResources.getDrawable(forwarderAvatarImage.getContext(), R.drawable.friend_default_avatar)
                        , AppCompatResources.getDrawable(forwarderAvatarImage.getContext(), R.drawable.friend_default_avatar), false);

            GlideBindingAdapter.loadImage(this.studytourLogoImage, forwardEntityStudytourLogo, AppCompatResources.getDrawable(studytourLogoImage.getContext(), R.drawable.home_page_default_img), AppCompatResources.getDrawable(studytourLogoImage.getContext(), R.drawable.home_page_default_img), false);

            // Each member avatar's visibility is set before its load call, and the load call runs
            // even when the slot is GONE.
            this.memberAvatar1Image.setVisibility(memberAvatar1Visibility);

            GlideBindingAdapter.loadAvatar(this.memberAvatar1Image, forwardEntity_getMemberAvatar1
                        , AppCompatResources.getDrawable(memberAvatar1Image.getContext(), R.drawable.friend_default_avatar)
                        , AppCompatResources.getDrawable(memberAvatar1Image.getContext(), R.drawable.friend_default_avatar), false);

            this.memberAvatar2Image.setVisibility(memberAvatar2Visibility);

            GlideBindingAdapter.loadAvatar(this.memberAvatar2Image, forwardEntity_getMemberAvatar2
                        , AppCompatResources.getDrawable(memberAvatar2Image.getContext(), R.drawable.friend_default_avatar)
                        , AppCompatResources.getDrawable(memberAvatar2Image.getContext(), R.drawable.friend_default_avatar), false);

            this.memberAvatar3Image.setVisibility(memberAvatar3Visibility);

            GlideBindingAdapter.loadAvatar(this.memberAvatar3Image, forwardEntity_getMemberAvatar3
                        , AppCompatResources.getDrawable(memberAvatar3Image.getContext(), R.drawable.friend_default_avatar)
                        , AppCompatResources.getDrawable(memberAvatar3Image.getContext(), R.drawable.friend_default_avatar), false);

            GlideBindingAdapter.loadRoundedImage(this.pic1Thumb, forwardEntity_getPicUrl1, AppCompatResources.getDrawable(pic1Thumb.getContext(), R.drawable.home_page_default_img), AppCompatResources.getDrawable(pic1Thumb.getContext(), R.drawable.home_page_default_img), 6.0f, true);

            GlideBindingAdapter.loadRoundedImage(this.pic2Thumb, forwardEntity_getPicUrl2, AppCompatResources.getDrawable(pic2Thumb.getContext(), R.drawable.home_page_default_img), AppCompatResources.getDrawable(pic2Thumb.getContext(), R.drawable.home_page_default_img), 6.0f, true);

            GlideBindingAdapter.loadRoundedImage(this.pic3Thumb, forwardEntity_getPicUrl3, AppCompatResources.getDrawable(pic3Thumb.getContext(), R.drawable.home_page_default_img), AppCompatResources.getDrawable(pic3Thumb.getContext(), R.drawable.home_page_default_img), 6.0f, true);

            GlideBindingAdapter.loadRoundedImage(this.pic4Thumb, forwardEntity_getPicUrl4, AppCompatResources.getDrawable(pic4Thumb.getContext(), R.drawable.home_page_default_img), AppCompatResources.getDrawable(pic4Thumb.getContext(), R.drawable.home_page_default_img), 6.0f, true);

            // Each of the three status states resolves its own shape, so the card background
            // changes together with the label and the status colour.
            ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundDrawable);
            TextViewBindingAdapter.setText(this.addressText, forwardEntity_getAddress);
            TextViewBindingAdapter.setText(this.studytourTitleText, forwardEntityStudytourTitle);
            TextViewBindingAdapter.setText(this.timeText, forwardEntity_formatStartTime);
            TextViewBindingAdapter.setText(this.studytourDescText, forwardEntityStudytourDesc);
            TextViewBindingAdapter.setText(this.statusText, forwardEntity_getStatusDesc);
            // The colour comes from resources by state: notice, live or replay each have their own
            // entry.
            this.statusText.setTextColor(statusTextColor);

            // mediaLayout follows the four-or-more-pictures result, while picNumText follows only
            // _isMorePic.
            this.mediaLayout.setVisibility(mediaLayoutVisibility);
            TextViewBindingAdapter.setText(this.picNumText, picNumString);
            this.picNumText.setVisibility(morePicVisibility);

            this.videoLayout.setVisibility(videoVisibility);

            // The cover uses the first picture URL, so a video entry shows that image as its
            // cover.
            GlideBindingAdapter.loadRoundedImage(this.coverImage, forwardEntity_getPicUrl1, AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.home_page_default_img), AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.home_page_default_img), 6.0f, true);

            // The label drawable set here comes from the same status branch as the background and
            // the status colour.
            ImageViewBindingAdapter.setImageDrawable(this.labelImage, labelDrawable);
            TextViewBindingAdapter.setText(this.forwarderNameText, forwardEntityForwardInfoForwarderName);
            // Shows the status-specific audience string chosen above, formatted with
            // focusMemberCount.
            TextViewBindingAdapter.setText(this.audienceCountText, audienceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
