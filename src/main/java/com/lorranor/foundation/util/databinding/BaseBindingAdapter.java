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
        // Only the strike-through flag is toggled; the other paint flags are kept. Passing false
        // clears the strike-through flag alone.
        if(isDelLine){
            /**设置文字有在其中间一条线样式*/
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //抗锯齿
            textView.getPaint().setAntiAlias(true);
        }else{
            textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @BindingAdapter("android:recyclerViewUp")
    public static void setRecyclerViewUp(RecyclerView recyclerView,

                                         RecyclerView.Adapter adapter,
                                         RecyclerView.LayoutManager layoutManager,
                                         RecyclerView.ItemDecoration itemDecoration ) {
        // Each part is applied only when it is non-null, so a null binding keeps what the view
        // already has. The same item decoration is removed before it is added, so rebinding does
        // not stack it.
        if(adapter!=null){
            recyclerView.setAdapter(adapter);
        }
        if (layoutManager!=null){
            recyclerView.setLayoutManager(layoutManager);
        }
        if (itemDecoration!=null){
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @BindingAdapter("android:setTextWatcher")
    public static void setTextWatcher(TextView textView, TextWatcher textWatcher) {
        // The same watcher is removed before it is added, so rebinding does not add it twice.
        textView.removeTextChangedListener(textWatcher);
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
