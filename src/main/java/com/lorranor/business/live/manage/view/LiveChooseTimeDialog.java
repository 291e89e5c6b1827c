/*
 * Bottom dialog with a date picker that reports a chosen time, no earlier than the current minute,
 * in milliseconds to a ChooseTimeListener.
 */
package com.lorranor.business.live.manage.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cyvarel.android.library.style.view.dialog.BaseBottomDialog;
import com.bridalix.android.library.kit.util.T;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.DialogLiveChooseTimeBinding;

public class LiveChooseTimeDialog extends BaseBottomDialog<DialogLiveChooseTimeBinding> {

  private ChooseTimeListener listener;

  public LiveChooseTimeDialog(Context context, ChooseTimeListener listener) {
    super(context, Bundle.EMPTY);
    this.listener=listener;
  }

  @Override public void init(Context context, Bundle savedInstanceState) {
    binding.setDialog(this);
  }

  public void onSureClick(View v){
    long timeInMilli = binding.datePickView.getChosenTimeInMilli();
    // Integer division compares whole minutes, so a time within the current minute passes. With
    // now at 10:00:45, a choice of 10:00:00 has the same minute index and is accepted, while 09:59
    // is rejected with a toast.
    if (timeInMilli/60000L<System.currentTimeMillis()/60000L){
      T.s(R.string.live_begin_time_need_larger_than_now);
      return;
    }
    // With a null listener the dialog stays open and nothing is reported.
    if (listener!=null) {
      listener.onChose(timeInMilli);
      dismiss();
    }
  }
  @Override public int layoutId() {
    return R.layout.dialog_live_choose_time;
  }

  public interface ChooseTimeListener {
    void onChose(long ms);
  }

}
