package com.prirofen.akapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.prirofen.akapp.R;

/**
 * Asks a user whose shop is not yet filled in, on the first forward, to set up the shop: the
 * listener gets 0 for the close button and 1 for the button that opens the shop.
 */
public class ShareShopDialog extends Dialog {

    public interface OnClickListener {
        void onClick(int index);
    }

    private OnClickListener onClickListener;

    public ShareShopDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_shop);
        findViewById(R.id.tv_share_shop_close).setOnClickListener(v -> notifyClick(0));
        findViewById(R.id.tv_share_shop_go).setOnClickListener(v -> notifyClick(1));
    }

    private void notifyClick(int index) {
        if (onClickListener != null) {
            onClickListener.onClick(index);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
