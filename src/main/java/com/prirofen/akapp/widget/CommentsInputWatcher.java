/*
 * Caps the comment input at 50 characters. onTextChanged records where the latest change ends and
 * how many characters it added. When the text goes over 50, afterTextChanged cuts exactly that
 * span out and shows a toast.
 */
package com.prirofen.akapp.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.prirofen.akapp.R;
import com.bridalix.arch.utils.ToastUtils;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class CommentsInputWatcher
  implements TextWatcher
{
  CommentsDialog dialog;
  private int changeCount;
  private int changeEnd;
  
  CommentsInputWatcher(CommentsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    if ((editable != null) && (editable.toString().length() > 50))
    {
      // Drops the added span: after a 5-character paste at the end of 48 characters, 0..48 plus
      // 53.. gives back the original 48.
      String text = editable.toString().substring(0, changeEnd - changeCount) + editable.toString().substring(changeEnd);
      // Each setText runs this watcher again; the pass on the shortened text does nothing unless
      // it is still over 50.
      dialog.inputEdit.setText("");
      dialog.inputEdit.setText(text);
      dialog.inputEdit.setSelection(text.length());
      ToastUtils.getInstance().showShort("评论字数上限50字，已达上限", R.drawable.toast_alert);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
  }
  
  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    // Net characters added: a 5-character paste at position 48 gives changeCount 5 and changeEnd
    // 53.
    changeCount = (count - before);
    changeEnd = start + count;
  }
}
