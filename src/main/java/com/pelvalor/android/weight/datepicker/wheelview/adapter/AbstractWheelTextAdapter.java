/*
 * Turns item text into views for the kit wheel. getItem checks the index, reuses or creates a view
 * through getView, finds its TextView with getTextView and sets the text from getItemText, styling
 * it only when the default plain TextView is in use. Subclasses supply getItemText and
 * getItemsCount, and may set itemResourceId and itemTextResourceId to use a layout instead.
 */
package com.pelvalor.android.weight.datepicker.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridalix.android.library.kit.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Date picker wheel adapter that shows each item as text, by default in a plain centred TextView
 * ({@link #TEXT_VIEW_ITEM_RESOURCE}).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
    /**
     * 0, the default, means the item view is itself the TextView; any other value names the
     * TextView's id inside the item layout.
     */
    protected int itemTextResourceId;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        // The inflater is null for a null context; getView inflates from the parent's context
        // instead.
        this.inflater = context == null ? null : LayoutInflater.from(context);
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range gives null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : getView(itemResourceId, parent);
        TextView textView = getTextView(view, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text shows as blank, so a reused view never keeps an older item's text.
            textView.setText(text == null ? "" : text);
            // Only the built-in TextView is styled here; a custom layout keeps its own look.
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView);
            }
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Padding rows reuse the item view with blank text, so they look like items without text.
        View view = convertView != null ? convertView : getView(itemResourceId, parent);
        TextView textView = getTextView(view, itemTextResourceId);
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    /** A plain TextView for {@link #TEXT_VIEW_ITEM_RESOURCE}, otherwise the layout inflated. */
    protected View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(parent.getContext());
        }
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    protected TextView getTextView(View view, int textResource) {
        // With id 0, only a view that is itself a TextView qualifies; with any other id, the child
        // found must be a TextView. Any mismatch gives null, and the text is then left unset.
        if (textResource == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        View found = textResource == 0 ? null : view.findViewById(textResource);
        return found instanceof TextView ? (TextView) found : null;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        // setTextSize takes sp here, so 18 scales with the user's font setting.
        view.setTextSize(18);
        view.setLines(1);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // ArrayList allows the same observer twice; remove drops one entry per call.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
