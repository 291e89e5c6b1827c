package com.ak.xmpplibrary.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ak.xmpplibrary.view.ResizeLayout;
import com.prirofen.akapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The input bar of a chat or comment panel: its text field, and the send button that hands the
 * trimmed text to the send listener and clears the field. A blank text is not sent.
 */
public class FacePanelManager {

    private final EditText editText;
    private final View sendButton;
    private Function1<String, Unit> sendTextListener;

    /**
     * rootView holds the panel's text field (editText) and send button (send_btn). This bar has
     * no voice recording overlay (recordView) and follows no keyboard resize, whatever the role.
     */
    public FacePanelManager(Context context, View rootView, View recordView, ResizeLayout resizeLayout, int roleType) {
        editText = rootView.findViewById(R.id.editText);
        sendButton = rootView.findViewById(R.id.send_btn);
    }

    public EditText getEditText() {
        return editText;
    }

    public void bindListeners() {
        sendButton.setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (sendTextListener != null) {
                sendTextListener.invoke(text);
            }
            editText.setText("");
        });
    }

    public void setSendTextListener(Function1<String, Unit> listener) {
        this.sendTextListener = listener;
    }
}
