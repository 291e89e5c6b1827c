/*
 * Base screen for picking one person from a list, where the subclass supplies the adapter, choose
 * mode, title and search behaviour. doAfterView wires everything once the binding exists. In mode
 * 2 it adds a toolbar action that starts with the disabled background. The adapter's listener
 * swaps that background to the enabled drawable after a choice, and a click on the action hands
 * the adapter's chosen item to provideOnCompleteAction. It also attaches the pinyin initial
 * decoration and index bar, then hides the index bar, search bar or background according to
 * overridable hooks.
 */
package com.lorranor.foundation.common.selectmember.singleselect;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.common.selectmember.SelectPeopleItemEntity;
import com.lorranor.foundation.databinding.FdtActivitySingleSelectPeopleBinding;
import com.lorranor.foundation.widget.pinyinindexbar.PinyinInitialDecoration;

public abstract class BaseSingleSelectPeopleActivity<T extends SelectPeopleItemEntity>
        extends BaseActivity<FdtActivitySingleSelectPeopleBinding> {

    /**
     * Created in doAfterView and handed only to the pinyin index bar; null until then.
     */
    private ConsistencyLinearLayoutManager verticalLayoutManager;
    private BaseSingleSelectPeopleAdapter<T> adapter;

    private PinyinInitialDecoration pinyinInitialDecoration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fdt_activity_single_select_people);
    }

    @CallSuper
    @Override
    public void doAfterView() {

        // Only mode 2 gets a toolbar action; the adapter checks its own provideChooseMode
        // separately.
        if (provideChooseMode() == 2) {
            // The click lambda reads the adapter field when clicked, so it sees the adapter
            // assigned below; before any choice getChosenData returns null and that null is passed
            // on.
            baseToolBarManager.setRightColorText(provideActionBtnText())
                    .setRightColorTextBackground(ContextCompat.getDrawable(this, provideRightDisabledDrawableId()))
                    .setRightColorTextClickListener(v -> provideOnCompleteAction(adapter.getChosenData()));
        }

        adapter = provideAdapter();
        adapter.setCheckedDrawableResId(provideCheckedDrawableId());
        // Only the background changes here; the click listener was already active while the
        // disabled background showed.
        adapter.setFuncListener(entity -> baseToolBarManager.setRightColorTextBackground(
                ContextCompat.getDrawable(this, provideRightEnabledDrawableId())
        ));


        verticalLayoutManager = new ConsistencyLinearLayoutManager(this);

        // Header colours come from provideBackgroundColorResId and the fixed grey text colour.
        pinyinInitialDecoration = new PinyinInitialDecoration(this,
                27.0f, 16.0f, 16.0f,
                ContextCompat.getColor(getActivity(), provideBackgroundColorResId()),
                ContextCompat.getColor(getActivity(), R.color.text_color_grey)
        );

        //设置分割线
        binding.rvSelectPeople.addItemDecoration(pinyinInitialDecoration);

        //设置拼音索引条
        binding.pibSelectPeople.setCenterHintTextView(binding.tvSelectPeopleInitialHint)
                .setLayoutManager(verticalLayoutManager);

        // Both the bar and its centre hint are hidden together, since the hint is driven by the
        // bar.
        if (noNeedPinyinIndex()) {
            binding.pibSelectPeople.setVisibility(View.GONE);
            binding.tvSelectPeopleInitialHint.setVisibility(View.GONE);
        }

        // Lets the layout call onViewClick.
        binding.setActivity(this);

        if (noNeedSearch()) {
            binding.clTopSearch.setVisibility(View.GONE);
        }

        binding.clTopSearch.requestFocus();

        Drawable pageBackground = providePageBackground();
        if (pageBackground != null) {
            binding.clRoot.setBackground(pageBackground);
        }
    }

    /**
     * Only the search bar reacts here; any other view id is ignored.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.cl_top_search) {
            jumpToSearchPage();
        }
    }

    /**
     * A value of 2 enables the toolbar completion action.
     */
    public abstract int provideChooseMode();

    @NonNull
    public abstract BaseSingleSelectPeopleAdapter provideAdapter();

    public abstract String provideTitle();

    public abstract void jumpToSearchPage();

    public abstract void provideOnCompleteAction(T chosenData);

    public boolean noNeedPinyinIndex() {
        return false;
    }

    public boolean noNeedSearch() {
        return false;
    }

    public Drawable providePageBackground() {
        return null;
    }

    public String provideActionBtnText() {
        return Ctx.get().getString(R.string.lab_txt_complete);
    }

    public int provideRightDisabledDrawableId() {
        return R.drawable.shape_radius_2_b3b3b3;
    }

    public int provideRightEnabledDrawableId() {
        return R.drawable.shape_radius_2_04c779;
    }

    public int provideCheckedDrawableId() {
        return R.drawable.ic_small_checked;
    }

    public int provideBackgroundColorResId() {
        return R.color.colorPrimary;
    }

    @Override
    public String needBaseToolbarProvideTitle() {
        return provideTitle();
    }

    /**
     * Returns null if called before doAfterView.
     */
    public ConsistencyLinearLayoutManager getLayoutManager() {
        return verticalLayoutManager;
    }
}
