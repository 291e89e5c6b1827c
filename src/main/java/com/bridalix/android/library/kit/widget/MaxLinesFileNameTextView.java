/*
 * Shortens a file name shown over too many lines so that it ends with "..." and keeps its
 * extension. _setMaxLines normalises the extension, stores the limit and waits for the next
 * layout, then cuts the text to fit the lines allowed.
 */
package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * description ：超过最大行数时截断并保留文件扩展名的TextView
 */
public class MaxLinesFileNameTextView extends AppCompatTextView {
    private int maxLines;

    public MaxLinesFileNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null extension becomes empty and a missing leading dot is added. A non-positive limit
     * returns before anything is stored or scheduled.
     */
    public void _setMaxLines(int maxLines, String fileExtension) {
        fileExtension = fileExtension == null ? "" : fileExtension;
        if (!TextUtils.isEmpty(fileExtension) && !fileExtension.startsWith(".")) {
            fileExtension = "." + fileExtension;
        }
        if (maxLines <= 0) {
            return;
        }
        this.maxLines = maxLines;
        final String finalFileExtension = fileExtension;
        // The layout listener is registered from a posted runnable and removes itself on its first
        // call, so the cut happens once, after the next layout.
        post(new Runnable() {
            @Override
            public void run() {
                getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                try {
                                    // maxLines is read from the field when the listener fires, so
                                    // a later call's limit applies to an earlier pending cut.
                                    if (getLineCount() > MaxLinesFileNameTextView.this.maxLines) {
                                        int lastCharShown = getLayout().getLineEnd(MaxLinesFileNameTextView.this.maxLines - 1);
                                        String spString = getText().subSequence(0, lastCharShown - (3 + finalFileExtension.length())) + "..." + finalFileExtension;
                                        setText(spString);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

    }

    /**
     * Returns the text after the last dot, without the dot: "a.tar.gz" gives "gz", and "name."
     * gives an empty string because the -1 limit keeps trailing empty parts.
     */
    public String getFileExtension(String string) {
        if (TextUtils.isEmpty(string) || !string.contains(".")) {
            return "";
        }
        try {
            String[] strings = string.split("\\.", -1);
            return strings[strings.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
