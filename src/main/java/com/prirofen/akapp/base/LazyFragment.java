package com.prirofen.akapp.base;

/**
 * A page of a pager that asks for its data only when it first shows (its first onResume), not
 * when the pager creates it beside the shown one.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean requested;

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            requested = true;
            initRequestData();
        }
    }

    /** The first request; by default the list without filters. */
    protected void initRequestData() {
        resetFilters();
    }

    /** Clears the filters and loads the first page again. */
    protected void resetFilters() {
    }
}
