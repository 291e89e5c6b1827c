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
  public final RecyclerView v13;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView;

  @Bindable
  protected OnClickListener mClickListener;

  protected ActivityComponentDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView v13,
      Button button1,
      Button button4,
      Button button3,
      Button button2,
      TextView textView1,
      TextView textView2,
      TextView textView5,
      TextView textView6,
      TextView textView4,
      TextView textView3,
      ImageView imageView1,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.v13 = v13;
    this.button1 = button1;
    this.button4 = button4;
    this.button3 = button3;
    this.button2 = button2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView4 = textView4;
    this.textView3 = textView3;
    this.imageView1 = imageView1;
    this.textView = textView;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  @Nullable
  public OnClickListener getClickListener() {
    return mClickListener;
  }
}
