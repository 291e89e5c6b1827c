/*
 * Builds a text-entry dialog with a title, an edit box, an optional character counter and cancel
 * and confirm buttons. It is configured through chained setters that only store fields; onCreate
 * then applies them once through initView and initData, so configuration has to happen before the
 * first show. Confirm passes the trimmed text to DialogFragmentInterface.InputListener, cancel
 * calls its onCancel, and show raises the soft keyboard after a short delay.
 */
package com.prirofen.akapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirofen.akapp.R;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.text.MessageFormat;

public class InputDialog extends Dialog implements DialogInterface.OnKeyListener {

    /**
     * While true, onKey consumes the back key; no code here sets it, so the back key keeps its
     * default handling.
     */
    private boolean interceptBack = false;
    private TextView mTitle;
    private EditText mContentEditText;
    private TextView mContentEditNumber;
    private TextView mCancel;
    private TextView mFinish;

    private String title;
    private String contentText;
    private String hintText;
    private String finishText = "确定";
    private String cancelText = "取消";

    private int finishColor = Color.parseColor("#333333");
    private int cancelColor = Color.parseColor("#333333");
    private int hintColor = Color.parseColor("#999999");
    private int contentColor = Color.parseColor("#333333");

    /**
     * Height in dp; it is applied only when greater than 0.
     */
    private int inputContentHeight;

    /**
     * A value of 0 or less turns off both truncation and the "n/max" counter.
     */
    private int maxInputNumber;

    /**
     * Applied in initData both to cancel on outside touch and to setCancelable.
     */
    private boolean isOutCancel = true;

    private Context mContext;
    DialogFragmentInterface.InputListener inputEditListener;

    public InputDialog(@NonNull Context context) {
        super(context, R.style.edit_AlertDialog_style);
        this.mContext = context;
    }

    /**
     * 获取实例
     *
     * @param context   上下文对方
     * @param title     标题
     * @param hintText  编辑框的hint
     * @return
     */
    public static InputDialog getInstance(Context context, String title, String hintText) {
        InputDialog inputDialog = new InputDialog(context);
        inputDialog.setTitle(title);
        inputDialog.setHintText(hintText);
        return inputDialog;
    }

    /**
     * 标题
     * @param title
     * @return 当前弹窗对象
     */
    public InputDialog setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
        return this;
    }

    @Override
    public void setTitle(int titleId) {
        // Only stores the text; it takes effect only if called before onCreate runs initData.
        title = (String) mContext.getText(titleId);
    }

    /**
     * 预输入内容
     * @param contentText
     * @return 当前弹窗对象
     */
    public InputDialog setContentText(String contentText) {
        if (contentText != null) {
            this.contentText = contentText;
        }
        return this;
    }

    /**
     * 输入框提示语
     * @param hintText
     * @return 当前弹窗对象
     */
    public InputDialog setHintText(String hintText) {
        if (hintText != null) {
            this.hintText = hintText;
        }
        return this;
    }

    /**
     * 设置输入最大字符串
     * @param maxInputNumber
     * @return
     */
    public InputDialog setMaxInputNumber(int maxInputNumber) {
        this.maxInputNumber = maxInputNumber;

        return this;
    }

    /**
     * 输入回调
     * @param inputEditListener
     * @return 当前弹窗对象
     */
    public InputDialog setInputEditListener(DialogFragmentInterface.InputListener inputEditListener) {
        this.inputEditListener = inputEditListener;
        return this;
    }


    @Override
    public void setCanceledOnTouchOutside(boolean outSideCancel) {
        this.isOutCancel = outSideCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        initView();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.input_dialog_title);
        mContentEditText = findViewById(R.id.input_dialog_et);
        mContentEditNumber = findViewById(R.id.input_dialog_et_number);
        mCancel = findViewById(R.id.input_dialog_cancel);
        mFinish = findViewById(R.id.input_dialog_finish);
        setOnKeyListener(this);
        mContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than the limit is cut back, and setText fires this callback again
                // with the shorter text. For example, with a limit of 10, pasting 12 characters
                // keeps 10 and the counter shows "10/10".
                if(maxInputNumber > 0){
                    String uStr = s.toString();
                    if(uStr.length() > maxInputNumber){
                        mContentEditText.setText(uStr.substring(0,maxInputNumber));
                        mContentEditText.setSelection(mContentEditText.getText().toString().length());
                    }
                    // Reads the text again so the count reflects any truncation just done.
                    uStr = mContentEditText.getText().toString();
                    int inputNumber = 0;
                    if(!StringUtils.isEmpty(uStr)){
                        inputNumber = uStr.length();
                    }
                    // The counter is hidden while the box is empty.
                    mContentEditNumber.setVisibility(inputNumber==0?View.GONE:View.VISIBLE);
                    mContentEditNumber.setText(MessageFormat.format("{0}/{1}",inputNumber,maxInputNumber));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        if (!StringUtils.isEmpty(hintText)){
            mContentEditText.setHint(hintText);
        }

        if (!StringUtils.isEmpty(contentText)) {
            mContentEditText.setText(contentText);
            mContentEditText.setSelection(mContentEditText.getText().toString().length());
        }

        if (!StringUtils.isEmpty(title)){
            mTitle.setText(title);
        }else{
            mTitle.setVisibility(View.GONE);
        }

        mFinish.setTextColor(finishColor);
        mCancel.setTextColor(cancelColor);
        mContentEditText.setHintTextColor(hintColor);
        mContentEditText.setTextColor(contentColor);
        if (!StringUtils.isEmpty(finishText)) {
            mFinish.setText(finishText);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            mCancel.setText(cancelText);
        }

        // Converts the stored dp value to pixels for the current display.
        if (inputContentHeight > 0) {
            mContentEditText.setHeight(DisplayUtils.dip2px(getContext(), inputContentHeight));
        }

        // Sends the trimmed text; the dialog closes only when a listener is set.
        mFinish.setOnClickListener(view -> {
            String content = mContentEditText.getText().toString().trim();
            if (inputEditListener != null) {
                inputEditListener.onInputContent(content);
                dismiss();
            }
        });

        // Cancel always closes the dialog, whether or not a listener is set.
        mCancel.setOnClickListener(view -> {
            if (inputEditListener != null) {
                inputEditListener.onCancel();
            }
            dismiss();
        });

        setCanceledOnTouchOutside(isOutCancel);
        // The flag set through setCanceledOnTouchOutside also decides whether back cancels the
        // dialog.
        setCancelable(isOutCancel);
    }

    /**
     * 按需拦截返回键
     *
     * @param dialog
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key; false lets the dialog handle it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (interceptBack) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
        //开启软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showKeyboard(mContentEditText);
            }
        }, 200);
    }
}
