/*
 * Binds the report screen to a LiveReportActivity passed in as the viewModel variable. Setting
 * that variable, or a change to its inputContentInform or reason observable fields, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears the bits and updates
 * only the views whose masks match. The input is two-way: inputContentInform is shown in editText2
 * with a length counter, and text typed into editText2 is written back through an inverse binding
 * listener. The reason text and the submit button share one click listener that forwards to
 * onClickView.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.BR;
import com.normenia.android.business.xiangdian_live.R;

public class LiveActivityReportBindingImpl extends LiveActivityReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that have no binding expressions. Each id maps to its slot in the 14-entry
        // bindings array, after the root at slot 0 and the tagged views at slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_report_title, 5);
        sViewsWithIds.put(R.id.live_report_back, 6);
        sViewsWithIds.put(R.id.id_rc_ns, 7);
        sViewsWithIds.put(R.id.textView37, 8);
        sViewsWithIds.put(R.id.textView166, 9);
        sViewsWithIds.put(R.id.id_rl_pic, 10);
        sViewsWithIds.put(R.id.id_txt_pic_title, 11);
        sViewsWithIds.put(R.id.id_txt_pic_limit, 12);
        sViewsWithIds.put(R.id.id_rv_product_img_list, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created on first use and reused across view models; setValue points it at the current one.
     */
    private com.normenia.android.business.xiangdian_live.databinding.LiveActivityReportBindingImpl.OnClickListenerImpl mViewModelOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editText2TextListener = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher installed in executeBindings after editText2 changes. When
        // the activity or its field is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputContentInform.get()
            //         is viewModel.inputContentInform.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText2);
            // localize variables for thread safety
            // viewModel != null, then viewModel.inputContentInform != null
            boolean viewModelInputContentInformJavaLangObjectNull = false;
            // viewModel
            com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity viewModel = mViewModel;
            // viewModel.inputContentInform
            androidx.databinding.ObservableField<java.lang.String> viewModelInputContentInform = null;
            // viewModel != null
            viewModelInputContentInformJavaLangObjectNull = (viewModel) != (null);
            if (viewModelInputContentInformJavaLangObjectNull) {


                viewModelInputContentInform = viewModel.inputContentInform;
                // viewModel.inputContentInform != null
                viewModelInputContentInformJavaLangObjectNull = (viewModelInputContentInform) != (null);
                // Setting the field notifies its observers, which reaches onFieldChange case 0 and
                // schedules the counter to refresh.
                if (viewModelInputContentInformJavaLangObjectNull) {
                    // viewModel.inputContentInform.set((java.lang.String) callbackArg_0)
                    viewModelInputContentInform.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };

    public LiveActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots: the root at 0, the four expression views at 1 to 4, and the
        // nine ids above at 5 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LiveActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of watched observable fields: inputContentInform at local id 0 and
        // reason at local id 1.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.editText2.setTag(null);
        this.idTxtReason.setTag(null);
        this.idTxtSubmit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView170.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the rebind-all bit and schedules the first
        // pass, which also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because it lies in every mask executeBindings tests and is
                // the only bit that installs the text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is waiting for executeBindings.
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
        // Only the viewModel id is accepted and other ids return false. An object that is not a
        // LiveReportActivity fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in the masks for the input text, the listener and the reason text, so
            // all three are redone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the updateRegistration calls for inputContentInform and reason in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputContentInform((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelReason((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputContentInform(androidx.databinding.ObservableField<java.lang.String> ViewModelInputContentInform, int fieldId) {
        // Only BR._all marks the field dirty, and returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReason(androidx.databinding.ObservableField<java.lang.String> ViewModelReason, int fieldId) {
        // Follows the same rule for the reason field, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during this pass set new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputContentInformGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputContentInform = null;
        java.lang.String viewModelReasonGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReason = null;
        com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity viewModel = mViewModel;
        java.lang.String javaLangStringViewModelInputContentInformGetLengthTextView170ResourcesGetStringLiveReportContentNumtextView170ResourcesGetStringLiveReportContentNum = null;
        com.normenia.android.business.xiangdian_live.databinding.LiveActivityReportBindingImpl.OnClickListenerImpl viewModelOnClickListener = null;

        // 0xf means any bit is set; each block below then tests its own mask.
        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is inputContentInform, viewModel or rebind-all, so a change to reason alone
                // skips this block.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.inputContentInform
                            viewModelInputContentInform = viewModel.inputContentInform;
                        }
                        // Watches the current field at local id 0, or stops watching when it is
                        // null.
                        updateRegistration(0, viewModelInputContentInform);


                        // For example, a text of "abc" has length 3, so textView170 shows "3"
                        // followed by the live_report_content_num string.
                        if (viewModelInputContentInform != null) {
                            // read viewModel.inputContentInform.get()
                            viewModelInputContentInformGet = viewModelInputContentInform.get();
                        }


                        // read String.valueOf(viewModel.inputContentInform.get())
                        java.lang.String javaLangStringViewModelInputContentInformGetJavaLangStringviewModelInputContentInformGet = java.lang.String.valueOf(viewModelInputContentInformGet);
                        // read String.valueOf(viewModel.inputContentInform.get()).length()
                        int viewModelInputContentInformGetLength = ((java.lang.String) javaLangStringViewModelInputContentInformGetJavaLangStringviewModelInputContentInformGet).length();
                        // read String.valueOf(viewModel.inputContentInform.get()).length() + @string/live_report_content_num
                        javaLangStringViewModelInputContentInformGetLengthTextView170ResourcesGetStringLiveReportContentNumtextView170ResourcesGetStringLiveReportContentNum = viewModelInputContentInformGetLength + java.lang.String.valueOf(textView170.getResources().getString(R.string.live_report_content_num));
                }


                // 0xc is viewModel or rebind-all, so field changes never touch the listener.
                if ((dirtyFlags & 0xcL) != 0) {

                        // With no view model the listener stays null, and both click listeners are
                        // cleared below.
                        if (viewModel != null) {
                            // read viewModel::onClickView
                            if (mViewModelOnClickListener == null) {
                                mViewModelOnClickListener = new OnClickListenerImpl();
                            }
                            viewModelOnClickListener = mViewModelOnClickListener.setValue(viewModel);
                        }
                }


                // 0xe is reason, viewModel or rebind-all.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reason
                            viewModelReason = viewModel.reason;
                        }
                        // Watches reason at local id 1, so its changes reach
                        // onChangeViewModelReason.
                        updateRegistration(1, viewModelReason);


                        if (viewModelReason != null) {
                            // read viewModel.reason.get()
                            viewModelReasonGet = viewModelReason.get();
                        }
                }
        }
        // Sets editText2 and the counter in textView170 in the same pass, so both reflect the same
        // value.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText2, viewModelInputContentInformGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView170, javaLangStringViewModelInputContentInformGetLengthTextView170ResourcesGetStringLiveReportContentNumtextView170ResourcesGetStringLiveReportContentNum);
        }
        // Only a full rebind installs the watcher, so it is attached once per invalidateAll and
        // not on every text change. The three null callbacks leave the inverse listener as the
        // only one notified.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText2TextListener);
        }
        // The reason text and the submit button share the listener, and onClickView receives
        // whichever view was tapped.
        if ((dirtyFlags & 0xcL) != 0) {

            this.idTxtReason.setOnClickListener(viewModelOnClickListener);
            this.idTxtSubmit.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or null reason field leaves viewModelReasonGet null, and that null
            // is passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTxtReason, viewModelReasonGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity value;
        /**
         * Returns null for a null activity, so no listener is installed in that case.
         */
        public OnClickListenerImpl setValue(com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            // Forwards the click and its view to the activity held at the time of the click.
            this.value.onClickView(view); 
        }
    }
    // dirty flags: 0x1 viewModel.inputContentInform, 0x2 viewModel.reason, 0x4 viewModel, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
