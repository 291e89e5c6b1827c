/*
 * Text field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. It listens to its own focus changes and text edits to
 * toggle the icon. Each toggle reports the current text, and whether the icon is hidden, to an
 * optional ContentListener. A tap is checked against the icon's area when the finger lifts, before
 * the normal EditText touch handling runs.
 */
package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.component.kit.R;

@Deprecated
public class ClearEditText extends AppCompatEditText implements
        View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;

    /**
     * 控件是否有焦点
     */
    private boolean hasFocus;

    /**
     * Set only after construction, so the hide call made during init reaches no listener.
     */
    private ContentListener mContentListener;

    public void setContentListener(ContentListener listener){
        mContentListener = listener;
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // Falls back to the kit's default clear image when the layout gave no right drawable.
            mClearDrawable = getResources().getDrawable(R.drawable.kit_ic_grey_clear);
        }
        // setCompoundDrawables draws at the drawable's existing bounds, so the bounds are set here
        // to the image's intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 判断点击的点坐标是不是drawableRight的x坐标和y坐标之间，如果是，则清空输入内容。
     *
     * @param event 点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearDrawable != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    int x = (int) event.getX();
                    // 判断触摸点是否在水平范围内
                    boolean isInnerWidth =
                            (x > (getWidth() - getTotalPaddingRight())) &&
                                    (x < (getWidth() - getPaddingRight()));
                    // 获取删除图标的边界，返回一个Rect对象
                    Rect rect = mClearDrawable.getBounds();
                    // 获取删除图标的高度
                    int height = rect.height();
                    int y = (int) event.getY();
                    // 计算图标顶部到控件顶部的距离
                    int distance = (getHeight() - height) / 2;
                    // 判断触摸点是否在竖直范围内(可能会有点误差)
                    // 触摸点的纵坐标在distance到(distance+图标自身的高度)之内，则视为点中删除图标
                    boolean isInnerHeight = (y > distance) && (y < (distance + height));
                    // Both tests are strict. For example, width 500, total right padding 80 and
                    // right padding 20 accept x from 421 to 479. Height 100 with a 40-pixel icon
                    // gives distance 30, so y must lie between 31 and 69.
                    if (isInnerHeight && isInnerWidth) {
                        // Clearing the text triggers onTextChanged, which hides the icon while the
                        // field is focused.
                        this.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
        // The event is passed on in every case, so a tap on the icon still goes through the normal
        // EditText touch handling.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标的显示与隐藏，并通知内容监听
     *
     * @param visible true 显示
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
        if(mContentListener!=null){
            // Called on every toggle, including repeated hides, not only when the icon actually
            // changes; the flag is true while the icon is hidden.
            mContentListener.onContentChange(getText().toString(),!visible);
        }
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度，设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // Gaining focus shows the icon only when there is text; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候根据是否有焦点决定是否显示清除图标
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Edits made while unfocused, such as setText from code, leave the icon as it is.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface ContentListener{
        /**
         *
         * @param content 内容
         * @param clearIconHidden 清除按钮是否隐藏
         */
        void onContentChange(String content, boolean clearIconHidden);
    }
}
