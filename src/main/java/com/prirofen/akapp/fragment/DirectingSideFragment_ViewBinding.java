package com.prirofen.akapp.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class DirectingSideFragment_ViewBinding implements Unbinder {
  @UiThread
  public DirectingSideFragment_ViewBinding(DirectingSideFragment target, View source) {
    // This is the fragment's only bound view, and it has no click handlers.
    target.recyclerView = Utils.d(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

}
