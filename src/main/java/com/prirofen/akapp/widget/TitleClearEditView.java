/*
 * A titled single-line text field with an optional clear button. The constructor inflates the
 * layout into this view and reads the title, hint, input type and clear-button flag from XML
 * attributes; onFinishInflate then looks up the child views and applies those values, so the child
 * fields are null until it has run. Every text change, including one made by the clear button,
 * updates the button's visibility when the flag is set and then notifies the optional listener.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.R;

/**
 * 标题EditText控件
 */

public class TitleClearEditView extends FrameLayout implements TextWatcher {
    TextView title_tv;
    EditText content_ed;
    ImageView cleat_btn;
    String titleStr;
    String hintStr;
    int inputType;//输入类型(1:数字输入，2:文本输入，3:电话号码输入)
    boolean isShowDelect;
    TextChangedListener listener;


    public TitleClearEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_clearedit, this, true);
        // Attributes are read by position in the ClearEdit styleable array, so each index must
        // match that array's order: 3 the title, 0 the hint, 1 the input type (default 1) and 2
        // the clear flag (default false). The array is recycled at once and must not be read
        // afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEdit);
        titleStr = typedArray.getString(3);
        hintStr = typedArray.getString(0);
        inputType = typedArray.getInt(1, 1);
        isShowDelect = typedArray.getBoolean(2, false);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title_tv = (TextView) findViewById(R.id.title);
        content_ed = (EditText) findViewById(R.id.content);
        cleat_btn = (ImageView) findViewById(R.id.clear_btn);
        title_tv.setText(titleStr == null ? "" : titleStr);
        content_ed.setHint(hintStr == null ? "" : hintStr);
        content_ed.setMaxLines(1);

        // For example, inputType 3 gives a phone keypad; any value other than 1, 2 or 3 leaves the
        // input type the layout set.
        switch (inputType) {
            case 1:
                content_ed.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                content_ed.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 3:
                content_ed.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }

        content_ed.addTextChangedListener(this);
        cleat_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text goes through onTextChanged, which hides the button again when
                // the flag is set and notifies the listener.
                content_ed.setText("");
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With the flag false the button's visibility is never touched here and keeps whatever the
        // layout gave it. INVISIBLE rather than GONE keeps its space, so the row does not shift
        // when text appears.
        if (isShowDelect) {
            if (s.length() > 0) {
                cleat_btn.setVisibility(View.VISIBLE);
            } else {
                cleat_btn.setVisibility(View.INVISIBLE);
            }
        }
        // The listener receives no text; it reads the current value through getContent.
        if (listener != null) {
            listener.textChange();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getContent() {
        return content_ed.getText().toString();
    }

    public EditText getContent_ed() {
        return content_ed;
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    public interface TextChangedListener {
        public void textChange();
    }
}
