package com.welrerio.im.ui.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Tells the user that a voice message was too short to send; it closes after a moment.
 */
public class ChatAudioDialog extends Dialog {
    private static final long SHOW_MILLIS = 1000;

    public ChatAudioDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("说话时间太短");
        setContentView(text);
    }

    @Override
    public void show() {
        super.show();
        getWindow().getDecorView().postDelayed(this::dismiss, SHOW_MILLIS);
    }
}
