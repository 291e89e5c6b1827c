/*
 * Binds one MTForwardEntity to a share card by showing its pictures, forwarder, description and
 * either a product or an activity block. setForwardEntity or setVariable stores the entity, marks
 * it dirty and requests a rebind, and invalidateAll marks everything dirty. executeBindings takes
 * and clears the dirty bits under the object lock, then reads the entity and works out image URLs,
 * texts and visibilities. It then writes them to the views through GlideBindingAdapter and
 * TextViewBindingAdapter. mForwardEntity and mDirtyFlags are shared between the setters and the
 * bind pass, and the constructor must map every view before its invalidateAll call queues the
 * first bind.
 */
package com.prirofen.akapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBindingAdapter;
import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardInfoEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity;
import com.normenia.android.library.glide.GlideBindingAdapter;

/**
 * The named view fields, and mForwardEntity, are assigned here but declared in the inherited
 * YxMtShareContentBinding, whose constructor receives the views in a fixed order.
 */
public class YxMtShareContentBindingImpl extends YxMtShareContentBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions, stored at slots 26 to 31 of the 32-slot
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_cl, 26);
        sViewsWithIds.put(R.id.id_cl_content_pic, 27);
        sViewsWithIds.put(R.id.id_txt_label, 28);
        sViewsWithIds.put(R.id.id_txt_pro_num, 29);
        sViewsWithIds.put(R.id.text1, 30);
        sViewsWithIds.put(R.id.id_img_qr, 31);
    }
    // 0x1: forwardEntity changed, 0x2: full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Text views and layouts that are bound but have no id are reached only through these fields:
     * 13 shows the picture count, 15 the forwarder name, 17 is the info card, 19 the product or
     * brand name, 21 the goods count, 22 the coupon marker, 24 the price, 25 the struck-through
     * text and 3 the video marker.
     */
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final ConstraintLayout mboundView17;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final ImageView mboundView3;

    public YxMtShareContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns one view per slot, so the array length
        // 32 must cover the highest slot used, which is 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the count of observed local fields, which is why onFieldChange has
     * nothing to handle.
     */
    private YxMtShareContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the tags that mapBindings used to find each view, so those tags stay free for
        // other code.
        this.contentLayout.setTag(null);
        this.contentPicLayout.setTag(null);
        this.backgroundImage.setTag(null);
        this.coverImage.setTag(null);
        this.pic2Image.setTag(null);
        this.pic3Image.setTag(null);
        this.pic4Image.setTag(null);
        this.avatarImage.setTag(null);
        this.brandLogoImage.setTag(null);
        this.pic1Image.setTag(null);
        this.productImage.setTag(null);
        this.pic2Overlay.setTag(null);
        this.pic3Overlay.setTag(null);
        this.productLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Links this binding to the root view so that it can be looked up again from that view.
        setRootTag(root);
        // Queues the first full bind, so the views are filled even if no entity is ever set; in
        // that case the null-entity defaults apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 falls inside the 0x3 mask in
                // executeBindings, so a pending 0x1 would be recomputed anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter call until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id this layout declares for the forward entity, the same id passed to
        // notifyPropertyChanged below; any other id is reported back as not handled.
        if (13 == variableId) {
            // A value that is not an MTForwardEntity fails this cast with ClassCastException.
            setForwardEntity((MTForwardEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForwardEntity(@Nullable MTForwardEntity ForwardEntity) {
        // The field is written before the flag is raised, so a bind that sees the flag also sees
        // the new entity.
        this.mForwardEntity = ForwardEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that the entity variable changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field change events never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during the
        // bind raises a fresh flag and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MTForwardEntity forwardEntity = mForwardEntity;
        // Either a new entity (0x1) or a full rebind (0x2) recomputes every value below; no finer
        // split exists.
        long dirtyFlagsEntity = dirtyFlags & 0x3L;
        boolean forwardEntityProductEmpty;
        boolean forwardEntityIsFourPic;
        boolean forwardEntityIsMorePic;
        boolean forwardEntityIsProductType;
        int threePicVisibility;
        String forwardInfoForwardHeadPic;
        YXPdtEntity productEntity;
        String forwardEntityGetPicUrl4;
        int picNumVisibility;
        String formatActivityPdtItems;
        String forwardEntityGetPicUrl1;
        int videoVisibility;
        int productLayoutVisibility;
        String forwardInfoForwarderName;
        int onePicVisibility;
        int couponVisibility;
        String forwardEntityGetPicUrl2;
        String productEntityFormatPrice;
        int tagLayoutVisibility;
        String formatPicNum;
        YXActivityEntity activityEntity;
        String forwardEntityGetPicUrl3;
        String forwardEntityMaterialDesc;
        String forwardEntityGetPicUrl11;
        if (dirtyFlagsEntity != 0) {
            boolean forwardEntityIsThreePic;
            boolean forwardEntityIsVideo;
            boolean forwardEntityIsProductType1;
            boolean forwardEntityIsOnePic;
            int forwardEntityAttachmentSize;
            YXForwardInfoEntity forwardInfo;
            if (forwardEntity != null) {
                // _getPicUrl1() is read twice, into two locals. Both copies feed the cover,
                // background, product and first-picture images.
                forwardEntityGetPicUrl1 = forwardEntity._getPicUrl1();
                forwardEntityGetPicUrl2 = forwardEntity._getPicUrl2();
                forwardEntityGetPicUrl3 = forwardEntity._getPicUrl3();
                productEntity = forwardEntity.getProductInfo();
                activityEntity = forwardEntity.getActivity();
                // _productEmpty is read as a field, not through a method.
                forwardEntityProductEmpty = forwardEntity._productEmpty;
                forwardEntityIsThreePic = forwardEntity._isThreePic();
                forwardEntityGetPicUrl4 = forwardEntity._getPicUrl4();
                forwardEntityIsVideo = forwardEntity._isVideo();
                forwardEntityIsFourPic = forwardEntity._isFourPic();
                forwardEntityIsProductType1 = forwardEntity._isProductType();
                forwardEntityMaterialDesc = forwardEntity.materialDesc;
                forwardInfo = forwardEntity.getForwardInfo();
                forwardEntityIsOnePic = forwardEntity._isOnePic();
                forwardEntityIsMorePic = forwardEntity._isMorePic();
                forwardEntityGetPicUrl11 = forwardEntity._getPicUrl1();
                forwardEntityAttachmentSize = forwardEntity._getAttachmentSize();
                forwardEntityIsProductType = forwardEntity._isProductType();
            }
            else {
                // With no entity every string is null and every flag is false. After the steps
                // below this leaves the picture blocks, tags, coupon and video marker GONE, and
                // productLayout and the info card VISIBLE.
                forwardEntityMaterialDesc = null;
                forwardEntityGetPicUrl1 = null;
                forwardEntityGetPicUrl2 = null;
                forwardEntityGetPicUrl3 = null;
                productEntity = null;
                forwardEntityGetPicUrl4 = null;
                forwardEntityGetPicUrl11 = null;
                activityEntity = null;
                forwardInfo = null;
                forwardEntityProductEmpty = false;
                forwardEntityIsThreePic = false;
                forwardEntityIsVideo = false;
                forwardEntityIsFourPic = false;
                forwardEntityIsProductType1 = false;
                forwardEntityIsOnePic = false;
                forwardEntityIsMorePic = false;
                forwardEntityAttachmentSize = 0;
                forwardEntityIsProductType = false;
            }

            // Bits above 0x3 are set only in this local copy, never in mDirtyFlags. Some of them
            // mark which side of a condition holds, so later lookups run only on the side that
            // needs them.
            if(dirtyFlagsEntity != 0) {
                if(forwardEntityProductEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntityIsThreePic) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntityIsVideo) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntityIsFourPic) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntityIsProductType1) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntityIsOnePic) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntityIsMorePic) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // 0x1000000 and 0x100000 on the non-product side allow the brand name and brand logo
            // reads. 0x2000000 and 0x200000 on the product side allow the product name and product
            // URL reads.
            if((dirtyFlags & 0x3L) != 0) {
                if(forwardEntityIsProductType) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            threePicVisibility = forwardEntityIsThreePic ? View.VISIBLE : View.GONE;
            videoVisibility = forwardEntityIsVideo ? View.VISIBLE : View.GONE;
            // Product type hides productLayout and shows tagLayout; any other type does the
            // reverse.
            productLayoutVisibility = forwardEntityIsProductType1 ? View.GONE : View.VISIBLE;
            tagLayoutVisibility = forwardEntityIsProductType1 ? View.VISIBLE : View.GONE;
            onePicVisibility = forwardEntityIsOnePic ? View.VISIBLE : View.GONE;
            // Uses _isMorePic() before the four-picture override below, so the count text follows
            // that flag alone.
            picNumVisibility = forwardEntityIsMorePic ? View.VISIBLE : View.GONE;
            // Formats the attachment count into the yx_pic_num string; with no entity the count is
            // 0.
            formatPicNum = mboundView13.getResources().getString(R.string.yx_pic_num, forwardEntityAttachmentSize);
            // Price text is null when the entity has no product info.
            productEntityFormatPrice = (productEntity != null) ? productEntity._formatPrice() : null;
            boolean activityCouponFlag;
            int activityGoodsNum;
            // A missing activity counts as zero goods and no coupon, so the coupon marker is
            // hidden and the goods text is formatted with 0.
            if (activityEntity != null) {
                activityCouponFlag = activityEntity.couponFlag;
                activityGoodsNum = activityEntity.goodsNum;
            }
            else {
                activityGoodsNum = 0;
                activityCouponFlag = false;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(activityCouponFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if (forwardInfo != null) {
                forwardInfoForwardHeadPic = forwardInfo.forwardHeadPic;
                forwardInfoForwarderName = forwardInfo.forwarderName;
            }
            else {
                forwardInfoForwarderName = null;
                forwardInfoForwardHeadPic = null;
            }
            couponVisibility = activityCouponFlag ? View.VISIBLE : View.GONE;
            // Formatted with the goods count through the resources of the text view that shows it.
            formatActivityPdtItems = mboundView21.getResources().getString(R.string.yx_activity_pdt_items, activityGoodsNum);
        }
        else {
            forwardEntityGetPicUrl4 = null;
            forwardInfoForwardHeadPic = null;
            forwardEntityGetPicUrl2 = null;
            activityEntity = null;
            forwardEntityMaterialDesc = null;
            forwardEntityGetPicUrl3 = null;
            productEntity = null;
            productEntityFormatPrice = null;
            formatActivityPdtItems = null;
            forwardInfoForwarderName = null;
            formatPicNum = null;
            forwardEntityGetPicUrl11 = null;
            forwardEntityGetPicUrl1 = null;
            onePicVisibility = 0;
            threePicVisibility = 0;
            productLayoutVisibility = 0;
            tagLayoutVisibility = 0;
            forwardEntityProductEmpty = false;
            videoVisibility = 0;
            couponVisibility = 0;
            forwardEntityIsFourPic = false;
            forwardEntityIsMorePic = false;
            forwardEntityIsProductType = false;
            picNumVisibility = 0;
        }
        String displayName;
        // Brand name is read only for the non-product type. For a product type it stays null here
        // and is replaced by the product name further down.
        if ((dirtyFlags & 0x1000000L) != 0 && activityEntity != null) {
            displayName = activityEntity.brandName;
        }
        else {
            displayName = null;
        }
        String productEntityProductName;
        if ((dirtyFlags & 0x2000000L) != 0 && productEntity != null) {
            productEntityProductName = productEntity.productName;
        }
        else {
            productEntityProductName = null;
        }
        long dirtyFlagsMorePic = dirtyFlags & 0x3L;
        int contentVisibility;
        // Example: an entity with _isFourPic() true and _isMorePic() false shows contentLayout,
        // yet the picture count text stays GONE because picNumVisibility was fixed earlier.
        if (dirtyFlagsMorePic != 0) {
            // four pictures are shown in the same layout as more pictures
            if (forwardEntityIsFourPic) {
                forwardEntityIsMorePic = true;
            }
            if(dirtyFlagsMorePic != 0) {
                if(forwardEntityIsMorePic) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            contentVisibility = forwardEntityIsMorePic ? View.VISIBLE : View.GONE;
        }
        else {
            contentVisibility = 0;
        }
        boolean forwardEntityActivityEmpty;
        // _activityEmpty is read only when _productEmpty is true; otherwise it stays false.
        if ((dirtyFlags & 0x200L) != 0 && forwardEntity != null) {
            forwardEntityActivityEmpty = forwardEntity._activityEmpty;
        }
        else {
            forwardEntityActivityEmpty = false;
        }
        // Brand logo is looked up only for the non-product type, and the product URL only for the
        // product type; the other side stays null.
        String activityEntityBrandLogo = ((dirtyFlags & 0x100000L) != 0 && activityEntity != null) ? activityEntity.brandLogo : null;
        String productEntityProductUrl = ((dirtyFlags & 0x200000L) != 0 && productEntity != null) ? productEntity.productUrl : null;
        long dirtyFlagsInfo = dirtyFlags & 0x3L;
        int infoVisibility;
        String logoUrl;
        if (dirtyFlagsInfo != 0) {
            // the info card is hidden only when both product and activity are empty
            if (!forwardEntityProductEmpty) {
                forwardEntityActivityEmpty = false;
            }
            // Example: a product-type entity gets logoUrl = productUrl and displayName =
            // productName, and any other type gets brandLogo and brandName.
            logoUrl = forwardEntityIsProductType ? productEntityProductUrl : activityEntityBrandLogo;
            if (forwardEntityIsProductType) {
                displayName = productEntityProductName;
            }
            if(dirtyFlagsInfo != 0) {
                if(forwardEntityActivityEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: productEmpty true and activityEmpty true gives GONE, and productEmpty true
            // with activityEmpty false gives VISIBLE; productEmpty false always gives VISIBLE.
            infoVisibility = forwardEntityActivityEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            // These defaults only satisfy definite assignment: every view write below sits behind
            // the same 0x3 test.
            displayName = null;
            logoUrl = null;
            infoVisibility = 0;
        }
        // All view writes run together whenever the entity changed or a full rebind was asked for,
        // including null values that reset earlier content.
        if ((dirtyFlags & 0x3L) != 0) {
            contentLayout.setVisibility(contentVisibility);
            contentPicLayout.setVisibility(threePicVisibility);
            // The background loads the first picture through loadVague, with the same white
            // drawable passed twice and the numeric argument 80.
            GlideBindingAdapter.loadVague(
                backgroundImage,
                forwardEntityGetPicUrl11,
                Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(backgroundImage, R.color.color_FFFFFF)),
                Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(backgroundImage, R.color.color_FFFFFF)),
                80,
                false
            );
            // Cover, product image and background all take the first picture URL, so one entity
            // fills all three from the same source.
            GlideBindingAdapter.loadRoundedImage(
                coverImage,
                forwardEntityGetPicUrl11,
                AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.home_page_default_img),
                AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.home_page_default_img),
                10.0f,
                true
            );
            GlideBindingAdapter.loadImage(
                pic2Image,
                forwardEntityGetPicUrl2,
                AppCompatResources.getDrawable(pic2Image.getContext(), R.drawable.home_page_default_img),
                AppCompatResources.getDrawable(pic2Image.getContext(), R.drawable.home_page_default_img),
                false
            );
            GlideBindingAdapter.loadImage(
                pic3Image,
                forwardEntityGetPicUrl3,
                AppCompatResources.getDrawable(pic3Image.getContext(), R.drawable.home_page_default_img),
                AppCompatResources.getDrawable(pic3Image.getContext(), R.drawable.home_page_default_img),
                false
            );
            GlideBindingAdapter.loadImage(
                pic4Image,
                forwardEntityGetPicUrl4,
                AppCompatResources.getDrawable(pic4Image.getContext(), R.drawable.home_page_default_img),
                AppCompatResources.getDrawable(pic4Image.getContext(), R.drawable.home_page_default_img),
                false
            );
            // The avatar shows the forwarder's head picture, with friend_default_avatar passed
            // twice as drawables.
            GlideBindingAdapter.loadAvatar(
                avatarImage,
                forwardInfoForwardHeadPic,
                AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.friend_default_avatar),
                AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.friend_default_avatar),
                true
            );
            // Loads logoUrl, which is either the product URL or the brand logo chosen above.
            GlideBindingAdapter.loadRoundedImage(
                brandLogoImage,
                logoUrl,
                AppCompatResources.getDrawable(brandLogoImage.getContext(), R.drawable.home_page_default_img),
                AppCompatResources.getDrawable(brandLogoImage.getContext(), R.drawable.home_page_default_img),
                2.0f,
                false
            );
            // Visibility is set before the load, so the first-picture view is hidden unless
            // _isOnePic() is true, though its image is still requested.
            pic1Image.setVisibility(onePicVisibility);
            GlideBindingAdapter.loadRoundedImage(
                pic1Image,
                forwardEntityGetPicUrl1,
                AppCompatResources.getDrawable(pic1Image.getContext(), R.drawable.home_page_default_img),
                AppCompatResources.getDrawable(pic1Image.getContext(), R.drawable.home_page_default_img),
                10.0f,
                true
            );
            GlideBindingAdapter.loadRoundedImage(
                productImage,
                forwardEntityGetPicUrl11,
                AppCompatResources.getDrawable(productImage.getContext(), R.drawable.home_page_default_img),
                AppCompatResources.getDrawable(productImage.getContext(), R.drawable.home_page_default_img),
                10.0f,
                true
            );
            // The overlays load the same URLs as pic2Image and pic3Image; they differ only in the
            // final boolean, which is true here.
            GlideBindingAdapter.loadImage(
                pic2Overlay,
                forwardEntityGetPicUrl2,
                AppCompatResources.getDrawable(pic2Overlay.getContext(), R.drawable.home_page_default_img),
                AppCompatResources.getDrawable(pic2Overlay.getContext(), R.drawable.home_page_default_img),
                true
            );
            GlideBindingAdapter.loadImage(
                pic3Overlay,
                forwardEntityGetPicUrl3,
                AppCompatResources.getDrawable(pic3Overlay.getContext(), R.drawable.home_page_default_img),
                AppCompatResources.getDrawable(pic3Overlay.getContext(), R.drawable.home_page_default_img),
                true
            );
            productLayout.setVisibility(productLayoutVisibility);
            tagLayout.setVisibility(tagLayoutVisibility);
            // Description comes straight from the materialDesc field; null clears the text.
            TextViewBindingAdapter.setText(descriptionText, forwardEntityMaterialDesc);
            TextViewBindingAdapter.setText(
                mboundView13,
                formatPicNum
            );
            mboundView13.setVisibility(picNumVisibility);
            TextViewBindingAdapter.setText(
                mboundView15,
                forwardInfoForwarderName
            );
            // The info card follows the both-empty rule worked out above.
            mboundView17.setVisibility(infoVisibility);
            // Shows the product name for the product type and the brand name otherwise.
            TextViewBindingAdapter.setText(
                mboundView19,
                displayName
            );
            TextViewBindingAdapter.setText(
                mboundView21,
                formatActivityPdtItems
            );
            mboundView22.setVisibility(couponVisibility);
            TextViewBindingAdapter.setText(
                mboundView24,
                productEntityFormatPrice
            );
            // The video marker shows only when _isVideo() is true.
            mboundView3.setVisibility(videoVisibility);
        }
        // Only a full rebind applies the strike-through; the constructor's invalidateAll makes
        // sure it runs once, and setting a new entity alone does not repeat it.
        if ((dirtyFlags & 0x2L) != 0) {
            YXBindingAdapter.setStrikeThrough(mboundView25, true);
        }
    }
}
