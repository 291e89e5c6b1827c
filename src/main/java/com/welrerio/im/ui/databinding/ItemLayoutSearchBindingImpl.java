/*
 * Binds a MessageRecord's avatar, content, username and time onto a search-result row of four
 * views inside a LinearLayout root. The constructor collects the five views from the inflated
 * root, clears their tags and calls invalidateAll, so the first frame is bound even with no record
 * set. setVariable or setMessageRecord store the record, set a dirty bit and request a rebind.
 * executeBindings later snapshots and clears the dirty bits under the object lock, then pushes the
 * record's four strings into the views. A null record still binds, with all four strings left
 * null.
 */
package com.welrerio.im.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.welrerio.im.ui.BR;
import com.welrerio.im.ui.R;

public class ItemLayoutSearchBindingImpl extends ItemLayoutSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLayoutSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects five views into an array whose indices match the
        // casts in the private constructor; there are no included layouts or id-only views to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLayoutSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.welrerio.im.ui.chat.view.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so none of
        // them keep a stray tag.
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag with no variable behind it; on its own it still passes the 0x3
                // mask in executeBindings, so a full bind runs before any record is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // messageRecord is the only variable this layout has; any other id returns false so the
        // caller knows it was not applied.
        if (BR.messageRecord == variableId) {
            setMessageRecord((com.welrerio.im.ui.search.MessageRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageRecord(@Nullable com.welrerio.im.ui.search.MessageRecord MessageRecord) {
        this.mMessageRecord = MessageRecord;
        synchronized(this) {
            // Bit 0x1 marks the record as changed; OR-ing keeps a 0x2 still pending from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageRecord);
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // bind sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrerio.im.ui.search.MessageRecord messageRecord = mMessageRecord;
        java.lang.String messageRecordTime = null;
        java.lang.String messageRecordAvatar = null;
        java.lang.String messageRecordContent = null;
        java.lang.String messageRecordUsername = null;

        // The mask 0x3 covers both the record bit and the invalidate bit; after invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 = 2, so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (messageRecord != null) {
                    // read messageRecord.time
                    messageRecordTime = messageRecord.time;
                    // read messageRecord.username
                    messageRecordUsername = messageRecord.username;
                    // read messageRecord.avatar
                    messageRecordAvatar = messageRecord.avatar;
                    // read messageRecord.content
                    messageRecordContent = messageRecord.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The default avatar drawable goes to loadImage as a fallback; with a null record the
            // URL passed is null.
            com.welrerio.im.ui.BindingAdapters.loadImage(this.avatar, messageRecordAvatar, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.friend_default_avatar));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, messageRecordContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, messageRecordUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, messageRecordTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageRecord
        flag 1 (0x2L): null
    flag mapping end*/
}
