package com.prirofen.akapp.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

/**
 * Binds only the list. The field must stay a RecyclerView to match the class passed here.
 */
public class HeraldSideFragment_ViewBinding implements Unbinder {
  @UiThread
  public HeraldSideFragment_ViewBinding(HeraldSideFragment target, View source) {
    target.recyclerView = Utils.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
