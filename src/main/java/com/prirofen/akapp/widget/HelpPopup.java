/*
 * Focusable help popup with a message, a close button and an optional background resource. It also
 * has helpers to measure its content and to place it centred just below an anchor. Both
 * constructors use init, which inflates the layout and wires the close button.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirofen.akapp.R;

public class HelpPopup extends PopupWindow {

    public HelpPopup(Context context, String message){
        super(context);
        init(context, message, 0);
    }

    /**
     * res is the popup's background (a bubble pointing at the anchor); 0 keeps the layout's own.
     */
    public HelpPopup(Context context, String message, int res){
        super(context);
        init(context, message, res);
    }

    /**
     * A measure spec for the content from the popup's width or height: exact for a size,
     * unbounded for WRAP_CONTENT.
     */
    public int makeDropDownMeasureSpec(int measureSpec) {
        // For example, a WRAP_CONTENT width gives UNSPECIFIED so the content picks its own size,
        // while a width of 300 gives EXACTLY 300.
        int mode = measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    private void init(Context context, String message, int res){
        View view = LayoutInflater.from(context).inflate(R.layout.help_popup_layout, null);
        setContentView(view);
        setFocusable(true);
        // The transparent drawable gives the window a background without hiding the layout's own.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        TextView contentView = view.findViewById(R.id.tv_help_content);
        // A null or empty message shows as empty text.
        message = TextUtils.isEmpty(message) ? "" : message;
        contentView.setText(message);
        LinearLayout root = view.findViewById(R.id.rootLayout);
        if(res != 0) {
            root.setBackgroundResource(res);
        }
        view.findViewById(R.id.iv_close_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns screen x and y for showAtLocation: centred on the anchor and just below it. The
     * content is measured unbounded because it may not be laid out yet. For example, an anchor at
     * x 100 and 200 wide with content 120 wide gives 100+100-60 = 140.
     */
    public int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 计算contentView的宽
        contentView.measure(0, 0);
        final int contentWidth = contentView.getMeasuredWidth();
        windowPos[0] = anchorLoc[0]+anchorView.getWidth()/2-contentWidth/2;
        windowPos[1] = anchorLoc[1] + anchorHeight;
        return windowPos;
    }
}
