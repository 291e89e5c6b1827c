/*
 * Declares four rounded avatar views and five bindable values: a loop count and one URL per
 * avatar. Each abstract setter is for a subclass to implement. Each getter returns the value last
 * stored in its field, and the int loop count defaults to 0 before any set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;

public abstract class YxLayoutAvatarLoopViewBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatarView1;

    @NonNull
    public final RoundedImageView avatarView2;

    @NonNull
    public final RoundedImageView avatarView3;

    @NonNull
    public final RoundedImageView avatarView4;

    @Bindable
    protected int mLoopCount;

    @Bindable
    protected String mAvatarUrl1;

    @Bindable
    protected String mAvatarUrl2;

    @Bindable
    protected String mAvatarUrl3;

    @Bindable
    protected String mAvatarUrl4;

    /**
     * Stores the four located avatar views; the bindable values start as 0 and null.
     */
    protected YxLayoutAvatarLoopViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RoundedImageView avatarView1, RoundedImageView avatarView2,
        RoundedImageView avatarView3, RoundedImageView avatarView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView1 = avatarView1;
        this.avatarView2 = avatarView2;
        this.avatarView3 = avatarView3;
        this.avatarView4 = avatarView4;
    }

    /**
     * The setters appear in no particular order, and none can be assumed to run before another.
     */
    public abstract void setAvatarUrl1(@Nullable String AvatarUrl1);

    public abstract void setAvatarUrl3(@Nullable String AvatarUrl3);

    public abstract void setLoopCount(int LoopCount);

    public abstract void setAvatarUrl2(@Nullable String AvatarUrl2);

    public abstract void setAvatarUrl4(@Nullable String AvatarUrl4);

  @Nullable
  public int getLoopCount() {
    return mLoopCount;
  }

  @Nullable
  public String getAvatarUrl1() {
    return mAvatarUrl1;
  }

  @Nullable
  public String getAvatarUrl2() {
    return mAvatarUrl2;
  }

  @Nullable
  public String getAvatarUrl3() {
    return mAvatarUrl3;
  }

  @Nullable
  public String getAvatarUrl4() {
    return mAvatarUrl4;
  }
}
