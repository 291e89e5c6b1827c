/*
 * Every public loader ends in the private into(). The plain loaders pass CenterCrop or FitCenter,
 * the rounded ones pass a corner transform, and several loaders are aliases that only forward to
 * another. into() returns early for a finishing or destroyed activity, then sets the placeholder,
 * the error drawable and one transformation on a Glide request bound to the view.
 */
package com.normenia.android.library.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The data binding loaders of the live and study-tour layouts: each loads the url into the image
 * with its placeholder and error drawables, cropped to fill the view when centerCrop is set, and
 * shaped as its name says (a circle, rounded corners in dp, the top corners only, blurred).
 * Nothing loads into a view whose activity is gone.
 */
public class GlideBindingAdapter {

    public static void load(ImageView view, String url, Drawable placeholder, Drawable error, boolean centerCrop) {
        loadImage(view, url, placeholder, error, centerCrop);
    }

    public static void setUrl(ImageView view, String url, Drawable placeholder, Drawable error, boolean centerCrop) {
        loadImage(view, url, placeholder, error, centerCrop);
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error, boolean centerCrop) {
        // centerCrop picks the only transformation: CenterCrop fills the view and cuts the
        // overflow, and FitCenter scales the whole image to fit inside the view.
        into(view, url, placeholder, error, centerCrop ? new CenterCrop() : new FitCenter(), false);
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error, float radiusDp, boolean centerCrop) {
        loadRoundedImage(view, url, placeholder, error, radiusDp, centerCrop);
    }

    public static void loadFrugal(ImageView view, String url, Drawable placeholder, Drawable error, boolean centerCrop) {
        // Asks the decoder for RGB_565, which stores 2 bytes per pixel instead of 4, so a 1000 by
        // 1000 image takes about 2 MB rather than 4 MB. The format is a preference rather than a
        // guarantee.
        into(view, url, placeholder, error, centerCrop ? new CenterCrop() : new FitCenter(), true);
    }

    public static void loadCircle(ImageView view, String url, Drawable placeholder, Drawable error, boolean centerCrop) {
        // CircleCrop centre-crops the image to a square and masks it to a circle, so no separate
        // crop is added.
        into(view, url, placeholder, error, new CircleCrop(), false);
    }

    public static void loadAvatar(ImageView view, String url, Drawable placeholder, Drawable error, boolean centerCrop) {
        loadCircle(view, url, placeholder, error, centerCrop);
    }

    public static void loadRound(ImageView view, String url, Drawable placeholder, Drawable error, float radiusDp, boolean centerCrop) {
        loadRoundedImage(view, url, placeholder, error, radiusDp, centerCrop);
    }

    public static void loadImageWithRadius(ImageView view, String url, Drawable placeholder, Drawable error, float radiusDp, boolean centerCrop) {
        loadRoundedImage(view, url, placeholder, error, radiusDp, centerCrop);
    }

    public static void loadRoundedImage(ImageView view, String url, Drawable placeholder, Drawable error, float radiusDp, boolean centerCrop) {
        // The corner transform gets the view's context and the dp radius; ALL asks for all four
        // corners, while loadTopRound asks for TOP only.
        into(view, url, placeholder, error,
                new GlideV4RoundedCornersTransform(view.getContext(), radiusDp, GlideV4RoundedCornersTransform.CornerType.ALL), false);
    }

    public static void loadTopRound(ImageView view, String url, Drawable placeholder, Drawable error, float radiusDp, boolean centerCrop) {
        into(view, url, placeholder, error,
                new GlideV4RoundedCornersTransform(view.getContext(), radiusDp, GlideV4RoundedCornersTransform.CornerType.TOP), false);
    }

    /**
     * Blurs the image by the given radius (1 to 25).
     */
    public static void loadVague(ImageView view, String url, Drawable placeholder, Drawable error, int blurRadius, boolean centerCrop) {
        // With centerCrop the MultiTransformation crops first and then blurs the cropped bitmap;
        // without it the blur runs on the image as loaded.
        into(view, url, placeholder, error, centerCrop
                ? new MultiTransformation<android.graphics.Bitmap>(new CenterCrop(), new BlurTransformation(blurRadius))
                : new BlurTransformation(blurRadius), false);
    }

    private static void into(ImageView view, String url, Drawable placeholder, Drawable error,
                             Transformation<android.graphics.Bitmap> shape, boolean frugal) {
        Context context = view.getContext();
        // Glide will not start a load for a destroyed activity, so a late binding returns here
        // instead. A context that is not an Activity, such as a wrapped one, skips the check.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // transform replaces any earlier transformations, so each request carries exactly the one
        // shape passed in.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error).transform(shape);
        if (frugal) {
            options = options.format(DecodeFormat.PREFER_RGB_565);
        }
        // Glide.with(view) ties the request to the view's fragment or activity lifecycle, and
        // into(view) cancels any earlier request still running for this view.
        RequestBuilder<Drawable> request = Glide.with(view).load(url).apply(options);
        request.into(view);
    }
}
