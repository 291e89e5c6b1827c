/*
 * Binds a LiveOtherEntity to one list-item view: a cover image, a viewer count, title, creator
 * nickname, start time and a status label image. The constructor resolves the views through
 * mapBindings, passes most of them to the base class and schedules a full bind. setData stores the
 * entity and raises dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings later reads and
 * clears those bits and pushes values into the views. No observable fields are tracked, so the
 * views change only after setData or invalidateAll is followed by a rebind pass.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

public class ItemLiveOtherBindingImpl extends ItemLiveOtherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id rather than by a layout marker, each mapped to its slot in
        // the bindings array: layout1 lands in slot 8 and id_pro_img in slot 9, which the
        // constructor casts to ConstraintLayout and RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 8);
        sViewsWithIds.put(R.id.id_pro_img, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView3;
    @NonNull
    private final android.widget.ImageView labelImageView;

    public ItemLiveOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 10-slot array: slot 0 is the root
        // layout, slots 1 to 7 are views marked in the layout, and slots 8 and 9 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLiveOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, so the
        // view's tag no longer carries that marker.
        this.image1.setTag(null);
        // The root layout and the two bound images in slots 3 and 4 have no public field in the
        // base class, so they are kept privately here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView3 = (android.widget.ImageView) bindings[3];
        this.imageView3.setTag(null);
        this.labelImageView = (android.widget.ImageView) bindings[4];
        this.labelImageView.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        // setRootTag links root back to this binding. invalidateAll must come last, after every
        // view field is assigned, because the pass it schedules writes to all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. executeBindings treats either 0x1 or 0x2 (mask
                // 0x3) as a reason to recompute every view.
                mDirtyFlags = 0x2L;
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
        // Only BR.data is accepted; any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.lorranor.live.sdk.business.entity.LiveOtherEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveOtherEntity Data) {
        // The field is written before the flag, so a pass that sees bit 0x1 also sees the new
        // entity. requestRebind schedules that pass rather than binding at once.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setData arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String coverUrl = null;
        java.lang.String textViewMemberNumberTextString = null;
        java.lang.String textViewStartTimeTextString = null;
        boolean dataIsNotBegin = false;
        int dataIsNotBeginViewGONEViewVISIBLE = 0;
        boolean dataIsLiving = false;
        android.graphics.drawable.Drawable labelImageViewAndroidDrawableIcLivesElabelAdnLabelImageViewAndroidDrawableIcLivesElabelPb = null;
        java.lang.String liveTitle = null;
        android.graphics.drawable.Drawable labelImageViewAndroidDrawableIcLivesElabelUw = null;
        int dataIsNotBeginViewVISIBLEViewGONE = 0;
        java.lang.String liveCreatorNickName = null;
        // Read once into a local, so the whole pass works from one entity even if setData runs
        // meanwhile.
        com.lorranor.live.sdk.business.entity.LiveOtherEntity data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity every value keeps its default: null strings, and false for
                // both status checks. The two format helpers below are still called with null.
                if (data != null) {
                    // read coverUrl
                    coverUrl = data.coverUrl;
                    // read Data._isNotBegin()
                    dataIsNotBegin = data._isNotBegin();
                    // read Data.liveCreatorNickName
                    liveCreatorNickName = data.liveCreatorNickName;
                    // read Data._isLiving()
                    dataIsLiving = data._isLiving();
                    // read Data.liveTitle
                    liveTitle = data.liveTitle;
                }
            // Bits 0x4 through 0x200 are per-pass markers for which side of each condition
            // applies. They live only in this local copy and are never written back to
            // mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsNotBegin) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x40L) != 0) {
                if(dataIsNotBegin) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Bit 0x40 marks that the label comes from the not-begun/playback pair. It is set
            // here, after the earlier 0x40 check, and is read by the drawable lookup below.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsLiving) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read CommonEntityHelper.formatViewPeopleNumber(Data)
                textViewMemberNumberTextString = com.lorranor.business.live.common.viewmodel.CommonEntityHelper.formatViewPeopleNumber(data);
                // read CommonEntityHelper.formatStartTime(Data)
                textViewStartTimeTextString = com.lorranor.business.live.common.viewmodel.CommonEntityHelper.formatStartTime(data);


                // read Data._isNotBegin() ? View.GONE : View.VISIBLE
                dataIsNotBeginViewGONEViewVISIBLE = dataIsNotBegin ? android.view.View.GONE : android.view.View.VISIBLE;
                // read Data._isNotBegin() ? View.VISIBLE : View.GONE
                dataIsNotBeginViewVISIBLEViewGONE = dataIsNotBegin ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: not living and not begun sets 0x40, so this loads ic_lives_elabel_adn. Not
        // living with _isNotBegin() false loads ic_lives_elabel_pb. A living entity skips this
        // lookup entirely.
        if ((dirtyFlags & 0x40L) != 0) {
                    // read AppCompatResources.getDrawable(labelImageView.getContext(),Data._isNotBegin() ? R.drawable.ic_lives_elabel_adn : R.drawable.ic_lives_elabel_pb)
                    labelImageViewAndroidDrawableIcLivesElabelAdnLabelImageViewAndroidDrawableIcLivesElabelPb = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.labelImageView.getContext(), dataIsNotBegin ? R.drawable.ic_lives_elabel_adn : R.drawable.ic_lives_elabel_pb);
        }
        // a live show uses its own label, otherwise the not-begun / playback label
        if ((dirtyFlags & 0x3L) != 0) {
            if(dataIsLiving) {
                labelImageViewAndroidDrawableIcLivesElabelUw = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.labelImageView.getContext(),  R.drawable.ic_lives_elabel_uw);
            }
            else {
                labelImageViewAndroidDrawableIcLivesElabelUw = labelImageViewAndroidDrawableIcLivesElabelAdnLabelImageViewAndroidDrawableIcLivesElabelPb;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The failed-state color, converted to a drawable, is passed for both drawable
            // arguments. coverUrl is null when the entity is null.
            com.normenia.android.library.glide.GlideBindingAdapter.loadFrugal(this.image1, coverUrl, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(image1, R.color.color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(image1, R.color.color_failed)), true);
            // Not-begun items hide imageView3 and the viewer count and show the start time; all
            // other items do the reverse. For example, _isNotBegin() true gives GONE, GONE,
            // VISIBLE for imageView3, text1 and text4.
            this.imageView3.setVisibility(dataIsNotBeginViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.labelImageView, labelImageViewAndroidDrawableIcLivesElabelUw);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, textViewMemberNumberTextString);
            this.text1.setVisibility(dataIsNotBeginViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, liveTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, liveCreatorNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text4, textViewStartTimeTextString);
            this.text4.setVisibility(dataIsNotBeginViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
