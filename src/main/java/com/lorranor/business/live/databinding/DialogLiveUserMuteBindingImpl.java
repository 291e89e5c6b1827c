/*
 * Binds the mute dialog to a chat message and to the dialog object. The message supplies the
 * sender avatar and name, and the dialog's observable isSHowMute drives the mute text's
 * visibility. Setters and the observable's change callback set bits in mDirtyFlags and request a
 * rebind, and executeBindings takes those bits under the lock and touches only the views they
 * cover. Bit 0x1 is isSHowMute, 0x2 the message, 0x4 the dialog and 0x8 a full refresh; the
 * message is read once per bind and not watched.
 */
package com.lorranor.business.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.lorranor.business.live.business.view.LiveUserMuteDialog;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.business.live.BR;
import com.lorranor.business.live.R;

/**
 * Generated-style binding of dialog_live_user_mute: the sender's avatar and name, and the mute button shown while
 * dialog.isSHowMute holds.
 */
public class DialogLiveUserMuteBindingImpl extends DialogLiveUserMuteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close view and the mute text are reached by id at slots 1 and 2; the avatar and name
        // are bound views at slots 3 and 4.
        sViewsWithIds.put(R.id.id_img_close, 1);
        sViewsWithIds.put(R.id.id_txt_mute, 2);
    }

    public DialogLiveUserMuteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogLiveUserMuteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One registration slot, used for dialog.isSHowMute.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both the 0xa and 0xd masks, so the next pass refreshes every view.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((LiveChatMessageEntity) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((LiveUserMuteDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable LiveChatMessageEntity data) {
        this.mData = data;
        synchronized(this) {
            // Example: setData alone leaves 0x2. Since 0x2 & 0xa is nonzero and 0x2 & 0xd is zero,
            // the avatar and name reload while the mute visibility is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setDialog(@Nullable LiveUserMuteDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // 0x4 matches only the 0xd mask: a new dialog re-reads and re-registers isSHowMute
            // without reloading the avatar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot is ignored.
                return onChangeDialogIsSHowMute((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDialogIsSHowMute(androidx.databinding.ObservableBoolean dialogIsSHowMute, int fieldId) {
        // Only whole-value changes count; returning true makes the library request a rebind for
        // bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveChatMessageEntity data = mData;
        LiveUserMuteDialog dialog = mDialog;
        androidx.databinding.ObservableBoolean dialogIsSHowMute = null;
        boolean dialogIsSHowMuteGet = false;
        String senderAvatar = null;
        String senderName = null;
        if ((dirtyFlags & 0xaL) != 0) {
            // Without a message both strings stay null, so the name text is cleared and loadCircle
            // gets a null avatar.
            if (data != null) {
                // read data.senderAvatar
                senderAvatar = data.senderAvatar;
                // read data.senderName
                senderName = data.senderName;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (dialog != null) {
                // read dialog.isSHowMute
                dialogIsSHowMute = dialog.isSHowMute;
            }
            // Called even when the dialog is null, which drops the listener on the previous
            // dialog's observable.
            updateRegistration(0, dialogIsSHowMute);
            if (dialogIsSHowMute != null) {
                // read dialog.isSHowMute.get()
                dialogIsSHowMuteGet = dialogIsSHowMute.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // loadCircle receives the color_failed drawable in both drawable arguments, built
            // twice from the resource, and true as its last argument.
            com.normenia.android.library.glide.GlideBindingAdapter.loadCircle(this.mboundView3, senderAvatar, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView3, R.color.color_failed)), androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView3, R.color.color_failed)), true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, senderName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no dialog or no observable, dialogIsSHowMuteGet stays false and the mute text
            // is GONE.
            this.idTxtMute.setVisibility(dialogIsSHowMuteGet ? View.VISIBLE : View.GONE);
        }
    }

    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
