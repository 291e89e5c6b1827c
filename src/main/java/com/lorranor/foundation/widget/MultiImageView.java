/*
 * Lays out a list of images in a vertical LinearLayout, either as one image sized to its known
 * dimensions or as a grid of rows, and loads each through GlideBindingAdapter. Cell size comes
 * from imageWidth when set, otherwise from MAX_WIDTH. Until MAX_WIDTH is known, initView adds only
 * a blank placeholder. onMeasure records the first usable width into MAX_WIDTH, calls setList
 * again to rebuild the children, and then notifies the OnMeasureDown callback. Clicks report the
 * image's list index to OnItemClickListener.
 */
package com.lorranor.foundation.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normenia.android.library.glide.GlideBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiImageView extends LinearLayout {

    /**
     * Zero until onMeasure records a width; setting it above zero before setList lets the grid
     * build without waiting for measurement.
     */
    public int MAX_WIDTH = 0;
    // 照片的Url列表
    private List<ImageInfo> imagesList;
    // 长度 单位为Pixel
    private int pxOneMaxWandH; // 单张图最大允许宽高
    /**
     * Side of each grid cell, and also the minimum width of a single image.
     */
    private int pxMoreWandH = 0;// 多张图的宽高
    public int imagePadding;// 图片间的间隔

    // 长度 单位为Pixel
    public int imageWidth = 0;// 图片宽高

    /**
     * 2 when there are exactly four images, otherwise 3.
     */
    private int MAX_PER_ROW_COUNT;// 每行显示最大数
    private LayoutParams onePicPara;
    private LayoutParams morePara, moreParaColumnFirst;
    private LayoutParams rowPara;


    public boolean isGrayImage;// 是否变成灰度图片

    public boolean clickEnabled = true;// 图片是否可点击

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Throws on null. An empty list clears the children, or leaves only the placeholder while
     * MAX_WIDTH is 0. Layout params are rebuilt only when imageWidth or MAX_WIDTH is above zero.
     */
    public void setList(List<ImageInfo> lists) throws IllegalArgumentException {
        if (lists == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        imagesList = lists;

        // An explicit imageWidth takes priority and serves as both the cell side and the
        // single-image cap.
        int imageWidth = this.imageWidth;
        if (imageWidth > 0) {
            this.pxMoreWandH = imageWidth;
            this.pxOneMaxWandH = imageWidth;
            initImageLayoutParams();
        } else {
            int MAX_WIDTH = this.MAX_WIDTH;
            if (MAX_WIDTH > 0) {
                // Example: MAX_WIDTH 300 with imagePadding 6 gives cells of (300 - 12) / 3 = 96 px
                // and a single-image cap of 300 * 2 / 3 = 200 px.
                this.pxMoreWandH = (MAX_WIDTH - imagePadding * 2) / 3;
                this.pxOneMaxWandH = MAX_WIDTH * 2 / 3;
                initImageLayoutParams();
            }
        }

        initView();

    }

    /**
     * Each url is wrapped with w and h left at 0, so a lone image falls back to wrap-content
     * params.
     */
    public void setUrlList(List<String> lists) {
        List<ImageInfo> infoArray = new ArrayList<>();
        for (String url : lists) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.url = url;
            infoArray.add(imageInfo);
        }

        setList(infoArray);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The rebuild happens only while MAX_WIDTH is 0; once it is set, later width changes do
        // not relayout the images.
        if (MAX_WIDTH == 0) {
            // 首次测量得到宽度后重新布局图片
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                if (imagesList != null && imagesList.size() > 0) {
                    setList(imagesList);
                }
            }
        }
        // Runs after the rebuild, so the newly added children are the ones measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Fires on every measure pass, not just the first.
        if (onMeasureDown != null) {
            onMeasureDown.onMeasure();
        }
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        // EXACTLY and AT_MOST yield a width; UNSPECIFIED returns 0. MAX_WIDTH then stays 0 and the
        // check repeats on the next measure.
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }
        return result;
    }

    private void initImageLayoutParams() {
        // Used only for a single image whose w or h is 0.
        onePicPara = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first column has no left margin. The other cells take imagePadding on the left, so
        // gaps appear only between images.
        moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara.setMargins(imagePadding, 0, 0, 0);
        rowPara = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.removeAllViews();

        if (MAX_WIDTH == 0) {
            // 宽度未测量前放置占位View，等待onMeasure()
            View view = new View(getContext());
            this.addView(view);
            return;
        }
        //没有图片
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }

        final int allImageSize = imagesList.size();
        //只有一张图片
        if (allImageSize == 1) {
            this.addView(createImageView(0, false));

        } else {

            int rowCount;// 行数
            // Four images form a 2 by 2 grid; any other count above one fills rows of three.
            if (allImageSize == 4) {
                this.MAX_PER_ROW_COUNT = 2;
            } else {
                this.MAX_PER_ROW_COUNT = 3;
            }
            // Ceiling division: 7 images give 7 / 3 = 2 plus 1 for the remainder, so 3 rows.
            rowCount = allImageSize / MAX_PER_ROW_COUNT
                    + ((allImageSize % MAX_PER_ROW_COUNT) > 0 ? 1 : 0);

            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setLayoutParams(rowPara);

                if (rowCursor != 0) {
                    // Top padding on every row but the first gives the vertical gap between rows.
                    layout.setPadding(0, imagePadding, 0, 0);
                }

                int columnCount = MAX_PER_ROW_COUNT;// 每行多少列
                // Only the last row can be short: with 7 images and 3 per row it gets 7 % 3 = 1
                // column.
                if (allImageSize % MAX_PER_ROW_COUNT != 0 && rowCursor == rowCount - 1) {
                    columnCount = allImageSize % MAX_PER_ROW_COUNT;
                }

                this.addView(layout);
                int rowOffset = rowCursor * MAX_PER_ROW_COUNT;// 行偏移
                for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                    // Example: row 1, column 2 with 3 per row maps to list index 5.
                    int position = columnCursor + rowOffset;
                    layout.addView(createImageView(position, true));
                }
            }

        }
    }

    private ImageView createImageView(int position, boolean isGrid) {
        ImageInfo info = imagesList.get(position);
        ImageView imageView = new ImageView(getContext());
        if (isGrid) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each row starts at a multiple of MAX_PER_ROW_COUNT, so a zero remainder marks the
            // first column, which gets no left margin.
            imageView.setLayoutParams((position % MAX_PER_ROW_COUNT) == 0 ? moreParaColumnFirst : morePara);
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            if (info.w == 0 || info.h == 0) {
                imageView.setLayoutParams(onePicPara);
            } else {
                int pxWidth = info.w;
                int pxHeight = info.h;

                // Height-to-width ratio, kept so any resize preserves the aspect.
                float hw_rate = (float) pxHeight / (float) pxWidth;

                int w_screen = pxOneMaxWandH;// 图片允许最大宽度
                // Example: an 800x600 image with a 200 px cap becomes 200 by 150. An image
                // narrower than a grid cell is widened to the cell side instead.
                if (pxWidth > w_screen) {// 如果图片宽度大于 图片允许最大宽度
                    pxWidth = w_screen;
                    pxHeight = (int) (pxWidth * hw_rate);
                } else if (pxWidth < pxMoreWandH) {// 如果图片宽度小于 宫格布局宽高
                    pxWidth = pxMoreWandH;
                    pxHeight = (int) (pxWidth * hw_rate);
                }
                imageView.setLayoutParams(new LayoutParams(pxWidth, pxHeight));
            }

        }

        // Images with the same url get the same view id.
        imageView.setId(info.url.hashCode());

        imageView.setBackgroundColor(Color.parseColor("#f7f7f7"));

        // Saturation 0 renders the image gray. This branch attaches no click listener, whatever
        // clickEnabled holds.
        if (isGrayImage) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
            GlideBindingAdapter.load(imageView, info.url, null, null, false);
        } else {
            if (clickEnabled) {
                imageView.setOnClickListener(new ImageOnClickListener(position));
            }

            GlideBindingAdapter.load(imageView, info.url, null, null, false);
        }

        return imageView;
    }

    /**
     * An inner class, so code outside the view must create it through a MultiImageView instance.
     */
    public class ImageInfo {
        public String url;// 图片url

        /**
         * A value of 0 in either one means the size is unknown.
         */
        public int w, h;// 图片宽高，单位为Pixel

    }

    //设置点击事件监听器
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the list index from creation time. It reads mOnItemClickListener at click time, so a
     * listener set after setList still receives clicks.
     */
    private class ImageOnClickListener implements View.OnClickListener {
        private int position;

        public ImageOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position);
            }
        }
    }

    public interface OnMeasureDown {
        public void onMeasure();
    }

    private OnMeasureDown onMeasureDown;

    public void setOnMeasureDown(OnMeasureDown onMeasureDown) {
        this.onMeasureDown = onMeasureDown;
    }
}
