/*
 * Copies route arguments into AKCWebFragment's fields, one key at a time and only when the bundle
 * holds that key, so missing keys keep the fields' defaults. A null bundle changes nothing.
 */
package com.prirofen.lib.hybrid;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class AKCWebFragmentBinder implements IRouteBinder {

  /**
   * The first four keys match the strings AKCWebFragmentRouter.Builder writes, so renaming one
   * side breaks the link.
   */
  private static final String arg_url = "arg_url";
  private static final String title = "title";
  private static final String arg_show_loading = "arg_show_loading";
  private static final String ARG_HIDE_TITLE = "ARG_HIDE_TITLE";
  private static final String nh = "nh";
  private static final String nbc = "nbc";
  private static final String nts = "nts";
  private static final String sh = "sh";
  private static final String ss = "ss";

  @Override
  public void bind(Object target, Bundle extras) {
    // Any target that is not an AKCWebFragment fails this cast with ClassCastException.
    AKCWebFragment t = (AKCWebFragment) target;
    if (extras != null) {
      // 加载地址
      if (extras.containsKey(arg_url)) {
        t.url = extras.getString(arg_url);
      }
      if (extras.containsKey(title)) {
        t.title = extras.getString(title);
      }
      if (extras.containsKey(arg_show_loading)) {
        t.showLoading = extras.getBoolean(arg_show_loading);
      }
      if (extras.containsKey(ARG_HIDE_TITLE)) {
        t.hideTitle = extras.getBoolean(ARG_HIDE_TITLE);
      }
      // These string fields are replaced by parseUrlParams when the URL carries the same parameter
      // names.
      if (extras.containsKey(nh)) {
        t.navHide = extras.getString(nh);
      }
      if (extras.containsKey(nbc)) {
        t.navBarColor = extras.getString(nbc);
      }
      if (extras.containsKey(nts)) {
        t.navTextSize = extras.getString(nts);
      }
      if (extras.containsKey(sh)) {
        t.fullScreen = extras.getString(sh);
      }
      if (extras.containsKey(ss)) {
        t.statusBarStyle = extras.getString(ss);
      }
    }
  }

}
