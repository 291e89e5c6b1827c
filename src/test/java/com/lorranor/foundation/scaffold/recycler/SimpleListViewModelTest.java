package com.lorranor.foundation.scaffold.recycler;

import static org.junit.Assert.assertEquals;

import com.lorranor.foundation.scaffold.threestate.IBaseThreeState;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** A list view model shows the error state for no list, the empty state for an empty one, else the list. */
public class SimpleListViewModelTest {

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

    @Test
    public void loadedDataPicksTheState() {
        States states = new States();
        SimpleListViewModel<String> viewModel = new SimpleListViewModel<>(states);

        viewModel.modelToView(null);
        assertEquals("error", states.shown);
        viewModel.modelToView(Collections.emptyList());
        assertEquals("empty", states.shown);
        viewModel.modelToView(Arrays.asList("a", "b"));
        assertEquals("normal", states.shown);
    }
}
