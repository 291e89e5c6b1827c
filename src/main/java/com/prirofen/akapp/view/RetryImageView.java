/*
 * Loads an image from a URL into an inflated picture view, with a loading animation over it and a
 * retry icon that can be tapped after a failed load. setImageUrl stores the URL and calls
 * loadingImage, which resets the overlay and starts an MXImageLoader request. Depending on the
 * fields, the request uses a circle crop, rounded corners or no transform. The request's listener
 * hides the overlay on success, or shows the retry icon on failure. Tapping the retry icon calls
 * setImageUrl again with the stored URL, and each successful load reports true to the optional
 * LoadSuccessListener.
 */
package com.prirofen.akapp.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.bridalix.arch.imageloader.protocol.IMXRequestListener;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;

/**
 * 图片下载失败，能重试
 *
 */
public class RetryImageView extends RelativeLayout implements View.OnClickListener {
    /**
     * Corner radius in dp, converted to pixels only when a load starts; it is used only when it is
     * above zero and circle mode is off.
     */
    private int mCornerRadius;
    /**
     * Taken from the loading view's background in the constructor; it is started when a load
     * begins and stopped on success or failure, but only while mIsUserLoading is true.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Kept so that a tap on the retry icon can request the same URL again.
     */
    private String mUrl;
    /**
     * When false, loadingImage and its callbacks leave the loading and retry views and the
     * animation untouched.
     */
    private boolean mIsUserLoading;
    /**
     * Checked before mCornerRadius, so a circle crop wins over rounded corners.
     */
    private boolean mIsCircleImage;
    public ImageView mImageViewLoading;
    public ImageView mImageView;
    public ImageView mImageViewRetry;

    /**
     * 设置加载时显示loading的大小
     * @param size loading图的大小
     */
    public void setLoadingIconSize(float size) {
        // Sizes of zero or less are ignored and the layout's size stays. The cast truncates, so
        // 24.7f becomes 24.
        if (size > 0) {
            ViewGroup.LayoutParams layoutParams = mImageViewLoading.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) size;
            // Setting the params again makes the view request a new layout with the changed size.
            mImageViewLoading.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置图片下载失败时显示retry icon的大小
     * @param size retry icon的大小
     */
    public void setRetryIconSize(float size) {
        if (size > 0) {
            ViewGroup.LayoutParams layoutParams = mImageViewRetry.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) size;
            mImageViewRetry.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置加载时显示loading的图。
     * @param icon 加载时显示loading的图
     */
    public void setLoadingDrawable(Drawable icon){
        // A null icon keeps the drawable that is already shown.
        if(icon != null) {
            mImageViewLoading.setImageDrawable(icon);
        }
    }

    /**
     * 设置图片下载失败时显示retry icon的图
     * @param icon 失败时的retry icon
     */
    public void setRetryDrawable(Drawable icon){
        if(icon != null) {
            mImageViewRetry.setImageDrawable(icon);
        }
    }

    /**
     * 设置图片的url地址
     * @param imgUrl 图片的url地址
     */
    public void setImageUrl(String imgUrl){
        // Every call starts a new request, even for the same URL; the retry click relies on this.
        mUrl = imgUrl;
        loadingImage();
    }

    /**
     * 根据设置的图片显示加载中的loading图、重试的图标显示
     */
    private void loadingImage() {
        // Shows the loading view and hides the retry icon, so an icon left from an earlier failure
        // does not stay up during the new attempt.
        if(mIsUserLoading) {
            mAnimationDrawable.start();
            mImageViewLoading.setVisibility(View.VISIBLE);
            mImageViewRetry.setVisibility(View.GONE);
        }

        // The three branches differ only in their transform. For example, with circle mode off and
        // mCornerRadius 0, the last branch loads with no transform. In every branch the same
        // background drawable is used as both the placeholder and the error image.
        if(mIsCircleImage) {
            MXImageLoader.get().with(getContext())
                    .load(mUrl)
                    .placeholder(R.drawable.shape_retry_loading_bg)
                    .error(R.drawable.shape_retry_loading_bg)
                    .centerCrop()
                    .circleCrop()
                    .listener(new IMXRequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(@Nullable Drawable resource) {
                            if(mIsUserLoading) {
                                // On success both overlay views are hidden and the animation
                                // stops.
                                mImageViewRetry.setVisibility(View.GONE);
                                mImageViewLoading.setVisibility(View.GONE);
                                mAnimationDrawable.stop();
                            }
                            // The listener only ever receives true, because the failure callbacks
                            // never call it.
                            if(mLoadSuccessListener != null){
                                mLoadSuccessListener.loadSuccess(true);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable Throwable throwable) {
                            if(mIsUserLoading) {
                                // On failure the loading view gives way to the retry icon, which
                                // the user can tap to start a new load.
                                mImageViewLoading.setVisibility(View.GONE);
                                mImageViewRetry.setVisibility(View.VISIBLE);
                                mAnimationDrawable.stop();
                            }
                            return false;
                        }
                    })
                    .into(mImageView);

        } else if( mCornerRadius > 0) {
            MXImageLoader.get().with(getContext())
                    .load(mUrl)
                    .placeholder(R.drawable.shape_retry_loading_bg)
                    .error(R.drawable.shape_retry_loading_bg)
                    .roundedCorners(DisplayUtils.dip2px(AppContext.getContext(), mCornerRadius))
                    .listener(new IMXRequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(@Nullable Drawable resource) {
                            if(mIsUserLoading) {
                                mImageViewRetry.setVisibility(View.GONE);
                                mImageViewLoading.setVisibility(View.GONE);
                                mAnimationDrawable.stop();
                            }
                            if(mLoadSuccessListener != null){
                                mLoadSuccessListener.loadSuccess(true);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable Throwable throwable) {
                            if(mIsUserLoading) {
                                mImageViewLoading.setVisibility(View.GONE);
                                mImageViewRetry.setVisibility(View.VISIBLE);
                                mAnimationDrawable.stop();
                            }
                            return false;
                        }
                    })
                    .into(mImageView);

        } else {
            MXImageLoader.get().with(getContext())
                    .load(mUrl)
                    .placeholder(R.drawable.shape_retry_loading_bg)
                    .error(R.drawable.shape_retry_loading_bg)
                    .listener(new IMXRequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(@Nullable Drawable resource) {
                            if(mIsUserLoading) {
                                mImageViewRetry.setVisibility(View.GONE);
                                mImageViewLoading.setVisibility(View.GONE);
                                mAnimationDrawable.stop();
                            }
                            if(mLoadSuccessListener != null){
                                mLoadSuccessListener.loadSuccess(true);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable Throwable throwable) {
                            if(mIsUserLoading) {
                                mImageViewLoading.setVisibility(View.GONE);
                                mImageViewRetry.setVisibility(View.VISIBLE);
                                mAnimationDrawable.stop();
                            }
                            return false;
                        }
                    })
                    .into(mImageView);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry icon is registered with this listener, but the id check keeps other views
        // from triggering a reload.
        if(v.getId() == R.id.image_retry) {
            // Going through setImageUrl resets the overlay before the new request starts.
            setImageUrl(mUrl);
        }
    }

    /** Inflated from a layout: the picture with its loading frames and retry icon over it. */
    public RetryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view as the parent. The three ids looked up below must exist in that
        // layout, or later calls on these fields fail.
        inflate(context, R.layout.tsv_retry_loading_image_layout, this);
        mImageView = findViewById(R.id.imageview);
        mImageViewLoading = findViewById(R.id.image_loading);
        mImageViewRetry = findViewById(R.id.image_retry);
        // The layout must give image_loading an AnimationDrawable background; any other background
        // makes this cast throw.
        mAnimationDrawable = (AnimationDrawable) mImageViewLoading.getBackground();
        mImageViewRetry.setOnClickListener(this);
    }

    protected RetryImageView() {
        super(null);
    }

    /**
     * 加载图是否成功的回调
     */
    public interface LoadSuccessListener {
        /**
         * 加载图是否成功是否成功
         *
         * @param isSuccess 判断加载图成功是否成功
         */
        void loadSuccess(boolean isSuccess);
    }

    /**
     * Null means no success callback is made.
     */
    private LoadSuccessListener mLoadSuccessListener;

    /**
     * 设置加载图成功的回调
     * @param listener 加载成功时的回调，null表示不回调
     */
    public void setLoadSuccessListener(LoadSuccessListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        mLoadSuccessListener = listener;
    }
}
