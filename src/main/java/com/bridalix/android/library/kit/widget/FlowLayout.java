/*
 * Arranges children in wrapping lines, rows when the orientation is horizontal and columns
 * otherwise, and lets children be chosen one at a time. onMeasure does all placement: it walks the
 * visible children, decides where each line wraps, and stores each child's x and y plus its
 * line-start and first-line flags in its FlowLayout.LayoutParams. Row alignment is applied as each
 * line closes and the column case once at the end, both through the shared viewList. onLayout only
 * copies the stored positions, and drawChild reads the flags to draw dividers and debug marks.
 * Clicks on children added through addView(View) go to choose, which keeps chosenIndexSet and
 * notifies the listener.
 */
package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import app.component.kit.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * description ：流式布局
 */
@SuppressWarnings({"unused"})
public class FlowLayout extends ViewGroup {
    private int horizontalSpacing = 0;//水平间距
    private int verticalSpacing = 0;//垂直间距
    private int orientation = LinearLayout.HORIZONTAL;//排列方向
    // Applied to horizontal rows by seHorizontaltLineGravity and to vertical columns by
    // setVerticalGravity; any value other than 1 or 2 leaves positions as placed.
    private int layoutGravity = 0;//item 对齐方式: 0 默认, 1 靠右(底), 2 居中
    private boolean debugDraw = false;//是否调试子项

    // drawDivideLine draws nothing unless both the divider height and width are non-zero.
    private int divideLineHeight;//分割线高度
    private int divideLineWidth;//分割线宽度
    private int divideLineColor;//分割线颜色
    private int divideOtherLineColor;//其它行分割线颜色
    private int divideOtherLineHeight;//其它行分割线高度
    @ChooseMode
    private int chooseMode;//选中模式: 0 不可选, 1 单选
    private OnChildClickListener childClickListener;//子项点击

    public @interface ChooseMode {
    }

    public interface OnChildClickListener {
        void onChildClick(View child, int index, boolean selected);
    }

    /**
     * A tag layout that folds: its expand state for the arrow beside it, or no arrow when all its
     * tags show folded.
     */
    public interface ScreeningFlowLayoutListener {
        void onExpandChanged(boolean isExpand);

        void onHideArrow();
    }

    // The index is the child's current position among all children, so removing or reordering
    // children changes which index a later click reports.
    private final View.OnClickListener innerChildClickListener = v -> {
        int index = indexOfChild(v);
        choose(index);
    };

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleParameters(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleParameters(context, attrs);
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setChooseMode(@ChooseMode int chooseMode) {
        this.chooseMode = chooseMode;
    }

    // Only this one-argument overload attaches the click listener; the other addView overloads are
    // not overridden here.
    @Override
    public void addView(View child) {
        super.addView(child);
        if (child != null) {
            child.setOnClickListener(innerChildClickListener);
        }
    }

    // Out-of-range positions and mode 0 return before the listener is called.
    public void choose(int position) {
        if (position < 0 || position >= getChildCount()) return;
        if (chooseMode == 0) return;//不可选
        if (chooseMode == 1) {//单选
            for (int i = 0; i < getChildCount(); i++) {
                if (position == i) {
                    // Toggles the tapped child: with chosenIndexSet {2}, choose(2) deselects child
                    // 2 and leaves the set empty, while choose(3) selects child 3, deselects every
                    // other child and leaves the set as {3}.
                    getChildAt(i).setSelected(!chosenIndexSet.contains(position));
                } else {
                    getChildAt(i).setSelected(false);
                }
            }
            // The set is rebuilt from the child's new selected state, so in mode 1 it holds at
            // most one index.
            chosenIndexSet.clear();
            if (getChildAt(position).isSelected()) {
                chosenIndexSet.add(position);
            }
        }
        // The selected flag comes from chosenIndexSet, so after a toggle-off it reports false.
        if (childClickListener != null) {
            childClickListener.onChildClick(getChildAt(position), position, chosenIndexSet.contains(position));
        }
    }

    // Holds child indices, not views; nothing in this class updates them when children are removed
    // or moved.
    private final HashSet<Integer> chosenIndexSet = new HashSet<>();

    // Returns a new list on every call, so callers can change it without touching chosenIndexSet.
    public ArrayList<Integer> getChosenIndex() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (chosenIndexSet.isEmpty()) return arrayList;
        arrayList.addAll(chosenIndexSet);
        return arrayList;
    }

    // All sizes are worked on a main axis, along which a line grows, and a cross axis, along which
    // lines stack: width and height for rows, height and width for columns.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // For rows the main axis is the width, so heightSize and heightMode are replaced by the
        // width values; from here on they mean the available line length on either orientation.
        if (orientation == LinearLayout.HORIZONTAL) {
            heightSize = widthSize;
            heightMode = widthMode;
        }
        int mainSize = 0;//累计当前行(含间距)
        int totalSize = 0;//累计之前所有行的纵轴尺寸
        int maxSize = 0;//当前行最大纵轴尺寸(含间距)
        int lineSize = 0;//当前行最大纵轴尺寸(不含间距)
        int childMainSize = 0;//主轴尺寸总长度
        int childVerticalSize = 0;//纵轴尺寸总长度
        int measureMainSize = 0;
        int measureCrossSize = 0;
        int lineCount = 0;//记录行数
        int lastLineEnd = 0;//上一个可见子项在其行内的结束位置
        viewList.clear();//清空记录数据
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            //测量子view的宽高
            FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) child.getLayoutParams();
            // Children are measured against the parent spec minus this view's padding; spacing is
            // not taken off.
            child.measure(getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight(), params.width),
                    getChildMeasureSpec(heightMeasureSpec,
                            getPaddingTop() + getPaddingBottom(), params.height));
            int horizontal = getHorizontalSpacing(params);//横向间隔
            int vertical = getVerticalSpacing(params);//纵向间隔

            int childWidth = child.getMeasuredWidth();//获取子控件宽度
            int childHeight = child.getMeasuredHeight();//获取子控件高度

            int currentMain;//当前view的主轴尺寸
            int currentMainPadding;//当前view的主轴间距
            int currentVertical;//当前view的纵轴尺寸
            int currentVerticalPadding;//当前view的纵轴间距

            if (orientation == LinearLayout.HORIZONTAL) {
                currentMain = childWidth;
                currentMainPadding = horizontal;
                currentVertical = childHeight;
                currentVerticalPadding = vertical;
            } else {
                currentMain = childHeight;
                currentMainPadding = vertical;
                currentVertical = childWidth;
                currentVerticalPadding = horizontal;
            }

            // lineEnd is where this child would end on the current line, and mainSize adds the
            // trailing spacing that the next child starts after.
            int lineEnd = mainSize + currentMain;//这一行加上当前控件宽度
            mainSize = lineEnd + currentMainPadding;
            //宽度是否足够,换行逻辑
            boolean isNewLine;
            if (params.newLine) {
                isNewLine = true;
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                isNewLine = false;
            } else {
                // Only lineEnd is tested, so the trailing spacing never forces a wrap: with 100
                // available, spacing 10 and widths 40, 40, 40, the second child ends at 90 and
                // fits, and the third ends at 130 and wraps.
                isNewLine = (lineEnd > heightSize);//如果超宽则换行
            }
            //如果超宽则换行
            if (isNewLine) {
                if (orientation == LinearLayout.HORIZONTAL) {
                    // The finished line is aligned before viewList is reset. Its length is where
                    // the previous visible child ended. Columns are aligned after
                    // the loop instead.
                    seHorizontaltLineGravity(viewList, lastLineEnd, heightSize, layoutGravity);
                }
                // A wrap can happen on the first visible child, for example a forced newLine;
                // viewList is then empty, the alignment call returns early, and totalSize adds the
                // zero maxSize.
                viewList.clear();
                viewList.add(child);
                // maxSize of the finished line includes its cross spacing, so the next line starts
                // below that gap.
                totalSize += maxSize;//加上上一行的高度
                maxSize = currentVertical + currentVerticalPadding;
                lineSize = currentVertical;
                // The wrapping child now starts at 0 on the new line, so its end and the running
                // length restart from its own size.
                mainSize = currentMain + currentMainPadding;
                lineEnd = currentMain;
            } else {
                viewList.add(child);
            }
            // maxSize keeps spacing for stacking the next line; lineSize leaves it out so that the
            // last line adds no trailing gap to the measured size.
            maxSize = Math.max(maxSize, currentVertical + currentVerticalPadding);
            lineSize = Math.max(lineSize, currentVertical);
            int x;
            int y;
            if (orientation == LinearLayout.HORIZONTAL) {
                // lineEnd minus the child's size gives its start on the line: in the example
                // above, the third child gets x = paddingLeft + 0.
                x = getPaddingLeft() + lineEnd - currentMain;
                y = getPaddingTop() + totalSize;
            } else {
                x = getPaddingLeft() + totalSize;
                y = getPaddingTop() + lineEnd - childHeight;
            }
            params.setPosition(x, y);
            // A child starts a line when it wrapped or when it is the first visible child, since
            // viewList then holds only it.
            if (!isNewLine && viewList.size() > 1) {
                params.setLineStart(false);
            } else {
                lineCount++;
                params.setLineStart(true);
            }
            // lineCount is counted at line starts, so only children of the first line get
            // isFirstLine true, and drawOtherDivideLine skips them.
            params.isFirstLine = lineCount <= 1;
            // Each line's end, without trailing spacing, is compared, so the content length is the
            // longest line.
            childMainSize = Math.max(childMainSize, lineEnd);
            // Reassigned on every child, so after the loop it is all earlier lines with their
            // spacing plus the last line without it.
            childVerticalSize = totalSize + lineSize;
            lastLineEnd = lineEnd;
        }
        // The last line never reaches the wrap branch, so it is aligned once all children are
        // placed.
        if (orientation == LinearLayout.HORIZONTAL) {
            seHorizontaltLineGravity(viewList, lastLineEnd, heightSize, layoutGravity);
        }
        if (orientation == LinearLayout.HORIZONTAL) {
            measureMainSize = childMainSize + getPaddingLeft() + getPaddingRight();
            measureCrossSize = childVerticalSize + getPaddingBottom() + getPaddingTop();
        } else {
            measureMainSize = childMainSize + getPaddingBottom() + getPaddingTop();
            measureCrossSize = childVerticalSize + getPaddingLeft() + getPaddingRight();
        }
        // viewList was cleared on every wrap, so here it holds only the last column's children,
        // and only those are shifted. AT_MOST aligns against the widest of them, EXACTLY against
        // the width minus padding, and UNSPECIFIED shifts none.
        if (orientation == LinearLayout.VERTICAL) {
            if (widthMode == MeasureSpec.AT_MOST) {
                //当前列调整对齐方式, 以当前列最宽子控件为准
                setVerticalGravity(viewList, 0);
            } else if (widthMode == MeasureSpec.EXACTLY) {
                //当前列调整对齐方式, 以父控件给出的宽度为准
                setVerticalGravity(viewList, widthSize);
            }
        }
        // Content sizes are mapped back to width and height and passed through resolveSize, so an
        // EXACTLY spec wins and AT_MOST caps the content size.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(resolveSize(measureMainSize, widthMeasureSpec),
                    resolveSize(measureCrossSize, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(measureCrossSize, widthMeasureSpec), resolveSize(measureMainSize, heightMeasureSpec));
        }
    }

    /**
     * 调整垂直对齐方式
     *
     * @param viewList  当前列的所有view
     * @param maxRowMax 最大宽度, 如果是0, 取当前列最宽的子控件宽度
     */
    private void setVerticalGravity(List<View> viewList, int maxRowMax) {
        // A zero width means use the widest child in the list, so EXACTLY with a zero inner width
        // also ends up measuring the children.
        if (maxRowMax == 0) {
            for (View view : viewList) {
                //找到当前列最大宽度的子控件
                maxRowMax = Math.max(maxRowMax, view.getMeasuredWidth());
            }
        }
        //调整当前列控件对齐方式
        for (View view : viewList) {
            FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) view.getLayoutParams();
            switch (layoutGravity) {
                case 2://居中
                    // Shifts are added to positions set in this same measure pass, so repeated
                    // measures do not accumulate; a column 100 wide and a child 60 wide gives +20
                    // for centre and +40 for right.
                    int cMove = (maxRowMax - view.getMeasuredWidth()) / 2;//左边偏移值
                    layoutParams.setPosition(layoutParams.getX() + cMove, layoutParams.getY());
                    break;
                case 1://靠右
                    int rMove = maxRowMax - view.getMeasuredWidth();//右边偏移值 (每个右移值)
                    //重新设置偏移量
                    layoutParams.setPosition(layoutParams.getX() + rMove, layoutParams.getY());
                    break;
            }
        }
    }

    /**
     * 调整水平对齐方式
     *
     * @param viewList          当前行的所有view
     * @param currentLineLength 当前行实际长度
     * @param maxHeightLength   可用的最大行长度
     */
    private void seHorizontaltLineGravity(List<View> viewList, int currentLineLength, int maxHeightLength, int gravity) {
        if (viewList == null || viewList.size() == 0) return;
        for (View view : viewList) {
            FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) view.getLayoutParams();
            switch (gravity) {
                case 1://靠右
                    int rMove = maxHeightLength - currentLineLength;//右边偏移值 (每个右移值)
                    //重新设置偏移量
                    layoutParams.setPosition(layoutParams.getX() + rMove, layoutParams.getY());
                    break;
                case 2://居中
                    int cMove = (maxHeightLength - currentLineLength) / 2;
                    layoutParams.setPosition(layoutParams.getX() + cMove, layoutParams.getY());
                    break;
            }
        }
    }

    // Scratch list of the children on the line being built, shared by onMeasure and both gravity
    // helpers and refilled on every measure.
    List<View> viewList = new ArrayList<>();

    // A child's own spacing wins over the layout default unless it still holds the NO_SPACING
    // marker.
    private int getVerticalSpacing(FlowLayout.LayoutParams layoutParams) {
        return layoutParams.verticalSpacingSpecified() ? layoutParams.verticalSpacing : verticalSpacing;
    }

    private int getHorizontalSpacing(FlowLayout.LayoutParams layoutParams) {
        return layoutParams.horizontalSpacingSpecified() ? layoutParams.horizontalSpacing : horizontalSpacing;
    }

    // Uses only the positions stored in the params by the last onMeasure; the passed bounds are
    // ignored, and positions are relative to this view, padding already included.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childGroupCount = getChildCount();
        for (int i = 0; i < childGroupCount; i++) {
            View childGroup = getChildAt(i);
            FlowLayout.LayoutParams childParams = (FlowLayout.LayoutParams) childGroup.getLayoutParams();
            childGroup.layout(childParams.x, childParams.y, childParams.x + childGroup.getMeasuredWidth(), childParams.y + childGroup.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so that the debug marks and dividers are painted over it.
        boolean more = super.drawChild(canvas, child, drawingTime);
        drawDebugInfo(canvas, child);
        drawDivideLine(canvas, child);
        drawOtherDivideLine(canvas, child);
        return more;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Together with the generate methods below, this ensures every child carries
        // FlowLayout.LayoutParams, which onMeasure, onLayout and the drawing methods cast to.
        return p instanceof FlowLayout.LayoutParams;
    }

    @Override
    protected FlowLayout.LayoutParams generateDefaultLayoutParams() {
        return new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected FlowLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new FlowLayout.LayoutParams(p);
    }

    private void readStyleParameters(Context context, AttributeSet attributeSet) {
        // Unset attributes give zero spacing, horizontal orientation, gravity 0, mode 0 and
        // transparent zero-size dividers.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.KitFlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.KitFlowLayout_kit_horizontalSpacing, 0);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.KitFlowLayout_kit_verticalSpacing, 0);
            // onMeasure treats any value other than HORIZONTAL as columns, but aligns columns only
            // when the value is exactly VERTICAL.
            orientation = a.getInteger(R.styleable.KitFlowLayout_kit_orientation, LinearLayout.HORIZONTAL);
            debugDraw = a.getBoolean(R.styleable.KitFlowLayout_kit_debugDraw, false);
            divideLineHeight = a.getDimensionPixelSize(R.styleable.KitFlowLayout_kit_divideLineHeight, 0);
            divideLineWidth = a.getDimensionPixelSize(R.styleable.KitFlowLayout_kit_divideLineWidth, 0);
            divideLineColor = a.getColor(R.styleable.KitFlowLayout_kit_divideLineColor, Color.TRANSPARENT);
            divideOtherLineColor = a.getColor(R.styleable.KitFlowLayout_kit_divideOtherLineColor, Color.TRANSPARENT);
            divideOtherLineHeight = a.getDimensionPixelSize(R.styleable.KitFlowLayout_kit_divideOtherLineHeight, 0);
            layoutGravity = a.getInteger(R.styleable.KitFlowLayout_kit_layout_gravity, 0);
            chooseMode = a.getInteger(R.styleable.KitFlowLayout_kit_chooseMode, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * 行内分割线绘制(每行首个子项无)
     *
     * @param canvas 画布
     * @param child  子view
     */
    private void drawDivideLine(Canvas canvas, View child) {
        // For rows it draws a vertical stroke on each child's left edge, divideLineHeight long and
        // divideLineWidth thick; for columns it draws a horizontal stroke on the child's bottom
        // edge. A new Paint is created for each child drawn.
        if (divideLineWidth == 0 || divideLineHeight == 0) return;
        FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) child.getLayoutParams();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(divideLineColor);
        if (!params.isLineStart) {
            if (orientation == LinearLayout.HORIZONTAL) {
                paint.setStrokeWidth(divideLineWidth);
                float x = child.getLeft();
                // Centres the stroke on the child: a child 40 high with a 20-long line runs from
                // top + 10 to top + 30 (integer division).
                float y = child.getTop() + (child.getHeight() - divideLineHeight) / 2;
                canvas.drawLine(x, y, x, y + divideLineHeight, paint);
            } else {
                paint.setStrokeWidth(divideLineHeight);
                float x = child.getLeft() + (child.getWidth() - divideLineWidth) / 2;
                float y = child.getTop() + child.getHeight();
                canvas.drawLine(x, y, x + divideLineWidth, y, paint);
            }
        }
    }

    /**
     * 除第一行分割线绘制
     *
     * @param canvas 画布
     * @param child  子view
     */
    private void drawOtherDivideLine(Canvas canvas, View child) {
        // Marks the gap before every line except the first, using the isFirstLine flag set in
        // onMeasure.
        if (divideOtherLineHeight == 0) return;
        FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) child.getLayoutParams();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(divideOtherLineColor);
        if (!params.isFirstLine) {
            // A stroke is centred on its path, so offsetting by half its thickness puts it
            // entirely outside the child, just above for rows and just left for columns.
            if (orientation == LinearLayout.HORIZONTAL) {
                paint.setStrokeWidth(divideOtherLineHeight);
                /**
                 * Making divide line Symmetrical
                 */
                canvas.drawLine(child.getLeft(), child.getTop() - divideOtherLineHeight / 2, child.getRight(), child.getTop() - divideOtherLineHeight / 2, paint);
            } else {
                paint.setStrokeWidth(divideOtherLineHeight);
                /**
                 * Making divide line Symmetrical
                 */
                canvas.drawLine(child.getLeft() - divideOtherLineHeight / 2, child.getTop(), child.getLeft() - divideOtherLineHeight / 2, child.getBottom(), paint);
            }
        }
    }

    // Yellow arrows show a child's own spacing and green arrows show the layout default; the
    // default is used only when the child value is not positive, which includes the NO_SPACING
    // marker. A red tick marks a child with newLine set.
    private void drawDebugInfo(Canvas canvas, View child) {
        if (!debugDraw) {
            return;
        }

        final Paint spacingPaint = createPaint(Color.YELLOW);
        final Paint fieldPaint = createPaint(Color.GREEN);
        final Paint breakPaint = createPaint(Color.RED);

        FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) child.getLayoutParams();

        if (params.horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + (child.getHeight() / 2f);
            canvas.drawLine(x, y, x + params.horizontalSpacing, y, spacingPaint);
            // Two 4-pixel strokes meeting at the end of the spacing line form the arrow head.
            canvas.drawLine(x + params.horizontalSpacing - 4f, y - 4f, x + params.horizontalSpacing, y, spacingPaint);
            canvas.drawLine(x + params.horizontalSpacing - 4f, y + 4f, x + params.horizontalSpacing, y, spacingPaint);
        } else if (horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + (child.getHeight() / 2f);
            canvas.drawLine(x, y, x + horizontalSpacing, y, fieldPaint);
            canvas.drawLine(x + horizontalSpacing - 4f, y - 4f, x + horizontalSpacing, y, fieldPaint);
            canvas.drawLine(x + horizontalSpacing - 4f, y + 4f, x + horizontalSpacing, y, fieldPaint);
        }

        if (params.verticalSpacing > 0) {
            float x = child.getLeft() + (child.getWidth() / 2f);
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + params.verticalSpacing, spacingPaint);
            canvas.drawLine(x - 4f, y + params.verticalSpacing - 4f, x, y + params.verticalSpacing, spacingPaint);
            canvas.drawLine(x + 4f, y + params.verticalSpacing - 4f, x, y + params.verticalSpacing, spacingPaint);
        } else if (verticalSpacing > 0) {
            float x = child.getLeft() + (child.getWidth() / 2f);
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + verticalSpacing, fieldPaint);
            canvas.drawLine(x - 4f, y + verticalSpacing - 4f, x, y + verticalSpacing, fieldPaint);
            canvas.drawLine(x + 4f, y + verticalSpacing - 4f, x, y + verticalSpacing, fieldPaint);
        }

        if (params.newLine) {
            if (orientation == LinearLayout.HORIZONTAL) {
                float x = child.getLeft();
                float y = child.getTop() + (child.getHeight() / 2f);
                canvas.drawLine(x, y - 6f, x, y + 6f, breakPaint);
            } else {
                float x = child.getLeft() + (child.getWidth() / 2f);
                float y = child.getTop();
                canvas.drawLine(x - 6f, y, x + 6f, y, breakPaint);
            }
        }
    }

    // Thin paints for the debug marks; each drawChild call makes fresh ones.
    private Paint createPaint(@ColorInt int color) {
        final Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStrokeWidth(2f);
        return p;
    }

    /**
     * <b>流式布局属性对象</b>
     */
    @SuppressWarnings("unused")
    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Marker for "no spacing set on this child"; getHorizontalSpacing and getVerticalSpacing
         * then fall back to the layout's own values.
         */
        private static int NO_SPACING = -1;

        private int horizontalSpacing;
        private int verticalSpacing;
        /**
         * Offsets within this view, written in onMeasure (including any gravity shift) and read by
         * onLayout.
         */
        private int x;
        private int y;
        /**
         * Set only from the XML attribute; when true, onMeasure starts a new line before this
         * child whatever space is left.
         */
        private boolean newLine = false;
        /**
         * Written in onMeasure and read by drawDivideLine, which skips the first child of each
         * line.
         */
        private boolean isLineStart;
        private boolean isFirstLine = false;

        public LayoutParams(int width, int height) {
            super(width, height);
            horizontalSpacing = NO_SPACING;
            verticalSpacing = NO_SPACING;
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            horizontalSpacing = NO_SPACING;
            verticalSpacing = NO_SPACING;
            readStyleParameters(context, attributeSet);
        }

        /**
         * Only width and height come from the given params; newLine stays false and both spacings
         * stay unset.
         */
        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            horizontalSpacing = NO_SPACING;
            verticalSpacing = NO_SPACING;
        }

        public boolean horizontalSpacingSpecified() {
            return horizontalSpacing != NO_SPACING;
        }

        public boolean verticalSpacingSpecified() {
            return verticalSpacing != NO_SPACING;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setLineStart(boolean lineStart) {
            isLineStart = lineStart;
        }

        private void readStyleParameters(Context context, AttributeSet attributeSet) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.KitFlowLayout_LayoutParams);
            try {
                horizontalSpacing = a.getDimensionPixelSize(R.styleable.KitFlowLayout_LayoutParams_kit_layout_horizontalSpacing, NO_SPACING);
                verticalSpacing = a.getDimensionPixelSize(R.styleable.KitFlowLayout_LayoutParams_kit_layout_verticalSpacing, NO_SPACING);
                newLine = a.getBoolean(R.styleable.KitFlowLayout_LayoutParams_kit_layout_newLine, false);
            } finally {
                a.recycle();
            }
        }

    }
}
