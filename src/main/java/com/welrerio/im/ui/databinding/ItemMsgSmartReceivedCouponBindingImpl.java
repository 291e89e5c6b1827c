/*
 * Keeps the coupon item's text views in step with a BizRcvCouponVH through a bitmask of dirty
 * flags. Each of six observables on the view model owns one low bit: amount 0x1, threshold 0x2,
 * name 0x4, gray 0x8, use time 0x10 and description 0x20. setVm owns 0x40 and invalidateAll owns
 * 0x80. setVm, invalidateAll and the observable callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the mask under the lock, rereads just the observables
 * whose group is dirty, moves its listeners onto them, and then writes texts, text colors and the
 * divider background.
 */
package com.welrerio.im.ui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrerio.im.ui.BR;
import com.welrerio.im.ui.R;

public class ItemMsgSmartReceivedCouponBindingImpl extends ItemMsgSmartReceivedCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views the layout does not tag for binding to slots 8 to 17 of the array
        // mapBindings fills. Slots 0 to 7 are the tagged views, which is why that array has 18
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 8);
        sViewsWithIds.put(R.id.cb_choose, 9);
        sViewsWithIds.put(R.id.top_view, 10);
        sViewsWithIds.put(R.id.avatar, 11);
        sViewsWithIds.put(R.id.hat, 12);
        sViewsWithIds.put(R.id.user_name, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.rightLayout, 15);
        sViewsWithIds.put(R.id.ivStatus, 16);
        sViewsWithIds.put(R.id.btnRcvOrUse, 17);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mboundView1;

    public ItemMsgSmartReceivedCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in the slot order set by
        // the layout's binding tags and the static id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemMsgSmartReceivedCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count because up to six observables are registered at once,
        // one per id 0 to 5 as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (com.welrerio.im.ui.chat.view.CircleImageView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 1 is a bound text view with no public field. This binding only sets its text color,
        // from the gray state.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tags mapBindings used to find the bound views, so they carry no tag
        // afterwards.
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        this.spline.setTag(null);
        this.txtDesc.setTag(null);
        this.txtExpire.setTag(null);
        this.txtName.setTag(null);
        this.txtPrice.setTag(null);
        this.txtPriceDesc.setTag(null);
        // Links the root view to this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first full pass. Until it runs, the views show the layout's own values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone passes every mask in
                // executeBindings. Each mask includes that bit, for example 0xc1 is 0x80 | 0x40 |
                // 0x01.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false and leaves the binding untouched.
        if (BR.vm == variableId) {
            setVm((com.welrerio.im.ui.chat.viewholder.biz.BizRcvCouponVH) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.welrerio.im.ui.chat.viewholder.biz.BizRcvCouponVH Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 appears in every mask below, so a new view model makes the next pass reread
            // all six observables and move their listeners from the old model to the new one.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, so 0 to 5 map
        // to amount, threshold, name, gray, use time and description. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCouponAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCouponThreshold((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmCouponName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmGray((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmCouponUseTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmCouponDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCouponAmount(androidx.databinding.ObservableField<java.lang.String> VmCouponAmount, int fieldId) {
        // Only a change reported with BR._all marks the amount dirty. Returning true tells
        // ViewDataBinding to schedule a rebind, and false leaves the binding alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCouponThreshold(androidx.databinding.ObservableField<java.lang.String> VmCouponThreshold, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCouponName(androidx.databinding.ObservableField<java.lang.String> VmCouponName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGray(androidx.databinding.ObservableBoolean VmGray, int fieldId) {
        // Bit 0x8 drives all six text colors and the divider background, but no text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCouponUseTime(androidx.databinding.ObservableField<java.lang.String> VmCouponUseTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCouponDesc(androidx.databinding.ObservableField<java.lang.String> VmCouponDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending mask and clears it in one locked step. A change that arrives while
            // this pass runs then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmCouponAmount = null;
        java.lang.String vmCouponAmountGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCouponThreshold = null;
        androidx.databinding.ObservableBoolean vmGray = null;
        boolean vmGrayGet = false;
        androidx.databinding.ObservableField<java.lang.String> vmCouponUseTime = null;
        java.lang.String vmCouponUseTimeGet = null;
        // Reads the view model once, so every observable in this pass comes from the same
        // instance.
        com.welrerio.im.ui.chat.viewholder.biz.BizRcvCouponVH vm = mVm;
        java.lang.String vmCouponThresholdGet = null;
        Drawable vmGraySplineBackground = null;
        int vmGrayAmountColor = 0;
        int vmGrayPriceColor = 0;
        int vmGrayPriceDescColor = 0;
        int vmGrayNameColor = 0;
        int vmGrayDescColor = 0;
        int vmGrayExpireColor = 0;
        java.lang.String vmCouponNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCouponName = null;
        java.lang.String vmCouponDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCouponDesc = null;

        // 0xff covers all eight flag bits. If none is set, the read phase is skipped and the masks
        // below fail too, so no view is written.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs when the amount, the view model or everything changed: 0xc1 is 0x80 | 0x40 |
            // 0x01.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read vm.couponAmount
                    vmCouponAmount = vm != null ? vm.getCouponAmount() : null;
                    // Moves the slot 0 listener to the current observable and drops any listener
                    // on the previous one. With a null view model the observable is null, nothing
                    // new is registered and the price text later becomes null.
                    updateRegistration(0, vmCouponAmount);
                if (vmCouponAmount != null) {
                    // read vm.couponAmount.get()
                    vmCouponAmountGet = vmCouponAmount.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read vm.couponThreshold
                    vmCouponThreshold = vm != null ? vm.getCouponThreshold() : null;
                    updateRegistration(1, vmCouponThreshold);
                if (vmCouponThreshold != null) {
                    // read vm.couponThreshold.get()
                    vmCouponThresholdGet = vmCouponThreshold.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read vm.couponName
                    vmCouponName = vm != null ? vm.getCouponName() : null;
                    updateRegistration(2, vmCouponName);
                if (vmCouponName != null) {
                    // read vm.couponName.get()
                    vmCouponNameGet = vmCouponName.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read vm.gray
                    vmGray = vm != null ? vm.getGray() : null;
                    updateRegistration(3, vmGray);
                if (vmGray != null) {
                    // read vm.gray.get()
                    vmGrayGet = vmGray.get();
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(vmGrayGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                // grayed-out coupons get muted text colors and a gray divider
                vmGrayPriceColor = getColorFromResource(this.txtPrice, vmGrayGet ? R.color.color_999999 : R.color.color_ff1010);
                // Loads the divider drawable with the spline's own context, choosing
                // cs_bg_coupon_line_gray or cs_bg_coupon_line.
                vmGraySplineBackground = AppCompatResources.getDrawable(this.spline.getContext(), vmGrayGet ? R.drawable.cs_bg_coupon_line_gray : R.drawable.cs_bg_coupon_line);
                vmGrayExpireColor = vmGrayGet ? getColorFromResource(this.txtExpire, R.color.color_cccccc) : getColorFromResource(this.txtExpire, R.color.color_8c8c8c);
                vmGrayAmountColor = getColorFromResource(this.mboundView1, vmGrayGet ? R.color.color_999999 : R.color.color_ff1010);
                vmGrayPriceDescColor = vmGrayGet ? getColorFromResource(this.txtPriceDesc, R.color.color_999999) : getColorFromResource(this.txtPriceDesc, R.color.color_ff1010);
                vmGrayNameColor = getColorFromResource(this.txtName, vmGrayGet ? R.color.color_cccccc : R.color.color_ff1010);
                vmGrayDescColor = vmGrayGet ? getColorFromResource(this.txtDesc, R.color.color_cccccc) : getColorFromResource(this.txtDesc, R.color.color_8c8c8c);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read vm.couponUseTime
                    vmCouponUseTime = vm != null ? vm.getCouponUseTime() : null;
                    updateRegistration(4, vmCouponUseTime);
                if (vmCouponUseTime != null) {
                    // read vm.couponUseTime.get()
                    vmCouponUseTimeGet = vmCouponUseTime.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read vm.couponDesc
                    vmCouponDesc = vm != null ? vm.getCouponDesc() : null;
                    updateRegistration(5, vmCouponDesc);
                if (vmCouponDesc != null) {
                    // read vm.couponDesc.get()
                    vmCouponDescGet = vmCouponDesc.get();
                }
            }
        }
        // All writes come after all reads. Each view is touched only when its own group is dirty,
        // so a changed description never resets the name or the colors.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, vmCouponNameGet);
        }
        // This whole block depends only on the gray bit, the view model bit and the invalidate
        // bit.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView1.setTextColor(vmGrayAmountColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.spline, vmGraySplineBackground);
            this.txtDesc.setTextColor(vmGrayDescColor);
            this.txtExpire.setTextColor(vmGrayExpireColor);
            this.txtName.setTextColor(vmGrayNameColor);
            this.txtPrice.setTextColor(vmGrayPriceColor);
            this.txtPriceDesc.setTextColor(vmGrayPriceDescColor);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDesc, vmCouponDescGet);
        }
        // The use-time observable fills the expiry text view.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtExpire, vmCouponUseTimeGet);
        }
        // Amount fills txtPrice and threshold fills txtPriceDesc, so each refreshes independently
        // of the other.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPrice, vmCouponAmountGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPriceDesc, vmCouponThresholdGet);
        }
    }
}
