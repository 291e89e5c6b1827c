/*
 * An image view that shows one heart, drawn in one of two ways. The no-argument setColor picks one
 * of ten drawables at random and shows it as is. setColor(int) draws a tinted heart bitmap over a
 * border bitmap and shows the result. The source bitmaps, the paint and the canvas are static and
 * shared by every instance. createHeart borrows the canvas and paint and resets the filter and
 * target bitmap before it returns.
 */
package com.lorranor.business.live.business.view.heartview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorranor.business.live.R;

public class HeartView extends AppCompatImageView {

    private int mHeartResId = R.drawable.live_ic_like_heart_1;
    /**
     * The border uses the same drawable as the heart, so both layers decode from one resource.
     */
    private int mHeartBorderResId = mHeartResId;

    private static final int[] heartArray = {
            R.drawable.live_ic_like_heart_1,
            R.drawable.live_ic_like_heart_2,
            R.drawable.live_ic_like_heart_3,
            R.drawable.live_ic_like_heart_4,
            R.drawable.live_ic_like_heart_5,
            R.drawable.live_ic_like_heart_6,
            R.drawable.live_ic_like_heart_7,
            R.drawable.live_ic_like_heart_8,
            R.drawable.live_ic_like_heart_9,
            R.drawable.live_ic_like_heart_10,
    };

    /**
     * Decoded once, on the first createHeart call, and reused by every later instance.
     */
    private static Bitmap sHeart;
    private static Bitmap sHeartBorder;
    private static final Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final Canvas sCanvas = new Canvas();

    public HeartView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        Bitmap bitmap = createHeart(color);
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void setColor() {
        int heartBorderResId = randomDrawable();
        setImageResource(heartBorderResId);
    }

    public Bitmap createHeart(int color) {
        if (sHeart == null) {
            sHeart = BitmapFactory.decodeResource(getResources(), mHeartResId);
        }

        if (sHeartBorder == null) {
            sHeartBorder = BitmapFactory.decodeResource(getResources(), mHeartBorderResId);
        }

        Bitmap heart = sHeart;
        Bitmap heartBorder = sHeartBorder;

        // The result takes the border's size; if allocation runs out of memory, createHeart
        // returns null and so does setColor's bitmap.
        Bitmap result = createBitmapSafely(heartBorder.getWidth(), heartBorder.getHeight());
        if (result == null) {
            return null;
        }

        Canvas canvas = sCanvas;
        canvas.setBitmap(result);
        Paint paint = sPaint;
        canvas.drawBitmap(heartBorder, 0, 0, paint);
        // SRC_ATOP fills the heart's opaque pixels with the given color and keeps its alpha, so
        // the heart's shape stays and only its color changes.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        // Centers the heart on the border: a 100x100 border and an 80x80 heart give an offset of
        // (100-80)/2 = 10 on each axis.
        canvas.drawBitmap(heart, (heartBorder.getWidth() - heart.getWidth()) / 2f, (heartBorder.getHeight() - heart.getHeight()) / 2f, paint);
        // The filter is cleared so the next border draw is untinted, and the canvas is detached
        // from the returned bitmap.
        paint.setColorFilter(null);
        canvas.setBitmap(null);
        return result;
    }

    private static Bitmap createBitmapSafely(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    private int randomDrawable() {
        double randomNum = Math.random();
        // Math.random is in [0,1), so the index is 0 to 9; for example 0.57 * 10 truncates to 5.
        int index = (int) (randomNum*heartArray.length);
        return heartArray[index];
    }

}
