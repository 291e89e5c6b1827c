/*
 * Shows a centred wave spinner with an optional message and a progress text, and cannot be
 * cancelled by a touch outside. The spinner animates only between show and dismiss. The setters
 * return the dialog so calls can be chained, and each pair of differently named methods does the
 * same thing.
 */
package cn.torvirex.widget.spinkit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;

import cn.torvirex.widget.spinkit.style.Wave;

/**
 * A small progress dialog: the wave spinner, a message under it and a progress text.
 */
public class SKProgressDialog extends Dialog {
    private final Wave wave = new Wave();

    public SKProgressDialog(Context context) {
        // The dialog's look comes from the SKProgressDialog style resource.
        super(context, R.style.SKProgressDialog);
        setContentView(R.layout.sk_dialog_progress);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        // The wave is drawn in white on whatever background the style gives.
        wave.setColor(Color.WHITE);
        ((ImageView) findViewById(R.id.sk_progress_spinner)).setImageDrawable(wave);
    }

    public static SKProgressDialog create(Context context) {
        return new SKProgressDialog(context);
    }

    /**
     * Same as create.
     */
    public static SKProgressDialog createDialog(Context context) {
        return create(context);
    }

    /** The message under the spinner; an empty one hides it. */
    public SKProgressDialog setMessage(CharSequence message) {
        TextView text = findViewById(R.id.sk_progress_message);
        text.setText(message);
        // GONE removes the message's space, so an empty message collapses the layout.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SKProgressDialog setTitleMessage(String title) {
        return setMessage(title);
    }

    /** The progress text, such as "42%"; an empty one leaves its place blank. */
    public SKProgressDialog setProgress(String progress) {
        TextView text = findViewById(R.id.sk_progress_value);
        text.setText(progress);
        // INVISIBLE keeps the space, so the layout doesn't jump when progress text appears.
        text.setVisibility(TextUtils.isEmpty(progress) ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public SKProgressDialog setProgressText(String progress) {
        return setProgress(progress);
    }

    @Override
    public void show() {
        // The spinner starts only once the dialog is showing.
        super.show();
        wave.start();
    }

    @Override
    public void dismiss() {
        // Stopped before dismissing so the animation doesn't keep running.
        wave.stop();
        super.dismiss();
    }
}
