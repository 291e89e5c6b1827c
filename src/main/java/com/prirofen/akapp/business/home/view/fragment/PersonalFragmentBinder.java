/*
 * Passes the taskJsonStr route extra to PersonalFragment through its setter when the bundle
 * carries that key.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class PersonalFragmentBinder implements IRouteBinder {

  private static final String taskJsonStr = "taskJsonStr";

  @Override
  public void bind(Object object, Bundle bundle) {
    PersonalFragment myConfig = (PersonalFragment) object;
    if (bundle != null){
      // If the key is absent or the bundle is null, the setter is not called at all.
      if (bundle.containsKey(taskJsonStr)){
        myConfig.setTaskJsonStr(bundle.getString(taskJsonStr));
      }
    }
  }
}
