/*
 * Declares the binding contract for the mute dialog: the close view and the mute text found by id,
 * plus two variables, the chat message and the dialog itself. Subclasses supply the views through
 * the constructor and implement the two setters. The getters return whatever was last stored,
 * which is null before any set.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.business.view.LiveUserMuteDialog;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;

/**
 * Generated-style binding of dialog_live_user_mute: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveUserMuteBinding extends ViewDataBinding {
  @NonNull
  public final View idImgClose;

  @NonNull
  public final TextView idTxtMute;

  /**
   * The subclass reads the sender's avatar and name from this.
   */
  @Bindable
  protected LiveChatMessageEntity mData;

  @Bindable
  protected LiveUserMuteDialog mDialog;

  protected DialogLiveUserMuteBinding(Object _bindingComponent, View _root, int _localFieldCount, View idImgClose, TextView idTxtMute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idImgClose = idImgClose;
    this.idTxtMute = idTxtMute;
  }

  public abstract void setData(@Nullable LiveChatMessageEntity data);

  @Nullable
  public LiveChatMessageEntity getData() {
    return mData;
  }

  public abstract void setDialog(@Nullable LiveUserMuteDialog dialog);

  @Nullable
  public LiveUserMuteDialog getDialog() {
    return mDialog;
  }
}
