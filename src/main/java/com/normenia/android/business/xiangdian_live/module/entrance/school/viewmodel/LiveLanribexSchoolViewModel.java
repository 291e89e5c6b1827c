/*
 * Loads the school list for a fragment in one of three modes (tag, search or date), calls the
 * model, and pushes results into the fragment's adapter, page state and refresh layout. First
 * loads and refreshes go through loadData, which replaces the list. Load-more results go through
 * addData, which appends. The fragment reference is the state every view update checks, so once
 * destroy clears it, late network replies no longer touch the view. pageIndex counts the pages
 * received so each load-more asks for the next one, and dateChosen keeps the selected day for
 * date-mode refreshes.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.viewmodel;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter;
import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolDateItemEntity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolItemEntity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolModel;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_Akc;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter.LiveLanribexSchoolDateAdapter;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.BeanUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.net.util.MXNetRequestObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorranor.live.sdk.business.entity.LiveLanribexSchoolDateEntity;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LiveLanribexSchoolViewModel implements IBaseSimpleViewModel {
    /**
     * Set to null by destroy; each method and view update checks it before touching the view.
     */
    @Nullable
    private LiveLanribexSchoolFragment fragment;

    private LiveLanribexSchoolModel schoolModel = new LiveLanribexSchoolModel();

    /**
     * 爱豆学堂搜索词
     */
    @Nullable
    private String keyWord;
    /**
     * 爱豆学堂标签
     */
    @Nullable
    private String tag;
    /**
     * Number of non-empty pages loaded in tag or search mode; the next load-more requests
     * pageIndex + 1.
     */
    private int pageIndex;
    /**
     * 学堂日期
     */
    private String dateChosen;

    /**
     * Holds all fragment arguments as a map and is sent with the date-mode requests; it stays an
     * empty map when the fragment has no arguments.
     */
    @Nullable
    private Map<String, Object> thirdLoginParams = new ArrayMap<>();


    public LiveLanribexSchoolViewModel(@NonNull LiveLanribexSchoolFragment fragment) {
        this.fragment = fragment;

        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            keyWord = bundle.getString("key_word");
            tag = bundle.getString("tag");
            thirdLoginParams = BeanUtils.bundleToMap(bundle);
        }
    }

    public void firstLoad() {
        // Defaults the date to today, in the model's server date format, so a date-mode first load
        // shows today's list.
        dateChosen = LiveLanribexSchoolModel.serverDayDateFormat.format(new Date());
        pageIndex = 0;
        onRefresh();
    }

    public void onRefresh() {
        if (fragment == null) {
            return;
        }

        int mode = fragment.getMode();
        switch (mode) {
            // 按标签
            case 0:
                queryAllByTag();
                break;
            // 按日期
            case 2:
                pullRefreshPage(dateChosen);
                break;
            // 按搜索词
            case 1:
                queryAllBySearch();
                break;
            default:
                break;
        }
    }

    /**
     * Date mode has no branch here, since loadData keeps load-more disabled in that mode.
     */
    public void onLoadMore() {
        if (fragment == null) {
            return;
        }
        int mode = fragment.getMode();
        switch (mode) {
            case 0:
                queryMoreByTag();
                break;
            case 1:
                queryMoreBySearch();
                break;
            default:
                break;
        }
    }

    /**
     * Handles first-page results: null data counts as failure and is shown as a toast and error
     * state, while any list, even an empty one, replaces the adapter contents.
     */
    private void loadData(@Nullable List<LiveLanribexSchoolItemEntity> data, @Nullable String msg) {
        if (fragment == null) {
            return;
        }
        boolean hasFailure = false;
        SmartRefreshLayout smartRefreshLayout = fragment.getSmartRefreshLayout();
        if (data == null) {
            hasFailure = true;
            T.s(msg);
            fragment.getPageState().changeToError();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            BaseAdapter adapter = fragment.getRecyclerViewAdapter();
            if (adapter != null) {
                adapter.setData(data);
            }
            if (AkCollectionUtils.isEmpty(data)) {
                fragment.getPageState().changeToEmpty();
            } else {
                fragment.getPageState().changeToSuccess();
            }

            // 按日期模式不分页
            if (fragment.getMode() == 2) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                if (smartRefreshLayout != null) {
                    // Ten is the page size of the tag and search queries, so fewer than ten items
                    // means there is no further page to load.
                    smartRefreshLayout.setEnableLoadMore(adapter != null && adapter.getItemCount() >= 10);
                }
            }
        }

        if (smartRefreshLayout != null) {
            // Ends the pull-to-refresh animation and marks it failed when the request failed.
            smartRefreshLayout.finishRefresh(!hasFailure);
        }
        // Example: queryAllByTag resets pageIndex to 0 and asks for page 1; a non-empty reply
        // raises it to 1, so the next load-more asks for page 2.
        if (!AkCollectionUtils.isEmpty(data)) {
            pageIndex++;
        }
    }

    /**
     * Appends a further page and never replaces the list, so earlier pages stay on screen after a
     * failed load-more.
     */
    private void addData(@Nullable List<LiveLanribexSchoolItemEntity> data, @Nullable String msg) {
        if (fragment == null) {
            return;
        }
        BaseAdapter adapter = fragment.getRecyclerViewAdapter();
        if (adapter != null) {
            adapter.addData(data);
        }
        if (data == null) {
            T.s(msg);
        }

        SmartRefreshLayout smartRefreshLayout = fragment.getSmartRefreshLayout();
        if (smartRefreshLayout != null) {
            // Reports success when a list came back, and tells the layout there is no more data
            // when that list is empty, which stops further load-more.
            smartRefreshLayout.finishLoadMore(0, data != null, data != null && data.isEmpty());
        }
        // An empty or failed page leaves pageIndex unchanged, so a retry asks for the same page
        // again.
        if (!AkCollectionUtils.isEmpty(data)) {
            pageIndex++;
        }
    }

    private void clearData() {
        if (fragment == null) {
            return;
        }
        BaseAdapter adapter = fragment.getRecyclerViewAdapter();
        if (adapter != null) {
            adapter.clearData();
        }
    }

    /**
     * Clears the old day's items before the request so they are not shown while the new day loads;
     * the stored date is reused by later pull refreshes.
     */
    public void onSchoolDateChosen(String dateChosen) {
        clearData();
        this.dateChosen = dateChosen;
        queryAllByDate(dateChosen);
    }

    /**
     * 查询日期列表中哪些天有直播
     */
    public void querySomeDaysHasLive(LiveLanribexSchoolDateAdapter dateAdapter) {
        List<LiveLanribexSchoolDateItemEntity> daysData = dateAdapter.getData();
        if (daysData.isEmpty()) {
            return;
        }
        // The range runs from the first listed day to one day past the last; for example, a last
        // timestamp T gives an end of T + 86,400,000 ms.
        long start = daysData.get(0).timeStamp;
        // 结束时间为最后一天再加一天的毫秒数
        long end = daysData.get(daysData.size() - 1).timeStamp + 86400000L;
        schoolModel.querySomeDaysHasLive(start, end, thirdLoginParams,
                (isSuccess, statusCode, message, data) -> {
                    // A failed query leaves every flag as it was, and the fragment check drops
                    // replies that arrive after destroy.
                    if (data != null && fragment != null) {
                        for (LiveLanribexSchoolDateEntity dateHasLive : data) {
                            for (LiveLanribexSchoolDateItemEntity day : daysData) {
                                // Days are matched by their date strings, and the inner loop stops
                                // at the first matching day.
                                if (Objects.equals(dateHasLive.day, day.date)) {
                                    day.hasLive.set(true);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * A date-mode pull refresh also reloads the banner list before reloading the chosen day.
     */
    private void pullRefreshPage(String dateStr) {
        ((LiveLanribexSchoolFragment_Date_Akc) fragment).refreshHomePageBannerList();
        queryAllByDate(dateStr);
    }

    private void queryAllByDate(String dateStr) {
        schoolModel.schoolListByDate(dateStr, thirdLoginParams, (isSuccess, statusCode, msg, bean) -> {
            if (bean != null) {
                // The category list is refreshed only when the fragment implements the listener,
                // and this check also excludes a null fragment.
                if (fragment instanceof LiveLanribexSchoolFragment.ICategoryRefreshListener) {
                    ((LiveLanribexSchoolFragment.ICategoryRefreshListener) fragment).refreshCategoryList(bean.tagsList);
                }
                if (fragment != null && fragment.getRecyclerViewAdapter() != null) {
                    fragment.getRecyclerViewAdapter().setDatePageData(bean);
                }
            }
            // A null bean is passed on as a failure so loadData shows the message; otherwise its
            // handled list becomes the new list content.
            loadData(bean != null ? bean._handledList : null, msg);
        });
    }

    private void queryAllByTag() {
        // Resets paging before asking for the first page of ten, so later load-mores count from
        // here.
        pageIndex = 0;
        schoolModel.schoolListByTag(tag, 10, 1)
                .safeSubscribe(new MXNetRequestObserver<List<LiveLanribexSchoolItemEntity>>() {

                    @Override
                    public void onSuccess(@NonNull List<LiveLanribexSchoolItemEntity> data) {
                        loadData(data, null);
                    }

                    @Override
                    public void onFailure(int code, @NonNull String msg) {
                        loadData(null, msg);
                    }
                });
    }

    private void queryMoreByTag() {
        // Asks for the page after the last non-empty one loaded.
        schoolModel.schoolListByTag(tag, 10, pageIndex + 1)
                .safeSubscribe(new MXNetRequestObserver<List<LiveLanribexSchoolItemEntity>>() {
                    @Override
                    public void onSuccess(@NonNull List<LiveLanribexSchoolItemEntity> data) {
                        addData(data, null);
                    }

                    @Override
                    public void onFailure(int code, @NonNull String msg) {
                        addData(null, msg);
                    }
                });
    }

    /**
     * Stores the keyword so that refresh and load-more repeat the same search.
     */
    public void queryAllBySearch(String keyWord) {
        pageIndex = 0;
        this.keyWord = keyWord;
        schoolModel.schoolListBySearch(keyWord, 10, 1)
                .safeSubscribe(new MXNetRequestObserver<List<LiveLanribexSchoolItemEntity>>() {
                    @Override
                    public void onSuccess(@NonNull List<LiveLanribexSchoolItemEntity> data) {
                        loadData(data, null);
                    }

                    @Override
                    public void onFailure(int code, @NonNull String msg) {
                        loadData(null, msg);
                    }
                });
    }

    /**
     * Used by refresh to repeat the last search with the stored keyword.
     */
    private void queryAllBySearch() {
        queryAllBySearch(keyWord);
    }

    private void queryMoreBySearch() {
        schoolModel.schoolListBySearch(keyWord, 10, pageIndex + 1)
                .safeSubscribe(new MXNetRequestObserver<List<LiveLanribexSchoolItemEntity>>() {
                    @Override
                    public void onSuccess(@NonNull List<LiveLanribexSchoolItemEntity> data) {
                        addData(data, null);
                    }

                    @Override
                    public void onFailure(int code, @NonNull String msg) {
                        addData(null, msg);
                    }
                });
    }


    @Override
    public void destroy() {
        // Dropping the fragment reference lets pending callbacks return without touching the view.
        fragment = null;
    }
}
