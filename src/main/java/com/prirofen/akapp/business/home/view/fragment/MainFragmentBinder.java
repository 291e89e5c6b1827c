/*
 * Binds route extras into MainFragment by writing its taskJsonStr and categoryId fields directly
 * rather than through setters, so those fields must stay accessible from this package.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MainFragmentBinder implements IRouteBinder {

  private static final String taskJsonStr = "taskJsonStr";
  private static final String categoryId = "categoryId";

  @Override
  public void bind(Object object, Bundle bundle) {
    MainFragment myConfig = (MainFragment) object;
    if (bundle != null){
      // Each field is written only when its key is present. A null bundle or a missing key leaves
      // the field as it was.
      if (bundle.containsKey(taskJsonStr)){
        myConfig.taskJsonStr = bundle.getString(taskJsonStr);
      }
      if (bundle.containsKey(categoryId)){
        myConfig.categoryId = bundle.getString(categoryId);
      }
    }
  }
}
