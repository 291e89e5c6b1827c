package com.prirofen.akapp.widget.marqeeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Flips through a list of texts, one line at a time, every flip interval (3 s unless set). A list
 * item is shown as its {@link IMarqueeItem#marqueeMessage()} when it is one, else as its text. With
 * no list, a default hint stays in place in the hint colour. A tap reports the shown position.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private final List<CharSequence> messages = new ArrayList<>();
    private int textColor = Color.parseColor("#333333");
    private int hintTextColor = Color.parseColor("#999999");
    private int textSize = 14;
    private boolean isHint;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /**
     * Shows the texts one after another, from the first; a single text does not flip.
     */
    public void startWithList(List<?> list) {
        List<CharSequence> texts = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                texts.add(item instanceof IMarqueeItem ? ((IMarqueeItem) item).marqueeMessage() : String.valueOf(item));
            }
        }
        start(texts, false);
    }

    /**
     * Shows one hint text that does not flip.
     */
    public void startWithDefault(String hint) {
        List<CharSequence> texts = new ArrayList<>();
        texts.add(hint);
        start(texts, true);
    }

    private void start(List<CharSequence> texts, boolean hint) {
        stopFlipping();
        removeAllViews();
        messages.clear();
        messages.addAll(texts);
        isHint = hint;
        for (int i = 0; i < messages.size(); i++) {
            addView(createTextView(messages.get(i), i));
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text, int position) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(textSize);
        textView.setTextColor(isHint ? hintTextColor : textColor);
        textView.setText(text);
        textView.setTag(position);
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, (TextView) v);
            }
        });
        return textView;
    }

    /**
     * The position of the text shown now.
     */
    public int getPosition() {
        View current = getCurrentView();
        return current == null ? 0 : (int) current.getTag();
    }

    public List<CharSequence> getMessages() {
        return messages;
    }

    public void setTextColor(int color) {
        textColor = color;
        if (!isHint) {
            applyColor(color);
        }
    }

    public void setHintTextColor(int color) {
        hintTextColor = color;
        if (isHint) {
            applyColor(color);
        }
    }

    private void applyColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
