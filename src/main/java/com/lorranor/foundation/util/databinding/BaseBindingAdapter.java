package com.lorranor.foundation.util.databinding;

import android.graphics.Paint;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.widget.MaxWidthHeightRecyclerView;

public class BaseBindingAdapter {

    /**
     * textView 中间画线
     */
    @BindingAdapter("android:setTextViewDelLine")
    public static void setTextViewDelLine(TextView textView, boolean isDelLine) {
        // setFlags replaces every paint flag at once, so striking through drops anti-aliasing and
        // it has to be set again afterwards. Passing false clears all flags, anti-aliasing
        // included.
        if(isDelLine){
            /**设置文字有在其中间一条线样式*/
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //抗锯齿
            textView.getPaint().setAntiAlias(true);
        }else{
            textView.getPaint().setFlags(0);
        }
    }

    @BindingAdapter("android:recyclerViewUp")
    public static void setRecyclerViewUp(RecyclerView recyclerView,

                                         RecyclerView.Adapter adapter,
                                         RecyclerView.LayoutManager layoutManager,
                                         RecyclerView.ItemDecoration itemDecoration ) {
        // Each part is applied only when it is non-null, so a null binding keeps what the view
        // already has. Item decorations are added rather than replaced, so each rebinding stacks
        // another one.
        if(adapter!=null){
            recyclerView.setAdapter(adapter);
        }
        if (layoutManager!=null){
            recyclerView.setLayoutManager(layoutManager);
        }
        if (itemDecoration!=null){
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @BindingAdapter("android:setTextWatcher")
    public static void setTextWatcher(TextView textView, TextWatcher textWatcher) {
        // The watcher is added, not swapped, so every rebinding adds one more listener.
        textView.addTextChangedListener(textWatcher);
    }

    @BindingAdapter(value = {"android:marginLeft", "android:marginRight", "android:marginTop", "android:marginBottom"}, requireAll = false)
    public static void setViewMargin(View view, int left,int right,int top,int bottom) {
        // The cast requires the parent to give MarginLayoutParams. Only values above 0 are
        // applied; an unset attribute arrives as 0 and keeps the current margin, so a margin
        // cannot be set to 0 here.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParams.setMargins(left>0 ? left : marginParams.leftMargin,
                top>0 ? top : marginParams.topMargin,
                right>0 ? right : marginParams.rightMargin,
                bottom>0 ? bottom : marginParams.bottomMargin);
        view.setLayoutParams(marginParams);
    }

    @BindingAdapter(value = {"android:maxWidth", "android:maxHeight"}, requireAll = false)
    public static void setRecyclerViewMaxWidthHeight(MaxWidthHeightRecyclerView recyclerView, int maxWidth, int maxHeight) {
        recyclerView.setMaxRecyclerViewWidth(maxWidth);
        recyclerView.setMaxRecyclerViewHeight(maxHeight);
    }
}
