/*
 * Checks how SimpleListViewModel.modelToView picks one of three states for a null, an empty and a
 * non-empty list, using a state holder that records each call and a minimal adapter. The calls run
 * in sequence on one view model, so each assertion reads the state set by the latest call. The
 * last call also checks that the list reaches the adapter.
 */
package com.lorranor.foundation.scaffold.recycler;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.lorranor.foundation.scaffold.threestate.IBaseThreeState;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * A list view model shows the error state for no list, the empty state for an empty one, else the
 * list, which its adapter then holds.
 */
public class SimpleListViewModelTest {

    /**
     * Keeps only the name of the last state shown; each call overwrites the one before.
     */
    static class States implements IBaseThreeState {
        String shown;

        @Override
        public void showNormalState() {
            shown = "normal";
        }

        @Override
        public void showErrorState() {
            shown = "error";
        }

        @Override
        public void showEmptyState() {
            shown = "empty";
        }
    }

    /**
     * Adapter with no real rows; the test only reads its data.
     */
    static class Rows extends BaseAdapter<String, RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Nothing lays a list out in this test, so no view holder is ever asked for.
            throw new UnsupportedOperationException();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void loadedDataPicksTheState() {
        States states = new States();
        Rows rows = new Rows();
        SimpleListViewModel<String> viewModel = new SimpleListViewModel<>(states, rows);

        // null stands for data that failed to load and must show the error state.
        viewModel.modelToView(null);
        assertEquals("error", states.shown);
        viewModel.modelToView(Collections.emptyList());
        assertEquals("empty", states.shown);
        viewModel.modelToView(Arrays.asList("a", "b"));
        assertEquals("normal", states.shown);
        // The adapter's data equals the list handed in, in the same order.
        assertEquals(Arrays.asList("a", "b"), rows.getData());
    }
}
