/*
 * Supplies an extra row for a RecyclerArrayAdapter, inflated from view_empty. Its empty_text label
 * is set from the text field each time the row is bound.
 */
package com.prirofen.akapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RecycleFooterView implements RecyclerArrayAdapter.ItemView {

    /**
     * Read by onCreateView but never assigned here, so it must be set before the row is created.
     */
    protected LayoutInflater inflater;

    private TextView emptyText;

    private String text;

    @Override
    public View onCreateView(ViewGroup parent) {
        return inflater.inflate(R.layout.view_empty, null);
    }

    @Override
    public void onBindView(View v) {
        emptyText = v.findViewById(R.id.empty_text);
        emptyText.setText(getText());

    }

    public String getText() {
        return text;
    }
}
