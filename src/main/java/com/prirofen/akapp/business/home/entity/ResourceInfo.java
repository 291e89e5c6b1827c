package com.prirofen.akapp.business.home.entity;

import androidx.annotation.Keep;

/**
 * A home resource slot: its type says which bean the untyped data holds (1, 3, 5: a list; 9, 10:
 * an object).
 */
@Keep
public class ResourceInfo {

  private int type;
  private Object data;

  public int getType() {
    return type;
  }

  public Object getData() {
    return data;
  }
}
