/*
 * Holds the code page's views as public final fields, each set once from constructor arguments
 * that the implementation casts out of the mapped view array. top is the nested binding for the
 * included top bar.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prirofen.akapp.databinding.LayoutTopBinding;

/**
 * Binding of the card code page: the hint, the code input, send and commit.
 */
public abstract class ActivityTiecardcodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextView messageHintTxt;

  @NonNull
  public final TextView sendCodeBtn;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final EditText verificationCodeEdit;

  /**
   * Parameters follow the fields' alphabetical order, which the implementation matches slot by
   * slot; it passes 1 as _localFieldCount, the one observed field being top.
   */
  protected ActivityTiecardcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout codeLayout,
      Button commitBtn,
      TextView messageHintTxt,
      TextView sendCodeBtn,
      LayoutTopBinding top,
      EditText verificationCodeEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeLayout = codeLayout;
    this.commitBtn = commitBtn;
    this.messageHintTxt = messageHintTxt;
    this.sendCodeBtn = sendCodeBtn;
    this.top = top;
    this.verificationCodeEdit = verificationCodeEdit;
  }
}
