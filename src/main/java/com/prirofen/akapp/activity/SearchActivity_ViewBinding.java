package com.prirofen.akapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mScreeningFl = Utils.d(source, R.id.screen_framelayout, "field 'mScreeningFl'", FrameLayout.class);
    target.mDrawerLayout = Utils.d(source, R.id.search_drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.topImg = Utils.d(source, R.id.top_img, "field 'topImg'", ImageView.class);
  }
}
