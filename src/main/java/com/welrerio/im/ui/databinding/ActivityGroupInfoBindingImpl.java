/*
 * Connects a conversation and a GroupInfoActivity to the group-info views. Setters record the new
 * value, set a dirty bit and request a rebind. executeBindings later snapshots and clears the bits
 * and updates only what they cover: nickname, notice text and switch state when the conversation
 * changed, and the switch's checked listener when the handler changed. The 0x4 bit, set by
 * invalidateAll, covers both. An empty notice is replaced by the no_notice string.
 */
package com.welrerio.im.ui.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.BR;
import com.welrerio.im.ui.GroupInfoActivity;
import com.welrerio.im.ui.R;

public class ActivityGroupInfoBindingImpl extends ActivityGroupInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are absent here; they
        // hold the root and the three bound views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.group_member_manage, 6);
        sViewsWithIds.put(R.id.silent_group, 7);
        sViewsWithIds.put(R.id.myname_group, 8);
        sViewsWithIds.put(R.id.imageView1, 9);
        sViewsWithIds.put(R.id.notice_group, 10);
        sViewsWithIds.put(R.id.iv_next, 11);
        sViewsWithIds.put(R.id.search_history, 12);
        sViewsWithIds.put(R.id.destroy_group, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnCheckedChangeListenerImpl silentGroupListener;

    public ActivityGroupInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root, three bound views and ten views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGroupInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the root and the bound views are cleared once the views have been collected.
        this.mboundView0.setTag(null);
        this.myName.setTag(null);
        this.notice.setTag(null);
        this.silentSwitch.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-rebind
                // bit, which executeBindings treats as both variables changed.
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
        if (BR.conversation == variableId) {
            setConversation((com.welrerio.im.akc.db.protocol.model.MConversation) variable);
        }
        else if (BR.switchHandler == variableId) {
            setSwitchHandler((com.welrerio.im.ui.GroupInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConversation(@Nullable com.welrerio.im.akc.db.protocol.model.MConversation Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            // Example: with no bits pending, this leaves 0x1. In the next pass 0x1 & 0x5 is
            // nonzero, so texts and switch state refresh, while 0x1 & 0x6 is zero, so the listener
            // stays as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.conversation);
        super.requestRebind();
    }
    public void setSwitchHandler(@Nullable com.welrerio.im.ui.GroupInfoActivity SwitchHandler) {
        this.mSwitchHandler = SwitchHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.switchHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock, so a setter that runs during this pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrerio.im.akc.db.protocol.model.MConversation conversation = mConversation;
        com.welrerio.im.ui.GroupInfoActivity switchHandler = mSwitchHandler;
        boolean conversationNoticeNullOrEmpty = false;
        java.lang.String conversationNotice = null;
        java.lang.String conversationNickname = null;
        boolean conversationUnDisturb = false;
        android.widget.CompoundButton.OnCheckedChangeListener switchHandlerSilentGroupAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null conversation, the nickname and notice stay null and the switch reads
                // false.
                if (conversation != null) {
                    // read conversation.notice
                    conversationNotice = conversation.getRoomNotice();
                    // read conversation.unDisturb
                    conversationUnDisturb = conversation.isUnDisturb();
                    // read conversation.nickname
                    conversationNickname = conversation.getNickname();
                }


                // read TextUtils.isEmpty(conversation.notice)
                conversationNoticeNullOrEmpty = android.text.TextUtils.isEmpty(conversationNotice);
            if((dirtyFlags & 0x5L) != 0) {
                // Records in the local flags which branch of the notice choice applies to this
                // pass.
                if(conversationNoticeNullOrEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                if (switchHandler != null) {
                    // read (switchHandler)::silentGroup
                    switchHandlerSilentGroupAndroidWidgetCompoundButtonOnCheckedChangeListener = (((silentGroupListener == null) ? (silentGroupListener = new OnCheckedChangeListenerImpl()) : silentGroupListener).setValue(switchHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

                // read conversationNoticeNullOrEmpty ? @string/no_notice : conversation.notice
                conversationNotice = conversationNoticeNullOrEmpty ? notice.getResources().getString(R.string.no_notice) : conversationNotice;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // On a pass where both bits are set, such as the first one, the checked state is
            // applied before the listener is attached below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myName, conversationNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notice, conversationNotice);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.silentSwitch, conversationUnDisturb);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener here detaches any earlier one, which happens whenever the handler is
            // null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.silentSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)switchHandlerSilentGroupAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private GroupInfoActivity value;
        /**
         * Returns null for a null handler, so the switch gets no listener at all rather than one
         * holding a null handler.
         */
        public OnCheckedChangeListenerImpl setValue(GroupInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards each checked change, with the button and its new state, to the handler's
            // silentGroup.
            this.value.silentGroup(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conversation
        flag 1 (0x2L): switchHandler
        flag 2 (0x4L): null
        flag 3 (0x8L): conversation.notice is not empty
        flag 4 (0x10L): conversation.notice is empty
    flag mapping end*/
    //end
}
