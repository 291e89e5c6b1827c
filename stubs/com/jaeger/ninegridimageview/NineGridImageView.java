// Stand-in for NineGridImageView (com.jaeger.ninegridimageview), which no registry serves: up to nine images laid out in a
// grid of square cells, as many columns as calculateGridParam gives.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    /** Rows of three. */
    public static final int STYLE_GRID = 0;
    /** One row for up to three images, two by two for four, else rows of three. */
    public static final int STYLE_FILL = 1;
    private static final int MAX_SIZE = 9;

    private final int gap;
    /**
     * This is always STYLE_GRID here, so the STYLE_FILL branches of calculateGridParam never run.
     * The library reads the style from the view's showStyle XML attribute.
     */
    private final int showStyle = STYLE_GRID;
    private final List<ImageView> imageViews = new ArrayList<>();
    private NineGridImageViewAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    private int rows;
    private int columns;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is fixed at 4dp and the limit at MAX_SIZE. The library takes both from the
        // imgGap and maxSize XML attributes, which this stub does not read.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        imageViews.clear();
        data = list == null ? new ArrayList<>() : new ArrayList<>(list.subList(0, Math.min(list.size(), MAX_SIZE)));
        if (data.isEmpty() || adapter == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int[] grid = calculateGridParam(data.size(), showStyle);
        rows = grid[0];
        columns = grid[1];
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            final ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> adapter.onItemImageClick(getContext(), imageView, index, data));
            imageViews.add(imageView);
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, data.get(i));
        }
        requestLayout();
    }

    /** Rows and columns for this many images. */
    protected int[] calculateGridParam(int imagesSize, int showStyle) {
        if (showStyle == STYLE_FILL && imagesSize <= 3) return new int[]{1, imagesSize};
        if (showStyle == STYLE_FILL && imagesSize == 4) return new int[]{2, 2};
        return new int[]{imagesSize / 3 + (imagesSize % 3 == 0 ? 0 : 1), 3};
    }

    private int cellSize(int width) {
        return columns == 0 ? 0 : (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        for (ImageView imageView : imageViews) {
            imageView.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        int height = rows == 0 ? 0 : cell * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < imageViews.size(); i++) {
            View child = imageViews.get(i);
            int left = getPaddingLeft() + (cell + gap) * (i % columns);
            int top = getPaddingTop() + (cell + gap) * (i / columns);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
