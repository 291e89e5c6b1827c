/*
 * Abstract base screen for picking people from a list; subclasses supply the title, the source
 * data, the minimum and maximum counts, the wording and the action run on completion. doAfterView
 * builds two SelectPeopleAdapter instances (the main list and the search results) and a horizontal
 * pending strip, and shares chosenSize with both adapters so their limit checks see one count.
 * Picks from any list go through onPeopleSelectChange, which syncs the pending adapter.
 * refreshPendingState then recomputes chosenSize, the toolbar button and the select-all label. The
 * adapters and layout managers exist only after doAfterView has run, and every click and refresh
 * method relies on them.
 */
package com.lorranor.foundation.common.selectmember;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.HtmlUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.akc.SoftKeyBroadUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.span.SpanHelper;
import com.bridalix.android.library.kit.widget.SimpleTextWatcher;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.FdtActivitySelectPeopleBinding;
import com.lorranor.foundation.widget.pinyinindexbar.PinyinInitialDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class SelectPeopleActivity extends BaseActivity<FdtActivitySelectPeopleBinding> {

    /**
     * Message shown when a search finds nothing; handleSearchContent resets it to an empty string
     * whenever the query is empty or has matches.
     */
    public ObservableField<CharSequence> searchFailedContent = new ObservableField<>("");

    /**
     * Never assigned in this class; handleSearchContent and the keyboard search action read the
     * query from it.
     */
    public ObservableField<String> searchInput = new ObservableField<>("");

    /**
     * After each refresh this holds the pending adapter's item count; both adapters read it
     * through setCurrentChoseSize.
     */
    public ObservableInt chosenSize = new ObservableInt(0);

    /**
     * Set to GONE while the pending strip is visible and to VISIBLE otherwise, so the search icon
     * and the strip never show together.
     */
    public ObservableInt searchIconVisibility = new ObservableInt(View.VISIBLE);

    public SelectPeopleAdapter sourceAdapter;

    public ConsistencyLinearLayoutManager verticalLayoutManager;

    public ConsistencyLinearLayoutManager verticalLayoutManagerSearch;

    public SelectPeoplePendingAdapter pendingAdapter;

    public ConsistencyLinearLayoutManager horizontalLayoutManager;

    public LinearOnlyInsideItemDecoration horizontalItemDecoration;

    public SelectPeopleAdapter searchAdapter;

    /**
     * Computed in doAfterView as screen width minus 79 dp, e.g. a 1080 px screen at density 3
     * gives 1080 − 237 = 843.
     */
    public int maxPendingRecyclerViewWidth = 0;

    private PinyinInitialDecoration pinyinInitialDecoration;

    // 2:全选,1:取消全选
    public int allChoseState = 2;

    // **************************************需求相关***************************************************//

    public abstract String provideTitle();

    /**
     * Base label of the toolbar button; updateTopRightBtnByChoseSize appends the chosen count to
     * it.
     */
    public String provideActionBtnText() {
        return Ctx.get().getString(R.string.lab_txt_complete);
    }

    public abstract int provideMinSelectPeopleNum();

    /**
     * With Integer.MAX_VALUE the size check in onAllChoseClick can never trigger, so select-all is
     * never blocked by default.
     */
    public int provideMaxSelectPeopleNum() {
        return Integer.MAX_VALUE;
    }

    public abstract String providePeopleDescribe();

    public abstract void provideOnCompleteAction(List<SelectPeopleItemEntity> selectedPeopleList);

    @NonNull
    public abstract List<SelectPeopleItemEntity> provideSourceData();

    /**
     * @return layoutId({@link R.layout})，需要>0才会设置
     */
    public int provideCustomLayoutId() {
        return -1;
    }

    @ColorRes
    public int getBackgroundColorResId() {
        return R.color.colorPrimary;
    }

    @DrawableRes
    public int getCheckedDrawableResId() {
        return R.drawable.ic_small_checked;
    }

    @DrawableRes
    public int getUnCheckDrawableResId() {
        return R.drawable.ic_small_un_check;
    }

    /**
     * 右上角按钮可用时对应的背景
     */
    public @DrawableRes
    int getRightEnabledDrawableId() {
        return R.drawable.shape_radius_2_04c779;
    }

    /**
     * 右上角按钮不可用时对应的背景
     */
    public @DrawableRes
    int getRightDisabledDrawableId() {
        return R.drawable.shape_radius_2_b3b3b3;
    }

    // ************************************************************************************************//

    @Override
    public String needBaseToolbarProvideTitle() {
        return provideTitle();
    }

    /**
     * Only a tap on the search panel container is handled here, and it closes the search.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.clSelectPeopleSearch) {
            hideSearchViews();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fdt_activity_select_people);
    }

    @CallSuper
    @Override
    public void doAfterView() {
        maxPendingRecyclerViewWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2Px(this, 79);
        // The button starts with the disabled background whatever the minimum is; it changes only
        // when updateTopRightBtnByChoseSize runs.
        baseToolBarManager.setRightColorText(provideActionBtnText())
                .setRightColorTextBackground(ContextCompat.getDrawable(this, getRightDisabledDrawableId()))
                .setRightColorTextClickListener(this::onCompleteActionClick);
        // Taps in the main list report with fromSource true, so onPeopleSelectChange does not
        // re-notify the list that caused the change.
        sourceAdapter = new SelectPeopleAdapter(this, 1);
        sourceAdapter.setCurrentChoseSize(chosenSize);
        sourceAdapter.setCheckedDrawableResId(getCheckedDrawableResId());
        sourceAdapter.setUnCheckDrawableResId(getUnCheckDrawableResId());
        sourceAdapter.setMaxChoseLimit(provideMaxSelectPeopleNum());
        sourceAdapter.setSingleChooseMode(isSingleChooseMode());
        sourceAdapter.setOnPeopleChosenListener(entity -> onPeopleSelectChange(entity, true));
        sourceAdapter.setReachMaxCallback(entity -> provideSelectReachMaxAction());
        verticalLayoutManager = new ConsistencyLinearLayoutManager(this);
        // Draws the initial-letter section headers of the main list, filled with the subclass's
        // background colour.
        pinyinInitialDecoration = new PinyinInitialDecoration(this, 27,
                16, 16, ContextCompat.getColor(getActivity(), getBackgroundColorResId())
                , ContextCompat.getColor(getActivity(), R.color.text_color_grey));
        binding.rvSelectPeople.addItemDecoration(pinyinInitialDecoration);
        binding.pibSelectPeople.setCenterHintTextView(binding.tvSelectPeopleInitialHint)
                .setLayoutManager(verticalLayoutManager);
        pendingAdapter = new SelectPeoplePendingAdapter(this);
        pendingAdapter.setOnPeopleRemoveListener(entity -> onPeopleSelectChange(entity, false));
        horizontalLayoutManager = new ConsistencyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        horizontalItemDecoration = new LinearOnlyInsideItemDecoration(this, 8, RecyclerView.HORIZONTAL);
        // The search adapter gets the same shared count, limit and mode as the source adapter, but
        // not the custom checked and unchecked drawables.
        searchAdapter = new SelectPeopleAdapter(this, 2);
        searchAdapter.setCurrentChoseSize(chosenSize);
        searchAdapter.setMaxChoseLimit(provideMaxSelectPeopleNum());
        searchAdapter.setSingleChooseMode(isSingleChooseMode());
        searchAdapter.setReachMaxCallback(entity -> provideSelectReachMaxAction());

        verticalLayoutManagerSearch = new ConsistencyLinearLayoutManager(this);

        // Choosing a search result closes the panel first. It then takes the non-source path,
        // which in single mode clears other picks and re-notifies the main list so it shows the
        // choice.
        searchAdapter.setOnPeopleChosenListener(entity -> {
            hideSearchViews();
            onPeopleSelectChange(entity, false);
        });
        // The keyboard search action is always consumed. The panel closes only when the query is
        // empty, because results are already kept up to date by the text watcher.
        binding.etSelectPeopleSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(searchInput.get())) {
                    hideSearchViews();
                }
                return true;
            }
            return false;
        });
        // Gaining focus opens the panel; losing focus does not close it, since hideSearchViews
        // handles closing.
        binding.etSelectPeopleSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showSearchViews();
            }
        });
        // Every edit re-runs the filter, so results follow each keystroke.
        binding.etSelectPeopleSearch.addTextChangedListener((SimpleTextWatcher) editable -> handleSearchContent());
        if (provideCustomLayoutId() > 0) {
            binding.flSelectPeopleSearchCustom.addView(getLayoutInflater().inflate(provideCustomLayoutId(), null)
                    , new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // The select-all row is hidden in single mode or when a subclass returns false from
        // needAllChoose.
        binding.containerSelectAll.setVisibility(isSingleChooseMode() || !needAllChoose() ? View.GONE : View.VISIBLE);
        if (noNeedPinyinIndex()) {
            binding.pibSelectPeople.setVisibility(View.GONE);
            binding.tvSelectPeopleInitialHint.setVisibility(View.GONE);
        }
        binding.setActivity(this);
    }

    public boolean judgeNowIsAllChoose() {
        // Compares the number of available source entries with the chosen count. An
        // empty source with nothing chosen counts as all chosen.
        return sourceAdapter.getAllAvailableList().size() == chosenSize.get();
    }

    public boolean noNeedPinyinIndex() {
        return false;
    }

    /**
     * Shows a toast built from the people description and the maximum, e.g. the description and 10
     * when the limit is 10.
     */
    public void provideSelectReachMaxAction() {
        T.s(getString(R.string.choose_max_limit, providePeopleDescribe(),
                provideMaxSelectPeopleNum()));
    }

    /**
     * 是否需要全选
     */
    public boolean needAllChoose() {
        return true;
    }

    /**
     * 是否单选模式
     */
    public boolean isSingleChooseMode() {
        return false;
    }

    /**
     * State 2 means this click selects everything and state 1 means it clears. Selecting stops
     * with the limit toast, changing nothing, when there are more available entries than the
     * maximum, e.g. 12 available with a maximum of 10.
     */
    public void onAllChoseClick(View view) {
        if (allChoseState == 2 && sourceAdapter.getAllAvailableList().size() > provideMaxSelectPeopleNum()) {
            provideSelectReachMaxAction();
            return;
        }
        // Only entries that are non-null and not unavailable are changed; unavailable entries keep
        // whatever chosen flag they had.
        for (SelectPeopleItemEntity entity : sourceAdapter.getData()) {
            if (entity != null && !entity.unavailable) {
                entity.chosen = allChoseState == 2;
            }
        }

        sourceAdapter.notifyDataUpdated();

        if (allChoseState == 2) {
            if (binding.rvSelectPeoplePending.getVisibility() != View.VISIBLE) {
                binding.rvSelectPeoplePending.setVisibility(View.VISIBLE);
            }
            // The pending list is cleared before being refilled, so entries picked earlier are not
            // added twice.
            pendingAdapter.clearData();
            pendingAdapter.addData(sourceAdapter.getChosenList());
            chosenSize.set(pendingAdapter.getData().size());
        } else if (allChoseState == 1) {
            pendingAdapter.clearData();
            binding.rvSelectPeoplePending.setVisibility(View.GONE);
            searchIconVisibility.set(View.VISIBLE);
            chosenSize.set(0);
        }
        updateTopRightBtnByChoseSize();
        // The state flips only after the UI is updated, so the label shows the action the next
        // click will take.
        allChoseState = allChoseState == 2 ? 1 : 2;
        updateAllChoseBtnByState(allChoseState);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open search panel; only a press with the panel hidden
        // leaves the screen.
        if (binding != null && binding.clSelectPeopleSearch.getVisibility() == View.VISIBLE) {
            hideSearchViews();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Any value other than 1 or 2 leaves the label unchanged.
     */
    public void updateAllChoseBtnByState(int allChoseState) {
        if (allChoseState == 2) {
            binding.tvChooseAll.setText(R.string.choose_all);
        } else if (allChoseState == 1) {
            binding.tvChooseAll.setText(R.string.choose_all_cancel);
        }
    }

    /**
     * @param entity     目标
     * @param fromSource true=来自source list， false=来自pending选择or搜索
     */
    private void onPeopleSelectChange(SelectPeopleItemEntity entity, boolean fromSource) {
        // Changes that come from the pending strip or from search did not come from the source
        // adapter, so it must be notified. In single mode every other chosen, available entry is
        // cleared first, and the picked entity is kept.
        if (!fromSource) {
            if (isSingleChooseMode()) { // 单选需要清理原来全部的选择
                for (SelectPeopleItemEntity itemEntity : sourceAdapter.getData()) {
                    if (itemEntity.chosen && !itemEntity.unavailable && itemEntity != entity) {
                        itemEntity.chosen = false;
                    }
                }
            }
            sourceAdapter.notifyDataUpdated();
        }
        // Single mode rebuilds the pending list from the source's chosen list. Multi mode adds or
        // removes just this entity, and the contains checks prevent duplicates and removing
        // something that is not there.
        if (isSingleChooseMode()) {
            pendingAdapter.setData(sourceAdapter.getChosenList());
        } else {
            if (entity.chosen) {
                if (!pendingAdapter.getData().contains(entity)) {
                    pendingAdapter.addData(entity);
                }
            } else {
                if (pendingAdapter.getData().contains(entity)) {
                    pendingAdapter.removeData(entity);
                }
            }
        }
        refreshPendingState();
    }

    public void refreshPendingState() {
        // The strip shows only in multi mode with at least one item, and it scrolls to the last
        // item so the newest pick is visible.
        if (pendingAdapter.getItemCount() > 0 && !isSingleChooseMode()) {
            horizontalLayoutManager.scrollToPosition(pendingAdapter.getItemCount() - 1);
            binding.rvSelectPeoplePending.setVisibility(View.VISIBLE);
        } else {
            binding.rvSelectPeoplePending.setVisibility(View.GONE);
        }
        chosenSize.set(pendingAdapter.getItemCount());
        searchIconVisibility.set(
                binding.rvSelectPeoplePending.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        updateTopRightBtnByChoseSize();
        // The label is recomputed from counts, e.g. with 5 available entries and 5 chosen the
        // state becomes 1 and the label offers to cancel select-all.
        allChoseState = judgeNowIsAllChoose() ? 1 : 2;
        updateAllChoseBtnByState(allChoseState);
    }

    /**
     * Returns whatever pendingAdapter.getData() returns; this is also what the completion action
     * receives.
     */
    public List<SelectPeopleItemEntity> getSelectedList() {
        return pendingAdapter.getData();
    }

    /**
     * Merges people picked elsewhere into the current selection; a null or empty list is ignored.
     * In single mode only the first element counts, and it is matched to source entries by code.
     */
    public void onPeoplesSelected(List<SelectPeopleItemEntity> peoples) {
        if (peoples != null && !peoples.isEmpty()) {
            if (isSingleChooseMode()) {
                SelectPeopleItemEntity chosenPeople = peoples.get(0);
                for (SelectPeopleItemEntity entity : sourceAdapter.getData()) {
                    if (!entity.unavailable) {
                        entity.chosen = chosenPeople.code.equals(entity.code);
                    }
                }
                sourceAdapter.notifyDataUpdated();
                pendingAdapter.setData(sourceAdapter.getChosenList());
            } else {
                // Holds the codes already pending, so incoming people who are already picked are
                // skipped.
                List<String> codeList = new ArrayList<>();
                for (SelectPeopleItemEntity entity : getSelectedList()) {
                    codeList.add(entity.code);
                }
                List<SelectPeopleItemEntity> canAddEntities = new ArrayList<>();
                for (SelectPeopleItemEntity entity : peoples) {
                    if (!codeList.contains(entity.code)) {
                        for (SelectPeopleItemEntity item : sourceAdapter.getData()) {
                            if (item.code.equals(entity.code)) {
                                item.chosen = true;
                                break;
                            }
                        }
                        // The incoming object is added to pending, not the matching source item,
                        // and it is added even when no source entry has that code.
                        canAddEntities.add(entity);
                    }
                }
                // The maximum is not checked on this path, so the pending count can go above
                // provideMaxSelectPeopleNum.
                pendingAdapter.addData(canAddEntities);
                sourceAdapter.notifyDataUpdated();
            }
            // Repeats the refresh done by refreshPendingState so the strip, the count, the button
            // and the select-all label match the merged list.
            if (pendingAdapter.getItemCount() > 0 && !isSingleChooseMode()) {
                horizontalLayoutManager.scrollToPosition(pendingAdapter.getItemCount() - 1);
                binding.rvSelectPeoplePending.setVisibility(View.VISIBLE);
            } else {
                binding.rvSelectPeoplePending.setVisibility(View.GONE);
            }
            chosenSize.set(pendingAdapter.getItemCount());
            searchIconVisibility.set(
                    binding.rvSelectPeoplePending.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            updateTopRightBtnByChoseSize();
            allChoseState = judgeNowIsAllChoose() ? 1 : 2;
            updateAllChoseBtnByState(allChoseState);
        }
    }

    public void updateTopRightBtnByChoseSize() {
        // With 3 chosen the label becomes the base text followed by "(3)"; with 0 chosen it is the
        // bare base text.
        String text = chosenSize.get() == 0 ? provideActionBtnText()
                : String.format(Locale.getDefault(), provideActionBtnText() + "(%d)", chosenSize.get());
        // The enabled background appears once chosenSize reaches the minimum, e.g. with a minimum
        // of 1 and nothing chosen the button stays disabled.
        baseToolBarManager.setRightColorText(text)
                .setRightColorTextBackground(ContextCompat.getDrawable(this, chosenSize.get() >= provideMinSelectPeopleNum()
                        ? getRightEnabledDrawableId() : getRightDisabledDrawableId()));
    }

    /**
     * Clearing focus matters because the focus listener only reopens the panel when focus is
     * gained again. The results are cleared directly here, not through the text watcher.
     */
    public void hideSearchViews() {
        SoftKeyBroadUtils.hideSoftKeyboard(this, binding.etSelectPeopleSearch);
        binding.clSelectPeopleSearch.setVisibility(View.GONE);
        binding.etSelectPeopleSearch.setText(null);
        binding.etSelectPeopleSearch.clearFocus();
        searchAdapter.clearData();
        // The index bar comes back only when the subclass has not turned it off with
        // noNeedPinyinIndex.
        if (!noNeedPinyinIndex()) {
            binding.pibSelectPeople.setVisibility(View.VISIBLE);
        }
    }

    public void showSearchViews() {
        binding.clSelectPeopleSearch.setVisibility(View.VISIBLE);
        binding.pibSelectPeople.setVisibility(View.GONE);
    }

    /**
     * Each call asks provideSourceData again and keeps the entries whose nameSearched result is
     * non-empty for the query.
     */
    private void handleSearchContent() {
        String inputContent = searchInput.get();
        if (TextUtils.isEmpty(inputContent)) {
            searchAdapter.clearData();
            searchFailedContent.set("");
        } else {
            List<SelectPeopleItemEntity> models = new ArrayList<>();
            for (SelectPeopleItemEntity entity : provideSourceData()) {
                if (!TextUtils.isEmpty(entity.nameSearched(inputContent))) {
                    models.add(entity);
                }
            }
            if (models.isEmpty()) {
                // The no-result message inserts the query as coloured HTML text together with the
                // people description.
                searchFailedContent.set(HtmlUtils.fromHtml(getString(R.string.search_people_no_results,
                        SpanHelper.getColorHtmlText("#1a1a1a", inputContent), providePeopleDescribe())));
                searchAdapter.clearData();
            } else {
                searchFailedContent.set("");
                searchAdapter.setData(models);
            }
        }
    }

    /**
     * Rapid repeat taps are dropped, and so are taps while fewer than the minimum are chosen, with
     * no message; only then does the subclass get the pending list.
     */
    private void onCompleteActionClick(View view) {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        if (chosenSize.get() < provideMinSelectPeopleNum()) {
            return;
        }
        provideOnCompleteAction(getSelectedList());
    }
}
