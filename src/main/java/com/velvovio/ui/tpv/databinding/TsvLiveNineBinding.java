/*
 * Abstract data binding for the tsv_live_nine layout. It exposes the head, grid and foot views as
 * final fields and offers a static inflate entry point. Subclasses find the views and pass them to
 * the protected constructor. inflate passes the layout id and the default binding component to
 * ViewDataBinding.inflateInternal and casts what comes back to this type.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.R;
import com.velvovio.ui.tpv.activity.LiveFootView;
import com.velvovio.ui.tpv.activity.LiveHeadView;

/**
 * Binding for the live nine-picture poster: the head, the picture grid and the foot. It has no
 * variables; LiveNineView fills each part itself.
 */
public abstract class TsvLiveNineBinding extends ViewDataBinding {
  @NonNull
  public final LiveFootView liveNineFoot;

  @NonNull
  public final LiveHeadView liveNineHead;

  @NonNull
  public final GridView liveNinePictures;

  /**
   * _localFieldCount is how many observable fields the binding watches. Subclasses pass the views
   * in foot, head, pictures order.
   */
  protected TsvLiveNineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveFootView liveNineFoot, LiveHeadView liveNineHead, GridView liveNinePictures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveNineFoot = liveNineFoot;
    this.liveNineHead = liveNineHead;
    this.liveNinePictures = liveNinePictures;
  }

  @NonNull
  public static TsvLiveNineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root.
    return (TsvLiveNineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tsv_live_nine, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
