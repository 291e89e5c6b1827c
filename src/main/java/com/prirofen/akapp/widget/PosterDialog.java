package com.prirofen.akapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * The preview of a share poster, shown above the share sheet: the poster scaled into the given
 * height at the top of the screen. The sheet below stays usable.
 */
public class PosterDialog extends Dialog {

    private PosterDialog(Context context) {
        super(context);
    }

    public static PosterDialog newInstance(Context context, int height, Bitmap bitmap) {
        PosterDialog dialog = new PosterDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView poster = new ImageView(context);
        poster.setScaleType(ImageView.ScaleType.FIT_CENTER);
        poster.setImageBitmap(bitmap);
        dialog.setContentView(poster);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        return dialog;
    }
}
