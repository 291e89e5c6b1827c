/*
 * Builds text rows for a wheel: getItem and getEmptyItem reuse or create a row view, find its
 * TextView and fill it, and each TextView handed out is remembered once for callers that restyle
 * them. Subclasses supply the item count and getItemText; notifyDataChangedEvent tells registered
 * observers, such as a WheelView, to rebuild.
 */
package com.bridalix.android.library.kit.widget.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter that shows each item as text: in the given layout and text view, or in a plain
 * centred TextView where no layout is given. The current item's text is maxsize sp, the others
 * minsize sp.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Fixed at construction and never moved by this class, so maxsize goes to that index only, not
     * to whichever item a wheel centres.
     */
    protected int currentIndex;
    protected int maxsize;
    protected int minsize;

    /**
     * Grows with each new TextView and is never trimmed here.
     */
    private final ArrayList<View> textViews = new ArrayList<>();
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.inflater = context == null ? null : LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** The text views handed out so far, for a caller that restyles them. */
    public ArrayList<View> getTestViews() {
        return textViews;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null, which WheelView replaces with the empty item.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : newView(parent);
        TextView textView = textView(view);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            // A size of 0 or less leaves the text size as the view has it; sizes are in sp.
            int size = index == currentIndex ? maxsize : minsize;
            if (size > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            if (!textViews.contains(textView)) {
                textViews.add(textView);
            }
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Sets blank text only; the text size stays whatever the reused view had.
        View view = convertView != null ? convertView : newView(parent);
        TextView textView = textView(view);
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    private View newView(ViewGroup parent) {
        if (itemResourceId != 0) {
            // Needs a non-null context from the constructor; the parent supplies layout params
            // without the view being attached.
            return inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Prefers the child with itemTextResourceId when it is a TextView, else the view itself; null
     * means the row is returned unfilled.
     */
    private TextView textView(View view) {
        if (itemTextResourceId != 0) {
            View found = view.findViewById(itemTextResourceId);
            if (found instanceof TextView) {
                return (TextView) found;
            }
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /** Tells the wheels that show this adapter that its items changed. */
    protected void notifyDataChangedEvent() {
        // A copy, so an observer may unregister while being told.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
