/*
 * Maps emoji between their bracketed text form and image resources, and renders message text
 * containing them into a TextView. The tables come from EmojiManager: TextIDs and ResourceIds are
 * read at the same index, and entries whose text id is zero are skipped or give empty text.
 * setTextSpanned turns newlines into breaks and lets decodeEmoji turn known "[text]" tokens into
 * img tags. It then parses the result as HTML and swaps the link and image spans for LinkSpan and
 * ImagePreviewSpan.
 */
package com.welrerio.im.ui.chat.emoji;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.welrerio.im.basic.protocol.router.IMContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Emoji {
    public int resourceId;
    public String text;

    public Emoji() {
    }

    /**
     * Static, so the value passed to the sizing constructor is what every later reader sees.
     */
    public static int emoji_size = 20;

    /**
     * Fills mEmojisName and mEmojisId from the non-zero TextIDs entries, keyed by the text in
     * brackets. The name counter counts only those entries, so after the zero at index 19, index
     * 20 gets counter 19 and the name "mood19"; counters below 10 are padded, as in "mood05".
     * getIdentifier returns 0 when no raw resource has that name. The fields declared below are
     * already set when this body runs, because Java runs field initialisers first.
     */
    public Emoji(int emoji_size) {
        Emoji.emoji_size = emoji_size;
        String emojiText = "";
        String name = "";
        int resId = 0;
        int index = 0;
        for(int i = 0; i< EmojiManager.TextIDs.length; i++){
            if (EmojiManager.TextIDs[i] <= 0) continue;
            emojiText = "["+getEmojiText(i)+"]";
            if (index >= 10){
                name = _resourceName + index;
            }else {
                name = _resourceName + "0" + index;
            }
            resId = IMContext.get().getContext().getResources().getIdentifier(name, "raw" , IMContext.get().getContext().getPackageName());
            mEmojisName.add(emojiText);
            mEmojisId.put(emojiText, resId);
            index++;
        }
    }

    public String _resourceName = "mood";
    public Map<String, Integer> mEmojisId = new HashMap<String, Integer>();

    private Emoji(int resourceId, String text) {
        this.resourceId = resourceId;
        this.text = text;
    }

    /**
     * Zero entries return an empty string without a resource lookup.
     */
    private static String getEmojiText(int reciprocal) {
        int textId = EmojiManager.TextIDs[reciprocal];
        if (textId <= 0) return "";
        return IMContext.get().getContext().getString(textId);
    }

    public Emoji getEmoji(int reciprocal) {
        return new Emoji(EmojiManager.ResourceIds[reciprocal], getEmojiText(reciprocal));
    }

    /**
     * Scans in order, loading each string, and returns the first exact match or null. An empty
     * argument would match the first zero entry; decodeEmoji does not call this with empty text.
     */
    public static Emoji getEmojiByText(String emojiText) {
        int len = EmojiManager.TextIDs.length;
        String text = "";
        for (int i = 0; i < len; i++) {
            text = getEmojiText(i);
            if (text.equals(emojiText)) {
                return new Emoji(EmojiManager.ResourceIds[i], text);
            }
        }
        return null;
    }

    public int size() {
        return EmojiManager.ResourceIds.length;
    }

    public ArrayList<String> mEmojisName = new ArrayList<String>();

    public static void setTextSpanned(TextView textView, String text, int textMaxWidth) {
        setTextSpanned(textView, text, textMaxWidth, true);
    }


    /**
     * Lines are joined with <br>, and a trailing break is kept only if the text itself ended in a
     * newline: "a\nb" builds "a<br>b<br>" and the last four characters are cut, giving "a<br>b".
     */
    public static void setTextSpanned(TextView textView, String text, int textMaxWidth, boolean needPreview) {
        StringBuilder _text = new StringBuilder();
        if(!TextUtils.isEmpty(text)) {
            String[] lines = text.split("\n");
            for(String l: lines) {
                _text.append(l + "<br>");
            }
            if(_text.toString().endsWith("<br>") && !text.endsWith("\n")) {
                _text = new StringBuilder(_text.substring(0, _text.length() - 4));
            }
        }
        String str = Emoji.decodeEmoji(_text.toString());

        IMImageGetter imgGetter = null;
        // Without a preview, no image getter is passed and links are not made clickable through
        // LinkMovementMethod.
        if(needPreview) {
            imgGetter = new IMImageGetter(textMaxWidth, textView);
        }
        Spanned spand = Html.fromHtml(str, imgGetter, null);

        Spannable spannable = new SpannableStringBuilder(spand);
        // Linkify marks bare web, email, phone and map addresses, and each resulting URLSpan is
        // replaced by a LinkSpan over the same range.
        Linkify.addLinks(spannable, Linkify.ALL);

        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for(int i = 0; i < urlSpans.length; i++) {
            URLSpan urlSpan = urlSpans[i];

            int end = spannable.getSpanEnd(urlSpan);
            int start = spannable.getSpanStart(urlSpan);
            spannable.removeSpan(urlSpan);
            urlSpans[i] = new LinkSpan(urlSpan.getURL());
            spannable.setSpan(urlSpans[i], start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Anchors from the HTML itself also get a LinkSpan; a Linkify span lying inside such an
        // anchor is removed first so that the range is not linked twice.
        URLSpan[] urlSpans1 = spand.getSpans(0, spand.length(), URLSpan.class);
        for(URLSpan urlSpan: urlSpans1) {
            int end = spand.getSpanEnd(urlSpan);
            int start = spand.getSpanStart(urlSpan);

            for(URLSpan urlSpan1: urlSpans) {
                int start1 = spannable.getSpanStart(urlSpan1);
                int end1 = spannable.getSpanEnd(urlSpan1);
                if(start <= start1 && end >= end1) {
                    spannable.removeSpan(urlSpan1);
                    break;
                }
            }
            spannable.setSpan(new LinkSpan(urlSpan.getURL()), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        int len = spand.length();
        ImageSpan[] imageSpans = spand.getSpans(0, len, ImageSpan.class);
        for(ImageSpan imageSpan: imageSpans) {
            int end = spand.getSpanEnd(imageSpan);
            int start = spand.getSpanStart(imageSpan);
            spannable.setSpan(new ImagePreviewSpan(imageSpan.getSource()), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannable);
        if(needPreview) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }


    /**
     * Text after '[' goes into tempSb until ']' arrives. If that text names an emoji, the '['
     * already written is deleted and an img tag with the text as its source is written; otherwise
     * the text is written back followed by ']'. A new '[' flushes unclosed text, and text still
     * open at the end is appended as is. If "abc" is an emoji text, "x [abc] [y" becomes "x <img
     * src="abc"> [y".
     */
    public static String decodeEmoji(String content) {
        StringBuilder builder = new StringBuilder();
        StringBuilder tempSb = new StringBuilder();
        boolean flag = false;
        for (char s : content.toCharArray()) {
            if (s == '[') {
                builder.append(tempSb);
                builder.append(s);
                tempSb = new StringBuilder();
                flag = true;
            } else if (!flag || s == ']') {
                if (s == ']' && flag) {
                    String emojiText = tempSb.toString();
                    Emoji emoji = !TextUtils.isEmpty(emojiText) ? getEmojiByText(emojiText) : null;
                    if (emoji != null) {
                        String imgText = "<img src=\"" + tempSb.toString() + "\">";
                        builder.deleteCharAt(builder.length() - 1);
                        builder.append(imgText);
                    } else {
                        builder.append(emojiText + "]");
                    }
                    tempSb = new StringBuilder();
                    flag = false;
                } else {
                    builder.append(s);
                }
            } else {
                tempSb.append(s);
            }
        }
        if (flag) {
            builder.append(tempSb);
        }
        return builder.toString();
    }
}
