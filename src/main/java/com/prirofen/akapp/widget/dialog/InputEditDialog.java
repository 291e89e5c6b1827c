/*
 * Shows a full-screen, transparent, undimmed DialogFragment that edits text and raises the soft
 * keyboard when its view is ready. Initial text, and optionally the confirm label, come from the
 * arguments; the hint, content, label and hint color fields are applied after them, so a non-empty
 * field replaces the argument value. Cancel and confirm both report to InputEditCallBack if one is
 * set and then dismiss.
 */
package com.prirofen.akapp.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prirofen.akapp.R;
import com.prirofen.akapp.interf.InputEditCallBack;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.StringUtils;

public class InputEditDialog extends DialogFragment implements View.OnClickListener {

    EditText mEditText;
    TextView mCancel;
    TextView mFinish;
    private InputEditCallBack mEditorCallback;
    private String hintText;
    private String contentText;
    private String finishText;
    private int hintColor = 0;


    public InputEditDialog() {
        // Style set here as well, so an instance created without getInstance gets the same
        // untitled theme.
        setStyle(STYLE_NORMAL, R.style.NoTitleDialogTheme);
    }

    public void setInputEditCallBack(InputEditCallBack editorCallback) {
        this.mEditorCallback = editorCallback;
    }


    /**
     * Stores the initial text in the arguments, which the fragment keeps when it is recreated.
     */
    public static InputEditDialog getInstance(String content) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_INPUT_EDIT_CONTENT", content);
        InputEditDialog inputEditDialog = new InputEditDialog();
        inputEditDialog.setStyle(STYLE_NORMAL, R.style.NoTitleDialogTheme);
        inputEditDialog.setArguments(args);
        return inputEditDialog;
    }

    /**
     * Stored only in a field and applied in initData; a null hint keeps the previous one.
     */
    public InputEditDialog setHintText(String hintText) {
        if (hintText != null) {
            this.hintText = hintText;
        }
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog window is created; the window is cleared of background and dim and
        // made full-screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.dimAmount = 0.0f;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_edit, container, true);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has looked up the views that initData fills.
        initData();
    }

    private void initView(View view) {
        mEditText = view.findViewById(R.id.input_edit_et);
        mCancel = view.findViewById(R.id.input_edit_cancel);
        mFinish = view.findViewById(R.id.input_edit_finish);
        mCancel.setOnClickListener(this);
        mFinish.setOnClickListener(this);
    }

    private void initData() {
        // Argument values are applied first and the field values after them, so fields win. With
        // no arguments only the fields are used.
        Bundle bundle = getArguments();
        if (null != bundle) {
            String content = bundle.getString("BUNDLE_KEY_INPUT_EDIT_CONTENT", "");
            String finish = bundle.getString("BUNDLE_KEY_INPUT_EDIT_FINISH", "");

            if (!StringUtils.isEmpty(content)) {
                mEditText.setText(content);
                mEditText.setSelection(content.length());
            }

            if (!StringUtils.isEmpty(finish)) {
                mFinish.setText(finish);
            }
        }

        if (!StringUtils.isEmpty(contentText)) {
            mEditText.setText(contentText);
        }

        if (!StringUtils.isEmpty(finishText)) {
            mFinish.setText(finishText);
        }

        if (!StringUtils.isEmpty(hintText)) {
            mEditText.setHint(hintText);
        }

        // A hintColor of 0 keeps the layout's hint color.
        if (hintColor != 0) {
            mEditText.setHintTextColor(hintColor);
        }


        InputMethodUtils.showInputKeyboardStart(getContext(), mEditText);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_edit_cancel: {
                if (mEditorCallback != null) {
                    mEditorCallback.cancel();
                }
                dismiss();
                break;
            }
            case R.id.input_edit_finish: {
                String content = mEditText.getText().toString();
                if (null != mEditorCallback) {
                    mEditorCallback.submit(content);
                }
                dismiss();
                break;
            }
            default:
                break;
        }
    }
}
