/*
 * Provides a base search screen that filters a subclass-supplied list of people by the typed text
 * and shows the matches in a SelectPeopleAdapter. Subclasses supply the data, hint, display mode,
 * no-results wording, tag rendering and the action taken when a person is chosen. Each text change
 * goes through searchTextWatcher into handleInput, which updates the adapter and the observable
 * error text. hint, input and error are observable fields, and the layout reaches them through
 * binding.setActivity(this).
 */
package com.lorranor.foundation.common.selectmember;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.bridalix.android.library.kit.util.HtmlUtils;
import com.bridalix.android.library.kit.util.span.SpanHelper;
import com.bridalix.android.library.kit.widget.SimpleTextWatcher;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.FdtActivitySearchPeopleBinding;
import com.lorranor.foundation.util.NonProguard;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchPeopleActivity<T extends SelectPeopleItemEntity>
        extends BaseActivity<FdtActivitySearchPeopleBinding>
{
    public ObservableField<String> hint = new ObservableField<>();
    public ObservableField<String> input = new ObservableField<>();
    public ObservableField<CharSequence> error = new ObservableField<>();

    /**
     * A method reference, so every text change runs handleInput with the current text.
     */
    public SimpleTextWatcher searchTextWatcher = this::handleInput;

    private SelectPeopleAdapter adapter;

    public abstract int provideShownMode();

    @NonProguard
    public abstract List<T> provideSourceData();

    /**
     * An optional hook that is empty by default; it runs at most once, just before the first
     * search with non-empty text.
     */
    public void sortSourceData() {}

    public abstract String provideSearchHint();

    public abstract String providePeopleDescribe();

    public abstract void provideOnCompleteAction(T item);

    public abstract void onItemAddTags(TextView previewTags, TextView ivIsNotTag, T item);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fdt_activity_search_people);
    }

    @Override
    @CallSuper
    public void doAfterView() {
        // Exposes this activity to the layout's binding expressions and click handlers.
        binding.setActivity(this);

        adapter = new SelectPeopleAdapter(this, 2);
        adapter.setMode(provideShownMode());
        // The adapter lists the T items this screen gave it, so each item is handed back as T.
        adapter.setItemTagsListener((tv1, tv2, item) -> onItemAddTags(tv1, tv2, (T) item));
        adapter.setOnPeopleChosenListener(item -> provideOnCompleteAction((T) item));
        binding.rvSearchPeople.setAdapter(adapter);
        binding.rvSearchPeople.setLayoutManager(new ConsistencyLinearLayoutManager(this));

        // The hint is set once, after the subclass is ready to provide it.
        hint.set(provideSearchHint());
        binding.edtInput.requestFocus();
    }

    /**
     * Becomes true after the first sort, so sortSourceData runs at most once per activity
     * instance.
     */
    private boolean hasSortDataExecuted;

    private void handleInput(Editable it) {
        String input = it.toString();
        // Empty text clears both the list and the error message.
        if (TextUtils.isEmpty(input)) {
            adapter.clearData();
            error.set("");
        } else {
            List<SelectPeopleItemEntity> result = new ArrayList<>();

            if (!hasSortDataExecuted) {
                sortSourceData();
                hasSortDataExecuted = true;
            }

            // provideSourceData is scanned in full on every change; for example, typing "a" and
            // then "ab" runs two full passes rather than narrowing the first results. An item
            // matches when nameSearched returns non-empty text.
            for (T data :
                    provideSourceData()) {
                if (!TextUtils.isEmpty(data.nameSearched(input))) {
                    result.add(data);
                }
            }

            if (result.isEmpty()) {
                // With no matches, the message is built from the typed text coloured #1a1a1a plus
                // the subclass's people description, then parsed as HTML.
                error.set(HtmlUtils.fromHtml(
                        getString(R.string.search_people_no_results,
                                SpanHelper.getColorHtmlText("#1a1a1a", input),
                                providePeopleDescribe())));

                adapter.clearData();
            } else {
                error.set("");
                adapter.setData(result);
            }
        }
    }

    public final void onCancelClick(View view) {
        // The result is set before going back, so the caller sees a cancel.
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    public final void onClearClick(View view) {
        input.set(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the screen slides out toward the bottom.
        overridePendingTransition(R.anim.anim_activity_bottom_empty, R.anim.anim_activity_bottom_out);
    }
}
