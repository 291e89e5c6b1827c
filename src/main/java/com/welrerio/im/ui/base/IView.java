/*
 * A view contract: implementers supply an Android Context and a non-null Lifecycle as
 * LifecycleOwner.
 */
package com.welrerio.im.ui.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public interface IView extends LifecycleOwner{

  Context getContext();

  @NotNull
  Lifecycle getLifecycle();
}
