/*
 * Popup window that reports user actions to one registered listener as numeric codes. It sends 1
 * when the done view is clicked and 0 whenever dismiss() runs, including through the cancel view.
 * It holds a CartProduct exposed by getProduct and a context that LouFaPopWindowImageListener uses
 * to open the image pager.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.CartProduct;

public class LouFaPopWindow extends PopupWindow implements View.OnClickListener {
    private CartProduct product;

    public CartProduct getProduct() {
        return product;
    }

    /**
     * Runs the platform dismissal first, then reports 0; with no listener set it only dismisses.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener!=null)
        {
            listener.onWindowAction(this,0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
             // Done reports 1 but does not dismiss the window here.
             case R.id.rl_forward_done:
                 if (listener!=null)
                 {
                     listener.onWindowAction(this,1);

                 }
                break;
            case R.id.rl_forward_cancel:
                dismiss();
                break;
        }
    }
    public interface OnWindowItemListener {
        void onWindowAction(LouFaPopWindow window, int windowno);
    }
    /**
     * Package-visible so LouFaPopWindowImageListener can hand it to the image pager.
     */
    Context context;
    private OnWindowItemListener listener;

    public void setOnWindowItemListener(OnWindowItemListener listener) {
        this.listener = listener;
    }
}
