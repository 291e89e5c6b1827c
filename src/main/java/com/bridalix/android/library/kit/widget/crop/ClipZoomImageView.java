/*
 * Lets the user pinch-zoom and drag an image behind a square crop area, then cuts that square out
 * as a bitmap. The crop area's side is the screen width, and the area is centred vertically in the
 * view. The view is its own touch listener: each event goes first to a ScaleGestureDetector, whose
 * onScale calls handleScale to limit the zoom and put the image back in place, and then the
 * movement of the averaged touch point goes to checkBorder, which pans and pulls the edges back
 * over the crop square. Every transform builds up in one Matrix that serves as the image matrix.
 * onSizeChanged sets the padding, the starting placement and the crop rectangle once.
 */
package com.bridalix.android.library.kit.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bridalix.android.library.kit.util.ScreenUtil;

/**
 * 该类内容为将图片进行拖动缩放并剪切成自己想要的正方形图片
 */
public class ClipZoomImageView extends AppCompatImageView implements
        ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    /**
     * Scratch array for Matrix.getValues, reused on every getScale call.
     */
    private final float[] matrixValues = new float[9];
    private ScaleGestureDetector mScaleGestureDetector = null;
    // 缩放时进行赋值
    private final Matrix mScaleMatrix = new Matrix();
    /**
     * Pointer count from the previous event; when it changes, the last position is reset so that
     * adding or lifting a finger doesn't make the image jump.
     */
    private int lastPointerCount;
    /**
     * Crop square in view coordinates, created in onSizeChanged; checkMatrixBounds and
     * updatePosition read it, so they rely on onSizeChanged having run first.
     */
    private RectF rect;
    /**
     * 屏幕宽度，即剪裁区域的边长
     */
    private int width;
    /**
     * Used only as the base for the upper zoom bound of images wider than they are tall.
     */
    private int screenHeight;

    /**
     * 用于第一次绘制时调用onSizeChanged方法
     */
    private boolean isOnSizeChanged = true;

    /**
     * 图片的原始宽高
     */
    private int drawableWidth;
    /**
     * Intrinsic size stored by initPosition; getMatrixRectF maps it to screen space, so the size
     * is 0 until initPosition has seen a drawable.
     */
    private int drawableHeight;

    // 获取是否在x和y方向移动
    private boolean isCheckLeftAndRight;
    /**
     * Set by checkBorder and read by checkMatrixBounds; a flag is false when the image is smaller
     * than the crop side on that axis, so no clamping happens there.
     */
    private boolean isCheckTopAndBottom;
    /***
     *  垂直方向上的padding，即为（控件高-屏幕宽）/2
     */
    private int mVerticalPadding;

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to have any effect.
        setScaleType(ImageView.ScaleType.MATRIX);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(this);
        // The crop side comes from the screen width, not from the view's own measured width.
        width = ScreenUtil.getScreenWidth(getContext());
        screenHeight = ScreenUtil.getScreenHeight(getContext());
    }

    /**
     * 手势在图片上正在缩放的方法
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            // Returning true tells the detector the factor was used, so the next factor is
            // measured from this event.
            return true;
        }
        handleScale(detector);
        return true;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        // The detector sees every event first, so during a pinch the change in the averaged
        // position also pans the image.
        mScaleGestureDetector.onTouchEvent(event);
        // 初始化开始移动位置
        float x = 0;
        float y = 0;
        // 获取触摸点
        int pointerCount = event.getPointerCount();
        // 得到多个触摸点的x和y均值
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Example: fingers at x = 100 and x = 300 give an average x of 200.
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != lastPointerCount) {
            mLastX = x;
            mLastY = y;
        }
        lastPointerCount = pointerCount;
        // getAction keeps the pointer index bits, so events for a second pointer going down or up
        // fall to default; only MOVE, UP and CANCEL are handled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                checkBorder(dx, dy);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count makes the first event of the next touch set mLastX and
                // mLastY instead of producing a jump.
                lastPointerCount = 0;
            default:
                break;
        }
        // Every touch is consumed, so no click or long-press handling reaches the view.
        return true;
    }

    private void checkBorder(float dx, float dy) {
        if (getDrawable() == null) {
            return;
        }
        RectF rectF = getMatrixRectF();
        // 如果宽度小于屏幕宽度(不需要移动)，则不允许进行X方向的移动，即不需要移动
        isCheckTopAndBottom = isCheckLeftAndRight = true;
        // On an axis where the image is narrower than the crop side, movement is zeroed and that
        // axis is later left unclamped.
        if (rectF.width() < width) {
            isCheckLeftAndRight = false;
            dx = 0;
        }
        // 如果高度小于剪裁区域高度（不需要移动），则不允许进行Y方向的移动，即不需要移动
        if (rectF.height() < width) {
            isCheckTopAndBottom = false;
            dy = 0;
        }
        // Translate first, then correct. Example: image left edge at 0 dragged by dx = 50 lands at
        // 50 > rect.left 0, so checkMatrixBounds posts −50.
        mScaleMatrix.postTranslate(dx, dy);
        checkMatrixBounds();
        setImageMatrix(mScaleMatrix);
    }

    private float mLastX;
    private float mLastY;

    /**
     * Only the x scale is read; every postScale here uses equal x and y factors and there is no
     * rotation, so it is the uniform zoom.
     */
    public final float getScale() {
        mScaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Draws the whole view, including the black background behind uncovered areas, into an RGB_565
     * bitmap and cuts a getWidth()-sized square starting at row mVerticalPadding, e.g. rows 420 to
     * 1499 of a 1080×1920 view.
     */
    public Bitmap clip() {
        // 创建大小是getWidth()宽，getHeight()高的bitmap
        Bitmap screenshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        // 将该bitmap设置到canvas当中
        Canvas canvas = new Canvas(screenshot);
        // 绘制到canvas上
        draw(canvas);
        // 在该画布的基础上处理成我们自己想要的图片
        return Bitmap.createBitmap(screenshot, 0, mVerticalPadding, getWidth(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // initPosition clears this flag before checking for a drawable, so this setup runs only on
        // the first size change.
        if (!isOnSizeChanged) return;
        // 设置自己的padding值
        mVerticalPadding = (getHeight() - width) / 2;
        setBackgroundColor(Color.rgb(0, 0, 0));
        initPosition();
        // rect is built after initPosition, which doesn't read it.
        rect = new RectF(0, mVerticalPadding, width, mVerticalPadding + width);
    }

    /**
     * 加载之后对图片进行初始设置
     */
    public void initPosition() {
        isOnSizeChanged = false;
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        int height = getHeight();
        float scale = 1.0f;
        drawableWidth = imageWidth;
        drawableHeight = imageHeight;
        // 说明该图片的初始化状态（即为平常展示的状态）下应该缩放成被剪裁区域的大小
        if (imageWidth < getWidth() && imageHeight > height - mVerticalPadding * 2)
            scale = getWidth() * 1.0f / imageWidth;
        // 说明该图片的初始化状态（即为平常展示的状态）下应该缩放成被剪裁区域的大小
        if (imageHeight < height - mVerticalPadding * 2 && imageWidth > getWidth())
            scale = (getHeight() * 1.0f - mVerticalPadding * 2) / imageHeight;
        // 图片的实际大小小于剪辑区域，就需要进行放大，下面的代码为放大后的大小
        if (imageWidth < getWidth() && imageHeight < (height - mVerticalPadding * 2))
            scale = Math.max(getWidth() * 1.0f / imageWidth,
                    (getHeight() * 1.0f - mVerticalPadding * 2) / imageHeight);
        // 平移到初始位置
        mScaleMatrix.postTranslate((width - imageWidth) / 2,
                (height - imageHeight) / 2);
        // Scaling about the view centre keeps an image already centred there still centred.
        mScaleMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        // 使用当前matrix对当前Drawable进行变化
        setImageMatrix(mScaleMatrix);
    }

    /**
     * 处理图片的缩放
     */
    private void handleScale(ScaleGestureDetector detector) {
        // 获取当前bitmap在x和y方向经矩阵缩放后的大小
        float currentWidthScale = drawableWidth * getScale();
        float currentHeightScale = drawableHeight * getScale();
        // 获取缩放倍数
        float scale = detector.getScaleFactor();
        // 如果当前该图片x方向缩放的没有y方向多
        if (drawableWidth <= drawableHeight) {
            // 如果当前x方向的缩放不大于屏幕
            if (currentWidthScale <= width * 3 + 1
                    && currentWidthScale >= width - 1) {
                // Example: width 1080, current 2800, factor 1.2 would give 3360 ≥ 3240, so scale
                // becomes 3240 / 2800 ≈ 1.157 and the image ends at exactly 3240.
                if (currentWidthScale * scale >= width * 3)
                    scale = width * 3 * 1.0f / currentWidthScale;
                else if (currentWidthScale * scale < width)
                    scale = width * 1.0f / currentWidthScale;
                // 设置缩放倍数
                mScaleMatrix.postScale(scale, scale,
                        detector.getFocusX(), detector.getFocusY());
                // 设置缩放完毕后矩阵移动所产生的的偏移量
                updatePosition();
                // 使用当前matrix对当前Drawable进行变化
                setImageMatrix(mScaleMatrix);
            }
            // 如果当前该图片y方向缩放的没有x方向多
        } else {
            // 如果当前y方向的缩放不大于屏幕
            if (currentHeightScale <= screenHeight * 3 + 1
                    && currentHeightScale >= width - 1) {
                // Same clamp on height, with an upper bound of three screen heights and a lower
                // bound of the crop side.
                if (currentHeightScale * scale >= screenHeight * 3)
                    scale = screenHeight * 3 * 1.0f / currentHeightScale;
                else if (currentHeightScale * scale < width)
                    scale = width * 1.0f / currentHeightScale;
                // 设置缩放倍数
                mScaleMatrix.postScale(scale, scale, detector.getFocusX(),
                        detector.getFocusY());
                // 设置缩放完毕后矩阵移动所产生的的偏移量
                updatePosition();
                // 使用当前matrix对当前Drawable进行变化
                setImageMatrix(mScaleMatrix);
            }
        }
    }


    /**
     * 根据当前图片的Matrix获得图片的范围
     */
    private RectF getMatrixRectF() {
        Matrix matrix = mScaleMatrix;
        // 保存图片边长情况,left为左边缘，top为上边缘，rght为右边缘，bottom为下边缘
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (null != d) {
            rectF.set(0, 0, drawableWidth, drawableHeight);
            // mapRect returns the bounding box of the transformed intrinsic rectangle; with no
            // drawable the rectangle stays empty.
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * 检测当前Matrix的位移
     */
    private void checkMatrixBounds() {
        RectF rectF = getMatrixRectF();
        // On each enabled axis, a later check that fires overrides the earlier one, and the result
        // closes any gap between an image edge and the crop square.
        float deltaX = 0, deltaY = 0;
        // 图片的上边距大于剪辑区域的上边距
        if (rectF.top > rect.top && isCheckTopAndBottom) {
            // 新的下移距离为当前图片的下边距与裁减区域的下边距的距离
            deltaY = rect.top - rectF.top;
        }

        // 图片的下边距小于剪辑区域的上边距
        if (rectF.bottom < rect.bottom && isCheckTopAndBottom) {
            // 新的下移距离为当前图片的下边距与裁减区域的下边距的距离
            deltaY = rect.bottom - rectF.bottom;
        }

        // 图片的左边距大于剪辑区域的左边距
        if (rectF.left > rect.left && isCheckLeftAndRight) {
            // 新的右移距离为当前图片的左边距与裁减区域的左边距的距离
            deltaX = rect.left - rectF.left;
        }

        // 图片的右边距小于剪辑区域的右边距
        if (rectF.right < rect.right && isCheckLeftAndRight) {
            // 新的右移距离为当前图片的右边距与裁减区域的右边距的距离
            deltaX = rect.right - rectF.right;
        }
        // 平移
        mScaleMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 缩放完毕后，设置矩阵移动所产生的的偏移量
     */
    private void updatePosition() {
        // Works out one correction after a zoom: snap edges back over the crop where the image
        // covers it, otherwise centre the image on the crop square.
        RectF rectF = getMatrixRectF();
        // tx为当前需要在x方向上平移的距离
        // ty为当前需要在y方向上平移的距离
        float tx = 0, ty = 0;
        // 如果剪裁区域的宽度小于当前图片的宽度，为了充满全屏，需要将tx置为0.
        // 判断移动或缩放后，图片显示是否超出剪辑区域
        // 剪辑图片的宽度小于图片宽度时，判断左右是否超出剪裁区域
        if (rectF.width() >= width) {
            // 越过左边
            if (rectF.left > 0) {
                tx = rect.left - rectF.left;
            }
            // 越过右边
            if (rectF.right < rect.right) {
                tx = rect.right - rectF.right;
            }
        }

        //如果剪裁区域的高度小于当前图片的高度，为了充满全屏，需要将ty置为0
        if (rectF.height() >= rect.height()) {
            // 越过上边
            if (rectF.top > rect.top) {
                ty = rect.top - rectF.top;
            }
            // 越过下边
            if (rectF.bottom < rect.bottom) {
                ty = rect.bottom - rectF.bottom;
            }
        }
        /**
         * 如果发现当前需要将tx置为0且当前图片的宽度小于剪裁区域的宽度。
         * 需要在水平方向重新平移，使图片居中
         */
        if (rectF.width() < width) {
            // 计算偏移值，使图片居中
            tx = width * 0.5f - (rectF.right - rectF.width() * 0.5f);
        }

        /**
         * 如果发现当前需要将ty置为0且当前图片的高度小于剪裁区域的高度。
         * 需要在竖直方向重新平移，使图片居中
         */
        if (rectF.height() < width) {
            // 计算偏移值，使图片居中
            ty = (width * 1.0f) / 2
                    + mVerticalPadding
                    - (rectF.bottom - rectF.height() * 0.5f);
        }

        mScaleMatrix.postTranslate(tx, ty);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector go on to deliver onScale calls for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
