/*
 * Gives typed access to the views of one layout: a RecyclerView, four buttons, seven text views
 * and an image view. Each view is handed in once through the constructor and stays fixed from then
 * on. One bindable variable, a click listener, is declared here; a concrete subclass implements
 * its setter, and the getter just reads the stored field.
 */
package com.prirofen.akapp.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityComponentDemoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView idTextDev;

  @NonNull
  public final TextView idTextTest2;

  @NonNull
  public final TextView idTextProduct;

  @NonNull
  public final TextView idTextOuterNew;

  @NonNull
  public final TextView idTextRelease;

  @NonNull
  public final TextView idTextPre;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView;

  /**
   * Null until setClickListener stores a listener, and only the subclass writes it.
   */
  @Bindable
  protected OnClickListener mClickListener;

  /**
   * The first three parameters go to the ViewDataBinding constructor. The views follow in field
   * order and are stored unchanged.
   */
  protected ActivityComponentDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      Button button1,
      Button button4,
      Button button3,
      Button button2,
      TextView idTextDev,
      TextView idTextTest2,
      TextView idTextProduct,
      TextView idTextOuterNew,
      TextView idTextRelease,
      TextView idTextPre,
      ImageView imageView1,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.button1 = button1;
    this.button4 = button4;
    this.button3 = button3;
    this.button2 = button2;
    this.idTextDev = idTextDev;
    this.idTextTest2 = idTextTest2;
    this.idTextProduct = idTextProduct;
    this.idTextOuterNew = idTextOuterNew;
    this.idTextRelease = idTextRelease;
    this.idTextPre = idTextPre;
    this.imageView1 = imageView1;
    this.textView = textView;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    // Returns whatever the last setClickListener stored, or null before any.
    return mClickListener;
  }
}
