/*
 * Robolectric tests for list items and view models built on a live activity. Each test builds and
 * sets up a ComponentActivity and pushes it onto StackUtils' stack before any model is made, then
 * pops it in a finally block. The first test binds an item's row and reads back what the item's
 * model received. The second test pops and then destroys the screen, and checks that both view
 * model kinds reached onCleared.
 */
package com.github.galnobex.basic.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.basic.StackUtils;
import com.github.galnobex.basic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * List items and view models of the basic module on an open screen: an item refreshes its view
 * model with its own source when its row is bound, and a view model made on the screen is cleared
 * when the screen is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemViewModelsTest {

    /**
     * Keeps the last value innerRefresh receives, so a test can read what a refresh passed in
     * without inspecting any view.
     */
    static class NameModel extends AViewModel<String> {
        String shown;

        @Override
        protected void innerRefresh(String data) {
            shown = data;
        }
    }

    /**
     * The item's source is the name given to setParam, and its view model is the NameModel
     * assigned to the inherited data field. The row layout is an existing layout of the module;
     * the test checks only the model, never the row's views.
     */
    static class NameItem extends AItemViewHolder<String, NameModel> {
        NameItem(String name, NameModel model) {
            setParam(name);
            data = model;
        }

        @Override
        public int getHolderLayoutId() {
            return R.layout.view_pull_to_refresh_header;
        }
    }

    /**
     * Sets the flag only after the base class's own clearing has run, so a true flag shows that
     * destroying the screen reached this model.
     */
    static class LoadingModel extends ASynAndroidViewModel {
        boolean cleared;

        @Override
        protected void onCleared() {
            super.onCleared();
            cleared = true;
        }
    }

    /**
     * innerRefresh is empty because the test watches only clearing, not refreshing.
     */
    static class NamedLoadingModel extends AAndroidViewModel<String> {
        boolean cleared;

        @Override
        protected void innerRefresh(String data) {
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            cleared = true;
        }
    }

    @Test
    public void itemRefreshesItsModelWithItsSource() {
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        StackUtils.INSTANCE.pushIntoStack(screen.get());
        try {
            NameModel model = new NameModel();
            NameItem item = new NameItem("tea", model);
            // getViewType(0) supplies the view type for position 0, and getHolder inflates the row
            // into a throwaway FrameLayout parent. refreshView then binds position 0, and the
            // assertion checks that this binding passed "tea" on to the model.
            RecyclerView.ViewHolder holder = item.getHolder(screen.get(), new FrameLayout(screen.get()), item.getViewType(0));
            item.refreshView(screen.get(), holder, 0);
            assertEquals("tea", model.shown);
        } finally {
            // The pop sits in finally because StackUtils.INSTANCE is shared, so a failed assertion
            // still leaves the stack as it was for later tests.
            StackUtils.INSTANCE.popActivity(screen.get());
        }
    }

    @Test
    public void modelsMadeOnAScreenAreClearedWhenItIsDestroyed() {
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        StackUtils.INSTANCE.pushIntoStack(screen.get());
        LoadingModel loading;
        NamedLoadingModel named;
        try {
            // Both models are made while the screen is on top of the stack. The pop runs before
            // destroy, so the test expects them to be cleared on destroy even though the screen
            // has already left the stack.
            loading = new LoadingModel();
            named = new NamedLoadingModel();
        } finally {
            StackUtils.INSTANCE.popActivity(screen.get());
        }
        screen.destroy();
        assertTrue(loading.cleared);
        assertTrue(named.cleared);
    }
}
