/*
 * Binds a travel list row to a YXTravelEntity and a YXMineVH_TravelListItem. The entity fills the
 * image, title, location, start date, status text and color, banner badge and action label. The
 * item opens details from a tap on the row through openDetail and handles actionView through
 * onEditClick. Setters OR in bit 0x1 or 0x2 and request a rebind. executeBindings snapshots and
 * clears the bits, applies entity values under mask 0x5 and listeners under 0x6, and adds local
 * branch bits for the status tests, so the status == 3 color is looked up only when status is not
 * 4.
 */
package com.prirofen.akapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity;
import com.prirofen.akapp.business.youxue.mine.view.YXMineVH_TravelListItem;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.prirofen.akapp.utils.DateUtils;

/**
 * mEntity and mItem belong to the superclass; the two listener fields survive across rebinds.
 */
public class YxItemMineTravelListBindingImpl extends YxItemMineTravelListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_img, 8);
        // cv_img and v_divider have no binding expressions, so they are found by id at indexes 8
        // and 9 instead of by tag.
        sViewsWithIds.put(R.id.v_divider, 9);
    }
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;
    /**
     * Listener objects are created lazily once and then pointed at the newest item on each rebind.
     */
    private OnClickListenerImpl1 mOnClickListenerImpl1;

    public YxItemMineTravelListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 7 the tagged views, 8 cv_img and 9 v_divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private YxItemMineTravelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must follow the superclass parameter order; passing the wrong slot would bind a
        // field to another view or fail the cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        // Only the eight tagged views get their binding tag cleared; the card and divider were
        // found by id and carry none.
        this.layoutRoot.setTag(null);
        this.imageView.setTag(null);
        this.actionView.setTag(null);
        this.statusBadge.setTag(null);
        this.locationText.setTag(null);
        this.statusText.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both 0x5 and 0x6, so the first executeBindings fills every
                // view and attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids equal the ones the setters send to notifyPropertyChanged; other ids return
        // false, and a mismatched type throws ClassCastException at the cast.
        if (13 == variableId) {
            setEntity((com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity) variable);
        }
        else if (24 == variableId) {
            setItem((com.prirofen.akapp.business.youxue.mine.view.YXMineVH_TravelListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity Entity) {
        // No equality check, so setting the same entity again still rebinds the entity views.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.prirofen.akapp.business.youxue.mine.view.YXMineVH_TravelListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 only intersects mask 0x6, so a new item rebinds just the two listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock keeps setter calls made during this pass
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YXTravelEntity entity = mEntity;
        java.lang.String entityStudyTourLogo = null;
        int bannerStatusVisibility = 0;
        Drawable entityBannerStatusBg = null;
        long entityStartTime = 0;
        java.lang.String entityStudyTourTitle = null;
        java.lang.String actionText = null;
        java.lang.String entityProvinceAndCity = null;
        java.lang.String entityStatusDesc = null;
        java.lang.String entityBannerStatusDesc = null;
        java.lang.String startTimeText = null;
        int entityStatus = 0;
        boolean entityStatusIs2 = false;
        boolean entityStatusIs3 = false;
        boolean entityStatusIs4 = false;
        int statusColor = 0;
        int statusTextColor = 0;
        YXMineVH_TravelListItem item = mItem;
        android.view.View.OnClickListener itemOpenDetail = null;
        android.view.View.OnClickListener itemOnEditClick = null;
        boolean entityBannerStatusVisible = false;

        // Entity values are recomputed on 0x1 or 0x4. A null entity leaves the defaults: status 0,
        // start time 0, badge not visible, null logo, texts and background.
        if ((dirtyFlags & 0x5L) != 0) {



                if (entity != null) {
                    // read entity._bannerStatusVisible()
                    entityBannerStatusVisible = entity._bannerStatusVisible();
                    // read entity.studyTourLogo
                    entityStudyTourLogo = entity.studyTourLogo;
                    // read entity._provinceAndCity()
                    entityProvinceAndCity = entity._provinceAndCity();
                    // read entity._getBannerStatusBg()
                    entityBannerStatusBg = entity._getBannerStatusBg();
                    // read entity.startTime
                    entityStartTime = entity.startTime;
                    // read entity.status
                    entityStatus = entity.status;
                    // read entity._getStatusDesc()
                    entityStatusDesc = entity._getStatusDesc();
                    // read entity._getBannerStatusDesc()
                    entityBannerStatusDesc = entity._getBannerStatusDesc();
                    // read entity.studyTourTitle
                    entityStudyTourTitle = entity.studyTourTitle;
                }
            // Branch bits are ORed into the local copy only and guide the rest of this pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(entityBannerStatusVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read entity._bannerStatusVisible() ? View.VISIBLE : View.GONE
                bannerStatusVisibility = entityBannerStatusVisible ? View.VISIBLE : View.GONE;
                // read DateUtils.formatDate(entity.startTime)
                startTimeText = DateUtils.formatDate(entityStartTime);
                // read entity.status == 2
                entityStatusIs2 = entityStatus == 2;
                // read entity.status == 4
                entityStatusIs4 = entityStatus == 4;
                    if((dirtyFlags & 0x5L) != 0) {
                        if(entityStatusIs2) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // When status is not 4, 0x8 is set, which enables the status == 3 color block
                    // further down.
                    if((dirtyFlags & 0x5L) != 0) {
                        if(entityStatusIs4) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                // Example: status 2 sets the label to yx_check; 3, 4, 0 or any other value sets
                // yx_publish_material.
                if(entityStatusIs2) {
                    // read @string/yx_check
                    actionText = actionView.getResources().getString(R.string.yx_check);
                } else{
                    // read @string/yx_publish_material
                    actionText = actionView.getResources().getString(R.string.yx_publish_material);
                }
        }

        // Needs both a 0x2 or 0x4 bit and a non-null item; otherwise the listener locals stay null
        // and the apply step clears both click listeners.
        if (((dirtyFlags & 0x6L) != 0) && (item != null)) {

                // read item::openDetail
                if (mOnClickListenerImpl == null) {
                    mOnClickListenerImpl = new OnClickListenerImpl();
                }
                // Because item is non-null here, setValue returns the reused listener itself.
                itemOpenDetail = mOnClickListenerImpl.setValue(item);

                // read item::onEditClick
                if (mOnClickListenerImpl1 == null) {
                    mOnClickListenerImpl1 = new OnClickListenerImpl1();
                }
                // Same reuse for the edit listener on actionView.
                itemOnEditClick = mOnClickListenerImpl1.setValue(item);
        }
        // 0x8 cannot be in the snapshot, so it only exists after the entity block ran in this pass
        // and entityStatus is current; for status 4 the block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
                    // read entity.status == 3
                    entityStatusIs3 = entityStatus == 3;
                    if((dirtyFlags & 0x8L) != 0) {
                        if(entityStatusIs3) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read entity.status == 3 ? @color/yx_color_FF1010 : @color/yx_color_999
                    statusColor = ViewDataBinding.getColorFromResource(statusText, entityStatusIs3 ? R.color.yx_color_FF1010 : R.color.yx_color_999);
        }

        // Example: status 4 gives yx_color_FF8918; status 3 keeps statusColor as yx_color_FF1010;
        // status 2, 0 or another value gives yx_color_999.
        if ((dirtyFlags & 0x5L) != 0) {

                // read entity.status == 4 ? @color/yx_color_FF8918 : statusColor
                statusTextColor = entityStatusIs4 ? ViewDataBinding.getColorFromResource(statusText, R.color.yx_color_FF8918) : statusColor;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Both setters receive null when the item is null, removing the row and actionView
            // listeners.
            this.layoutRoot.setOnClickListener(itemOpenDetail);
            this.actionView.setOnClickListener(itemOnEditClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Loads studyTourLogo into imageView with a drawable built from yx_color_failed passed
            // for both drawable arguments; 6f and false are handed on to GlideBindingAdapter as
            // given.
            GlideBindingAdapter.loadImage(this.imageView, entityStudyTourLogo, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.imageView, R.color.yx_color_failed)), Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.imageView, R.color.yx_color_failed)), 6f, false);
            TextViewBindingAdapter.setText(this.actionView, actionText);
            // A null entity leaves the badge hidden with a null background and text.
            ViewBindingAdapter.setBackground(this.statusBadge, entityBannerStatusBg);
            TextViewBindingAdapter.setText(this.statusBadge, entityBannerStatusDesc);
            this.statusBadge.setVisibility(bannerStatusVisibility);
            TextViewBindingAdapter.setText(this.locationText, entityProvinceAndCity);
            TextViewBindingAdapter.setText(this.statusText, entityStatusDesc);
            // Computed under the same 0x5 mask, so a status-derived color is always ready when
            // this runs.
            this.statusText.setTextColor(statusTextColor);
            // Start date text is DateUtils.formatDate of startTime, or of 0 for a null entity.
            TextViewBindingAdapter.setText(this.tvEndDate, startTimeText);
            TextViewBindingAdapter.setText(this.tvTitle, entityStudyTourTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target item for row clicks, replaced whenever a rebind sees a new item.
         */
        private com.prirofen.akapp.business.youxue.mine.view.YXMineVH_TravelListItem value;
        /**
         * Returns null for a null item, so the view ends up with no listener rather than one
         * holding a null item.
         */
        public OnClickListenerImpl setValue(com.prirofen.akapp.business.youxue.mine.view.YXMineVH_TravelListItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view, the row root, to item.openDetail.
            this.value.openDetail(arg0);
        }
    }
    /**
     * Listener for actionView that calls onEditClick on the item.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.prirofen.akapp.business.youxue.mine.view.YXMineVH_TravelListItem value;
        public OnClickListenerImpl1 setValue(com.prirofen.akapp.business.youxue.mine.view.YXMineVH_TravelListItem value) {
            this.value = value;
            // Same null rule as the row listener: a null item returns null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: entity
        0x2L: item
        0x4L: invalidate all
        0x8L / 0x10L: entity.status == 4 false / true
        0x20L / 0x40L: entity.status == 3 false / true
        0x80L / 0x100L: entity.status == 2 false / true
        0x200L / 0x400L: entity._bannerStatusVisible() false / true
    flag mapping end*/
}
