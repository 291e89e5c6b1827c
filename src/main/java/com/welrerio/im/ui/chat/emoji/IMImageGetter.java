/*
 * Resolves image sources for Html-built text. Sources starting with http, in any case, get an
 * empty LevelListDrawable at once, which is filled in when the async loader delivers the image.
 * Any other source is looked up as emoji text and sized down by the rate. When a remote image
 * arrives, the bound TextView is redrawn and its text set again so layout picks up the new bounds.
 */
package com.welrerio.im.ui.chat.emoji;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.bridalix.arch.imageloader.protocol.IMXRequestListener;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;

public class IMImageGetter implements Html.ImageGetter {

    /**
     * Divisor applied to an emoji drawable's intrinsic width and height; it must be non-zero
     * because the division is integer division.
     */
    private int _rate;
    private TextView textView;

    public IMImageGetter(int rate, TextView textView) {
        this._rate = rate;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        if (source.toLowerCase().startsWith("http")) {
            // The placeholder has no levels and no bounds yet, so it takes no space until
            // onResourceReady adds the image as level 1 and sizes it.
            final LevelListDrawable levelListDrawable = new LevelListDrawable();
            MXImageLoader.get()
                    .with(IMContext.get().getContext())
                    .asDrawable()
                    .load(source)
                    .listener(new IMXRequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable Throwable throwable) {
                            IMLogger.e("IMImageGetter", "onLoadFailed!", throwable);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource) {
                            levelListDrawable.addLevel(1, 1, resource);
                            levelListDrawable.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            levelListDrawable.setLevel(1);
                            textView.invalidate();
                            textView.setText(textView.getText());
                            return true;
                        }
                    })
                    .submit();
            drawable = levelListDrawable;
        } else {
            Emoji emoji = Emoji.getEmojiByText(source);
            if (emoji != null && emoji.resourceId > 0) {
                drawable = IMContext.get().getContext().getResources().getDrawable(emoji.resourceId);
                if (drawable != null) {
                    // For example, a 96x96 drawable with rate 2 is drawn at 48x48.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / _rate, drawable.getIntrinsicHeight() / _rate);
                }
            }
        }
        return drawable;
    }
}
