/*
 * Shows a full-screen, undimmed dialog with an optional title, a content text and a vertical list
 * of item buttons. onCreate inflates the layout, finds the views and calls initData, which copies
 * the stored fields into those views once, so every field must be set before the dialog is first
 * shown. A tap on a list item reaches itemButtonListener through the adapter and then dismisses
 * the dialog, while a tap on the outer layout dismisses it only when isOutCancel is set.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.dialog.adapter.ListButtonAdapter;
import com.bridalix.arch.dialog.entity.ItemButton;
import com.bridalix.arch.dialog.listener.ItemButtonListener;
import com.bridalix.arch.utils.StringUtils;

import java.util.List;

public class ListDialog extends Dialog implements View.OnKeyListener {

    /**
     * Read once by initData; null or empty hides the title view.
     */
    private String title;
    private String content;
    /**
     * Size in sp; 0 or less keeps the size from the layout.
     */
    private float contentTextSize;
    private boolean interceptBack;
    private TextView mTitle;
    private TextView mContent;
    private LinearLayout mDialogConfirmLL;
    private boolean isOutCancel;
    private boolean titleIsBold;
    private float titleTextSize;
    private ItemButtonListener itemButtonListener;
    /**
     * Shown only when content is empty.
     */
    private SpannableString spannableContent;
    private RecyclerView mButtonRecycleView;
    private List<ItemButton> mItemButtons;

    protected ListDialog(Context context) {
        super(context);
    }

    /**
     * Stores the text instead of setting a window title; initData reads it once in onCreate, so
     * calling this after the dialog is created changes nothing on screen. The toString() call
     * drops any styling spans in the resource text.
     */
    @Override
    public void setTitle(int titleId) {
        // Resolves the id through the dialog's context.
        title = getContext().getText(titleId).toString();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (null != window) {
            // 去掉Dialog的默认背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 调整Dialog背景的亮度
            WindowManager.LayoutParams lp = window.getAttributes();
            // 0 leaves whatever is behind undimmed; with MATCH_PARENT width and height the
            // transparent window covers the screen, so the layout draws its own backdrop.
            lp.dimAmount = 0.0f; // 设置黑暗度为0
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxpd_dialog_list);
        mTitle = findViewById(R.id.confirm_title);
        mContent = findViewById(R.id.confirm_content);
        mButtonRecycleView = findViewById(R.id.list_recycleView);
        mDialogConfirmLL = findViewById(R.id.dialog_confirm_ll);
        // Must come after the lookups above, because initData writes straight into those views.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 设置内容文本信息
        if (!StringUtils.isEmpty(content)) {
            // Plain content wins over spannableContent; when both are empty the content view keeps
            // its layout text and stays visible.
            mContent.setText(content);
        } else if (spannableContent != null) {
            mContent.setText(spannableContent);
        }
        if (contentTextSize > 0) {
            mContent.setTextSize(contentTextSize);
        }
        // 标题文本信息
        if (!StringUtils.isEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        if (titleIsBold) {
            // 设置Title是否加粗
            mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mTitle.setTypeface(Typeface.DEFAULT);
        }
        if (titleTextSize > 0) {
            mTitle.setTextSize(titleTextSize);
        }

        // Each call builds a new adapter over the current mItemButtons list.
        ListButtonAdapter listButtonAdapter = new ListButtonAdapter(getContext(), mItemButtons);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mButtonRecycleView.setLayoutManager(layoutManager);
        mButtonRecycleView.setAdapter(listButtonAdapter);
        // Forwards label and position, then dismisses, so the listener runs while the dialog is
        // still showing. Nothing is forwarded while itemButtonListener is null.
        listButtonAdapter.setItemButtonListener((label, position) -> {
            if (itemButtonListener != null) {
                itemButtonListener.onItemClick(label, position);
            }
            dismiss();
        });
        // 是否可以点击外部取消弹窗
        mDialogConfirmLL.setOnClickListener(v -> {
            // The outer layout fills the window, so a tap here is a tap outside the visible dialog
            // body.
            if (isOutCancel) {
                dismiss();
            }
        });
    }

    /**
     * 是否拦截返回按键
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returns true, consuming the event, only for Back while interceptBack is set; any other
        // key, or Back with the flag clear, falls through to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && interceptBack;
    }
}
