/*
 * Edit text that shows emoji names as inline images. replace scans text for any name from an
 * Emoji(24) table, and each match that has a resource id gets an ImageSpan of that bitmap scaled
 * to PxUtils.dp2px(24) on both axes. setText sends non-empty text through replace, and the paste
 * menu item is handled here so pasted clipboard text is converted the same way. replace returns
 * the unchanged input if anything throws.
 */
package com.welrerio.im.ui.chat.emoji;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.welrerio.im.ui.utils.PxUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojisEditText extends AppCompatEditText {

    public EmojisEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static final int ID_PASTE = android.R.id.paste;

    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning true consumes the paste, so the default paste never runs. Converted clipboard
        // text is appended at the end of the content, not at the cursor, and an empty or null
        // result appends nothing.
        if (id == ID_PASTE) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence clipboardText = "";
            if (clipboard != null) {
                clipboardText = clipboard.getText();
            }
            CharSequence text = replace(clipboardText);
            if (!TextUtils.isEmpty(text)) {
                append(text);
            }
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Supplies the ordered name list used for the pattern and the name-to-drawable-id map used to
     * pick bitmaps; replace re-creates it while it is still null.
     */
    private Emoji mEmoji = new Emoji(24);
    /**
     * Builds one alternation of every name, each quoted so its characters match literally; the
     * trailing '|' is swapped for ')', so names a and b give (\Qa\E|\Qb\E). At any position the
     * earliest listed name that matches wins.
     */
    private Pattern buildPattern() {
        StringBuilder patternString = new StringBuilder(mEmoji.mEmojisName.size() * 3);
        patternString.append('(');
        for (int i = 0; i < mEmoji.mEmojisName.size(); i++) {
            patternString.append(Pattern.quote(mEmoji.mEmojisName.get(i)));
            patternString.append('|');
        }
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    private CharSequence replace(CharSequence text) {
        // The superclass constructor sets a layout's text before this field is initialised.
        if (mEmoji == null) {
            mEmoji = new Emoji(24);
        }
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            // The pattern is rebuilt from the current name list on every call, and find resumes
            // after each match, so matches never overlap.
            Matcher matcher = buildPattern().matcher(text);
            while (matcher.find()) {
                // A name that matched but has no id in the map, or whose resource fails to decode,
                // stays as plain text.
                if (mEmoji.mEmojisId.containsKey(matcher.group(0))) {
                    int id = mEmoji.mEmojisId.get(matcher.group(0));
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
                    if (bitmap != null) {
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();

                        int defaultImageWidth = PxUtils.dp2px(getContext(), 24);
                        int defaultImageHeight = PxUtils.dp2px(getContext(), 24);
                        Matrix matrix = new Matrix();
                        // Each axis is scaled separately to the target size, so the aspect ratio
                        // is not kept: a 96x64 bitmap with a 48-pixel target gets scales 0.5 and
                        // 0.75 and comes out 48x48.
                        float widthScale = ((float) defaultImageWidth) / bitmapWidth;
                        float heightScale = ((float) defaultImageHeight) / bitmapHeight;
                        matrix.postScale(widthScale, heightScale);
                        Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

                        ImageSpan imageSpan = new ImageSpan(getContext(), adjustedBitmap);
                        // Exclusive-exclusive means text typed right before or after the name is
                        // not covered by the image span.
                        builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            return builder;
        } catch (Exception e) {
        }

        return text;
    }

    public EmojisEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojisEditText(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty or null text skips the scan and is set as is.
        if (!TextUtils.isEmpty(text)) {
            super.setText(replace(text), type);
        } else {
            super.setText(text, type);
        }
    }
}
