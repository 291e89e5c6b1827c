/*
 * Shows a remote image inside a RelativeLayout, with a spinning loading icon while the request
 * runs and a tappable retry icon when it fails. init inflates the child layout and reads the size
 * and drawable attributes for the loading and retry icons. The fluent setters only store fields,
 * and loadingImage reads them when setImageUrl is called, so they must be set first. loadingImage
 * builds an MXImageLoader request into the main ImageView. Its listener swaps the overlays, can
 * resize the view to a fixed height, and reports the outcome to the LoadSuccessListener, and
 * tapping the retry icon calls setImageUrl again with the stored URL.
 */
package com.velvovio.ui.tpv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.velvovio.ui.interf.OnImageLoader;
import com.velvovio.ui.util.DisplayUtils;
import com.bridalix.arch.imageloader.protocol.IMXRequestBuilder;
import com.bridalix.arch.imageloader.protocol.IMXRequestListener;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.LoggerUtil;

public class RetryImageView extends RelativeLayout implements View.OnClickListener , OnImageLoader {
    /**
     * Gates every overlay change in loadingImage and its listener; no shown code sets it to false,
     * so the spinner and retry icons are always toggled.
     */
    private boolean mIsUserLoading = true;
    public ImageView mImageView;
    public ImageView mImageViewLoading;
    public ImageView mImageViewRetry;
    /**
     * Taken from the loading icon's background in init, so that background must be an
     * AnimationDrawable or the cast throws; it is started when a load begins and stopped on either
     * outcome.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Target height in dp, applied after a successful load; 0 or less leaves the layout size
     * alone.
     */
    private int mImageHeight = 0;
    /**
     * Last URL passed to setImageUrl; the retry click reloads it and each listener callback
     * reports it.
     */
    private String mUrl;
    private OnImageLoader onImageLoader;
    /**
     * Resource ids for the placeholder and error images; -1, or any value of 0 or less, falls back
     * to shape_retry_loading_bg in loadingImage.
     */
    private int placeholder = -1;
    private int error = -1;
    private int mScaleType = -1;
    /**
     * Corner radius in dp, converted to pixels only when loading; 0 or less means square corners,
     * and it is ignored when mIsCircleImage is set.
     */
    private int mCornerRadius;
    private boolean mIsCircleImage;
    private LoadSuccessListener mLoadSuccessListener;

    public RetryImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes the method returns before inflating, so the child view fields stay
        // null and no styled values are read.
        if (attrs == null) return;
        LayoutInflater.from(context).inflate(R.layout.tsv_retry_loading_image_layout, this, true);
        mImageView = findViewById(R.id.imageview);
        mImageViewLoading = findViewById(R.id.image_loading);
        mImageViewRetry = findViewById(R.id.image_retry);
        mAnimationDrawable = (AnimationDrawable) mImageViewLoading.getBackground();

        // All styled attributes are read in this one pass, because the array is recycled at the
        // end of init and may not be read after that.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RetryImageView);
        // set default icon size if not assign loadingSize or retrySize
        float defaultLoadingSize = DisplayUtils.dip2px(context, 15.0F);
        float defaultRetrySize = DisplayUtils.dip2px(context, 20.0F);
        float loadingIconSize = ta.getDimension(R.styleable.RetryImageView_loadingSize, defaultLoadingSize);
        // A missing drawable attribute yields null, and the setters below then keep whatever the
        // inflated layout already shows.
        Drawable loadingDrawable = ta.getDrawable(R.styleable.RetryImageView_loadingDrawable);
        float retryIconSize = ta.getDimension(R.styleable.RetryImageView_retrySize, defaultRetrySize);
        Drawable retryDrawable = ta.getDrawable(R.styleable.RetryImageView_retryDrawable);
        setLoadingDrawable(loadingDrawable);
        setRetryDrawable(retryDrawable);

        // Sizes are applied after the drawables, and each setter rewrites the icon's existing
        // layout params rather than creating new ones.
        setLoadingIconSize(loadingIconSize);
        setRetryIconSize(retryIconSize);
        // Only the retry icon gets this listener; onClick still checks its id before reloading.
        mImageViewRetry.setOnClickListener(this);
        ta.recycle();
    }

    public void setLoadingIconSize(float iconSize) {
        // Written as a negated comparison so that NaN is rejected along with zero and negative
        // sizes, which leaves the layout's own size in place.
        if (!(iconSize > 0)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mImageViewLoading.getLayoutParams();
        // The icon is forced square and the float size is truncated, e.g. 30.7px becomes 30px wide
        // and 30px high.
        layoutParams.height = layoutParams.width = (int) iconSize;
        mImageViewLoading.setLayoutParams(layoutParams);
    }

    public void setRetryIconSize(float iconSize) {
        if (!(iconSize > 0)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mImageViewRetry.getLayoutParams();
        layoutParams.height = layoutParams.width = (int) iconSize;
        mImageViewRetry.setLayoutParams(layoutParams);
    }

    /**
     * Height is in dp, not pixels, and takes effect only on the next successful load; returns this
     * for chaining.
     */
    public RetryImageView setImageHeight(int imageHeight) {
        this.mImageHeight = imageHeight;
        return this;

    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        if (loadingDrawable != null) {
            mImageViewLoading.setImageDrawable(loadingDrawable);
        }
    }

    public void setRetryDrawable(Drawable retryDrawable) {
        if (retryDrawable != null) {
            mImageViewRetry.setImageDrawable(retryDrawable);
        }
    }

    public String getImageUrl() {
        return mUrl;
    }

    /**
     * The listener is read when a callback fires, so setting it after setImageUrl still applies to
     * a load that has not finished.
     */
    public RetryImageView loadSuccessListener(LoadSuccessListener listener) {
        this.mLoadSuccessListener = listener;
        return this;
    }

    /**
     * @param cornerRadius 圆角弧度
     */
    public RetryImageView cornerRadius(int cornerRadius) {
        this.mCornerRadius = cornerRadius;
        return this;
    }

    /**
     * @param isCircleImage 圆形图片
     */
    public RetryImageView circleImage(boolean isCircleImage) {
        this.mIsCircleImage = isCircleImage;
        return this;
    }

    /**
     * call setImageUrl after
     * {@link #circleImage }
     * {@link #cornerRadius }
     */
    public void setImageUrl(String url) {
        // The URL is stored before loading so that the retry click and the listener callbacks see
        // this value.
        this.mUrl = url;
        loadingImage();
    }

    public RetryImageView setOnImageLoader(OnImageLoader onImageLoader) {
        this.onImageLoader = onImageLoader;
        return this;
    }

    public RetryImageView placeholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public RetryImageView error(int error) {
        this.error = error;
        return this;
    }

    @SuppressLint("CheckResult")
    private void loadingImage() {
        try {

            // Show the spinner and hide the retry icon, so a repeat load after a failure starts
            // from the loading state.
            if (mIsUserLoading) {
                mAnimationDrawable.start();
                mImageViewLoading.setVisibility(VISIBLE);
                mImageViewRetry.setVisibility(GONE);
            }

            // Placeholder and error default to shape_retry_loading_bg when unset, e.g.
            // placeholder(0) and error(-1) both use it.
            IMXRequestBuilder<Drawable> requestBuilder =
                    MXImageLoader.get().with(getContext())
                            .load(mUrl)
                            .placeholder(placeholder <= 0 ? R.drawable.shape_retry_loading_bg : placeholder)
                            .error(error <= 0 ? R.drawable.shape_retry_loading_bg : error);

            // Circle cropping takes priority: with circleImage(true) and cornerRadius(8) both set,
            // only centerCrop and circleCrop are applied.
            if (mIsCircleImage) {
                requestBuilder.centerCrop().circleCrop();
            }else if (mCornerRadius > 0) {
                // The radius is kept in dp, so it is converted to pixels for the request.
                requestBuilder.roundedCorners(DisplayUtils.dip2px(getContext(), mCornerRadius));
            }

            requestBuilder.listener(new IMXRequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource) {
                    // On success both overlays are hidden and the animation is stopped, leaving
                    // only the loaded image.
                    if (mIsUserLoading) {
                        mImageViewRetry.setVisibility(GONE);
                        mImageViewLoading.setVisibility(GONE);
                        mAnimationDrawable.stop();
                    }
                    int intrinsicWidth = resource.getIntrinsicWidth();
                    int intrinsicHeight = resource.getIntrinsicHeight();
                    // Fixed-height mode scales the width to keep the drawable's aspect ratio: with
                    // a 400x200 drawable and mImageHeight converting to 300px, the width becomes
                    // 400*300/200 = 600px.
                    if (mImageHeight > 0) {
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        int height = DisplayUtils.dip2px(getContext(), mImageHeight);
                        layoutParams.height = height;
                        int width = (int) (intrinsicWidth * height * 1.0f / intrinsicHeight * 1.0f);
                        layoutParams.width = width;
                        setLayoutParams(layoutParams);
                    }
                    // The listener gets the drawable's intrinsic size, not the resized layout
                    // size.
                    if (mLoadSuccessListener != null) {
                        mLoadSuccessListener.loadSuccess(true, intrinsicWidth, intrinsicHeight, mUrl);
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable Throwable e) {
                    // On failure the spinner is replaced by the retry icon, and tapping that icon
                    // reaches onClick.
                    if (mIsUserLoading) {
                        mImageViewLoading.setVisibility(GONE);
                        mImageViewRetry.setVisibility(VISIBLE);
                        mAnimationDrawable.stop();
                    }
                    if (mLoadSuccessListener != null) {
                        mLoadSuccessListener.loadSuccess(false, 0, 0, mUrl);
                    }
                    return false;
                }
            }).into(mImageView);

        } catch (Exception e) {
            e.printStackTrace();
            LoggerUtil.i("RetryImageView", "图片加载异常" + e.getMessage());
            if (mLoadSuccessListener != null) {
                mLoadSuccessListener.loadSuccess(false, 0, 0, mUrl);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reloading through setImageUrl restarts the spinner and rebuilds the request with the
        // current settings.
        if (v.getId() == R.id.image_retry) {
            setImageUrl(mUrl);
        }
    }

    /**
     * Width and height are the intrinsic drawable size on success and 0 on failure; link is the
     * URL that was requested.
     */
    public interface LoadSuccessListener {
        void loadSuccess(boolean isSuccess, int width, int height, String link);
    }
}
