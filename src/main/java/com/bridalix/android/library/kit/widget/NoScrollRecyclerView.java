/*
 * Makes a RecyclerView that measures itself to the full height of its content instead of
 * scrolling, so an enclosing scrolling container moves it as one block; nested scrolling is
 * switched off when it is constructed.
 */
package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 无滚动的RecyclerView
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(false); // 避免消费嵌套滚动事件
        setHasFixedSize(true); // 避免宽高改变时重新计算布局
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 设置高度为自适应，不用设置高度为wrap_content
        int expandSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED height spec of size 0 sets no height limit, so the view grows to whatever
        // height its content measures to, while the width still follows the parent's spec.
        super.onMeasure(widthSpec, expandSpec);
    }
}
