/*
 * A vertical index strip of A to Z and "#", drawn evenly over a fixed height of 500 dp. A touch's
 * y position is mapped to a letter index; a change of letter is reported to the listener, shown in
 * an optional TextView, and the letter is redrawn in red. setSelectPosition lets other code move
 * the highlight without calling the listener.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bridalix.arch.utils.DisplayUtils;

import java.util.Arrays;
import java.util.List;

public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 索引字母
    public static String[] indexLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index into indexLetters of the red letter; -1 means none.
     */
    private int choose = -1;// 选中的
    private Paint paint;
    private TextView mTextDialog;
    private Context mContext;
    /**
     * Set in onMeasure to 500 dp in pixels; both onDraw and the touch mapping divide by it, so it
     * is 0 until the view has been measured.
     */
    private int totalHeight;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        paint = new Paint();
    }

    /**
     * 为SideBar设置显示字母的TextView
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    // 选中字母变化回调
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int hightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = DisplayUtils.getWidth();
        int height = dp2px(mContext, 500);
        totalHeight = height;
        // The width comes from the parent's spec; the height is 500 dp whatever the spec says,
        // e.g. 1500 px at density 3.
        setMeasuredDimension(widthSize, dp2px(mContext, 500));
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: 1500 / 27 = 55, so the letters use 1485 px of the strip.
        int singleHeight = totalHeight / indexLetters.length;// 获取每一个字母的高度

        for (int i = 0; i < indexLetters.length; i++) {

            paint.setColor(Color.parseColor("#666666"));
            //设置抗锯齿
            paint.setAntiAlias(true);
            paint.setTextSize(sp2px(mContext, 11));//11sp
            //如果这一个字母被选中，就变色

            if (i == choose) {
                paint.setColor(Color.parseColor("#ff1010"));
            }

            // Centres each letter horizontally by its measured width.
            float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
            // The baseline is the bottom of each slot: "A" at 55, "#" at 1485.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters[i], xPos, yPos, paint);
            // 重置画笔
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Scales y to a letter index: y = 600 of 1500 gives 10.8, truncated to 10, "K"; truncation
        // also makes small negative y give 0, and out-of-range values are dropped below.
        final int c = (int) (y / totalHeight * indexLetters.length);// 点击y坐标所占总高度的比例*indexLetters数组的长度就等于点击indexLetters中的个数.
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the background clears and the popup hides, but choose is kept, so the
                // last letter stays red.
                setBackground(new ColorDrawable(Color.TRANSPARENT));
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Only a change of letter calls the listener, so dragging within one slot reports
                // once.
                if (oldChoose != c) {
                    if (c >= 0 && c < indexLetters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(indexLetters[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(indexLetters[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }

                break;
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }

    /**
     * 向外公开的方法
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * sp转px
     */
    public int sp2px(Context context, float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to nearest: 11 sp at scaledDensity 3 is 33.5, giving 33.
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * dp转px
     */
    public int dp2px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(scale * dp + 0.5f);
    }

    public void setSelectPosition(String letter){

        // An unknown non-empty letter selects the last entry, "#"; an empty one clears the
        // highlight.
        List<String> bars = Arrays.asList(indexLetters);
        if (!TextUtils.isEmpty(letter)){
            if (bars.contains(letter)){
                choose = bars.indexOf(letter);
            }else {
                choose = bars.size()-1;
            }
        }else {
            choose = -1;
        }
        invalidate();
    }
}
