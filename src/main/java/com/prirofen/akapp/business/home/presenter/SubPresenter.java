/*
 * Runs one home-page activity list: it loads the sort tabs for a category, then the full list of
 * activity ids, then pages through those ids ten at a time to fetch activity details, which it
 * flattens with their cards and hands to a Callback. Calls must follow this order:
 * requestSortTabs, then requestActivityIds, then requestActivityToday(1). Later pages come from
 * refresh(). The id cache, total, page number, end flag and last list are shared by every step and
 * are reset or pruned as ids are reloaded. A tab of type 2 instead switches the home layout
 * version through the server, and other methods open share and poster dialogs or send tracking
 * events.
 */
package com.prirofen.akapp.business.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.prirofen.akapp.DownloadAsyncTask;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.ActivityCardVO;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Special;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.business.home.annotation.HomeVersionType;
import com.prirofen.akapp.business.home.entity.ActivityIdsBean;
import com.prirofen.akapp.business.home.entity.TabsBean;
import com.prirofen.akapp.business.home.model.HomeModel;
import com.prirofen.akapp.business.home.view.ISubView;
import com.prirofen.akapp.business.live.model.LiveModel;
import com.prirofen.akapp.entity.TabBean;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.dialog.ShareDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SubPresenter implements ISubPresenter {

    /**
     * Built from the constructor's index so that logs from several instances can be told apart.
     */
    private final String logTag;

    /**
     * Last sort tab picked in bindTabView; reused when tabs reload and read by trackLayoutSwitch,
     * and it stays null until a sort tab is picked.
     */
    private TabBean currentTab;

    private String categoryId = "0";

    /**
     * Count reported by the id request; zero or less makes getPageIds return no ids.
     */
    private int total;

    /**
     * One-based page of activityIds last requested; set by requestActivityToday and stepped back
     * by one when a page after the first fails.
     */
    private int pageNo = 1;

    /**
     * Recomputed by getPageIds on each page: true once a page holds fewer than ten ids.
     */
    private boolean noMoreData = false;

    /**
     * Whole id list for the category and sort, cut into pages of ten; it is replaced or pruned by
     * requestActivityIds and cleared on failure.
     */
    private JsonArray activityIds;

    /**
     * Flattened list for the latest page only, since each page replaces it; refreshLiveIds also
     * removes items from it.
     */
    private List<Live> liveList;

    private ISubView view;

    /**
     * Gets tabs, pages and errors; it must be set before loading starts, because the empty-page
     * and page-failure paths call it without a null check.
     */
    private Callback callback;

    public SubPresenter(ISubView view, int index, String categoryId) {
        this.view = view;
        this.logTag = "SubPresenter_" + index;
        this.categoryId = categoryId;
    }

    /***
     * 切换布局
     * @param type 布局类型  0是老版本  1是新版本
     */
    private void changeHomeVersion(Context context, @HomeVersionType int type) {
        // Failure resets the stored page type to -1 and hides progress. On success the server's
        // currentVersion, not the requested type, is passed to applyHomeVersion.
        HomeModel.Companion.getInstance().changeAppHomeVersion(String.valueOf(type)).subscribe(new AKCNetObserver<JsonObject>(view) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                AKLog.w(logTag, "changeAppHomeVersion failed!  code=" + e.getCode() + ", message=" + e.getMessage());
                ToastUtils.getInstance().showShort("网络繁忙，请稍后再试");
                App.getAppConfig().set("key_home_page_type", -1);
                view.cancelProgress();
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                if (jsonObject == null) {
                    return;
                }
                // A missing or non-numeric currentVersion is only logged, so nothing changes.
                try {
                    //获取当前版本
                    int currentVersion = Integer.parseInt(jsonObject.get("currentVersion").getAsString());
                    //根据当前版本 更新应用
                    applyHomeVersion(currentVersion);
                } catch (Exception e) {
                    AKLog.e(logTag, "changeAppHomeVersion error! ", e);
                }
            }
        });
    }

    /***
     * 比较活动ids缓存   移除已下线活动
     * @param ids 活动ids
     */
    private void refreshLiveIds(JsonArray ids) {
        AKLog.d(logTag, "compareLiveIdsAndRefresh");
        // Pruning needs both a fresh id list and a cached one; otherwise the cache stays as it is.
        if (ids == null || ids.size() <= 0) {
            return;
        }
        if (activityIds == null || activityIds.size() <= 0) {
            return;
        }
        // Example: cache [a,b,c,d], fresh [b,d,e] gives intersection [b,d] and removal [a,c]. New
        // ids such as e are never added, and the cached order is kept.
        JsonArray intersectJa = intersectIds(ids, activityIds);
        JsonArray removeJa = subtractIds(intersectJa, activityIds);
        if (removeJa.size() > 0) {
            for (JsonElement id : removeJa) {
                activityIds.remove(id);
            }
        }

        if (liveList == null) {
            return;
        }
        boolean removeFlag = false;
        Iterator<Live> iterator = liveList.iterator();
        while (iterator.hasNext()) {
            Live live = iterator.next();
            // Only the six activity item types are LiveInfo and checked here; card items and other
            // types always stay.
            if (live.getItemType() == Live.TYPE_NORMAL
                    || live.getItemType() == Live.TYPE_HERALD
                    || live.getItemType() == Live.TYPE_NORMAL_VIDEO
                    || live.getItemType() == Live.TYPE_HERALD_VIDEO
                    || live.getItemType() == Live.TYPE_NEW_NORMAL
                    || live.getItemType() == Live.TYPE_NEW_HERLD) {
                LiveInfo info = (LiveInfo) live;
                // The live id is wrapped so that contains can compare it by value with the JSON
                // elements in removeJa.
                if (removeJa.contains(new JsonPrimitive(info.getLiveid()))) {
                    removeFlag = true;
                    iterator.remove();
                }
            }
        }
        // The view is redrawn only when at least one item was removed.
        if (removeFlag) {
            this.liveList = liveList;
            view.showLives(liveList);
        }
    }

    private int getHomePageType() {
        // Defaults to 1, the new layout, when nothing is stored.
        return App.getAppConfig().get("change_home_page", 1);
    }

    private JsonArray getPageIds() {
        JsonArray ids = new JsonArray();
        // With no total or no cache, the page is empty and loading is marked finished.
        if (total <= 0 || activityIds == null) {
            noMoreData = true;
            return ids;
        }

        // Example with 25 ids: page 2 takes indexes 10 to 19 (ten ids, more data), and page 3
        // takes 20 to 24 (five ids, noMoreData true). The page size of ten matches the pageSize
        // sent in requestActivityToday.
        int startIndex = (pageNo - 1) * 10;
        int endIndex = pageNo * 10;
        if (activityIds.size() > endIndex) {
            for (int i = startIndex; i < endIndex; i++) {
                ids.add(activityIds.get(i));
            }
        } else {
            int size = activityIds.size();
            for (int i = startIndex; i < activityIds.size(); i++) {
                ids.add(activityIds.get(i));
            }
        }
        // A full page never ends loading by itself: with exactly 20 ids, page 2 yields ten ids and
        // false, and only the empty page 3 finishes.
        noMoreData = ids.size() >= 10 ? false : true;
        return ids;
    }

    /***
     * 求ids中的交集
     */
    private JsonArray intersectIds(JsonArray ids1, JsonArray ids2) {
        // Keeps elements of ids1 that are also in ids2, in ids1 order; either side being null or
        // empty gives an empty array.
        JsonArray intersectJa = new JsonArray();
        if (ids1 == null || ids1.size() <= 0) {
            return intersectJa;
        }
        if (ids2 == null || ids2.size() <= 0) {
            return intersectJa;
        }

        for (JsonElement id : ids1) {
            if (ids2.contains(id)) {
                intersectJa.add(id);
            }
        }
        return intersectJa;
    }

    /***
     * 求ids中的差集
     * @param ids1 需排除的ids
     * @param ids2 之前缓存的ids数据
     */
    private JsonArray subtractIds(JsonArray ids1, JsonArray ids2) {
        // Returns the elements of ids2 not found in ids1, in ids2 order; neither argument may be
        // null, since there is no check.
        JsonArray subtractJa = new JsonArray();
        for (int i = 0; i < ids2.size(); i++) {
            JsonElement id = ids2.get(i);
            if (!ids1.contains(id)) {
                subtractJa.add(id);
            }
        }
        return subtractJa;
    }

    /***
     * 首页活动列表接口
     * @param isRefresh 刷新标识
     */
    private void requestActivityIds(TabBean tabBean, boolean isRefresh) {
        // A time refresh, a missing tab or a tab whose clickState is -1 all use the default sort
        // with flag 0.
        String sort = "default_sort";
        int desc = 0;
        if (!isRefresh && tabBean != null && tabBean.getClickState() != -1) {
            sort = tabBean.getKey();
            desc = tabBean.getSortFlag();
        }
        AKLog.i(logTag, "requestActivityIds, categoryId=" + categoryId + ", key=" + sort + ", sortFlag=" + desc + ", timeRefresh=" + isRefresh);

        HomeModel.Companion.getInstance().getActivityIds(categoryId, sort, desc).subscribe(new AKCNetObserver<ActivityIdsBean>(view) {
            @Override
            public void onSuccess(@Nullable ActivityIdsBean activityIdsBean) {
                view.cancelProgress();
                // The response body is read without a null check here.
                total = activityIdsBean.total;
                JsonArray ids = activityIdsBean.list;
                int size = 0;
                if (ids != null) {
                    size = ids.size();
                }
                AKLog.i(logTag, "getActivityIds, categoryId=" + categoryId + ", total=" + total + ", size=" + size);
                // A time refresh with more than ten ids and a cached list only prunes the cached
                // list, so the order already shown is kept. Any other result replaces the cache
                // outright. Either way, loading restarts from page 1.
                if (isRefresh && size > 10 && activityIds != null && activityIds.size() > 0) {
                    refreshLiveIds(activityIdsBean.list);
                } else {
                    // A null list here empties the cache, so getPageIds later returns no ids and
                    // sets noMoreData.
                    activityIds = activityIdsBean.list;
                }
                // The view gets the whole id array before page 1 is fetched.
                view.showJsonTabs(activityIds);
                requestActivityToday(1);
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
                // Clearing the cache makes any later page request report an empty page.
                total = 0;
                activityIds = null;
                if (callback != null) {
                    // The retry first shows the empty state, then reloads tabs (which reload ids)
                    // when no tab was given, or repeats this same id request.
                    callback.onError(pageNo, e, () -> {
                        view.showEmptyState();
                        if (tabBean == null) {
                            requestSortTabs(false);
                        } else {
                            requestActivityIds(tabBean, isRefresh);
                        }
                    });
                }
            }
        });
    }

    /***
     * 按页请求活动ids对应的活动列表
     */
    private void requestActivityToday(int pageNo) {
        // Stored first, so getPageIds, callbacks and retries all use this page.
        this.pageNo = pageNo;
        JsonArray ids = getPageIds();
        // An empty page is reported as finished, with no special and no list.
        if (ids.size() == 0) {
            AKLog.w(logTag, "requestActivityToday, ids=0");
            callback.onSpecialLoaded(this.pageNo, null, null, true);
            return;
        }
        // Read before the request; it is saved as the page type only after success.
        final int homeType = getHomePageType();
        AKLog.i(logTag, "requestActivityToday, homeType=" + homeType + ", categoryId=" + categoryId + ", ids=" + ids + ", pageNo=" + this.pageNo + ", pageSize=10");
        LiveModel.Companion.get().getActivityToday(homeType, categoryId, ids, this.pageNo, 10).subscribe(new AKCNetObserver<JsonObject>(view) {
            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                AKLog.i(logTag, "requestActivityToday, categoryId=" + categoryId + ", onApiSuccess");
                App.getAppConfig().setHomePageType(homeType);
                if (jsonObject == null) {
                    AKLog.w(logTag, "活动列表请求数据为空");
                    if (callback != null) {
                        callback.onSpecialLoaded(SubPresenter.this.pageNo, null, null, noMoreData);
                    }
                    return;
                }
                Special special = null;
                // A specialTitle that fails to parse leaves special null, and the list is still
                // handled.
                if (jsonObject.has("specialTitle")) {
                    try {
                        special = new Gson().fromJson(jsonObject.get("specialTitle"), Special.class);
                    } catch (Exception e) {
                        AKLog.e(logTag, "requestActivityToday, categoryId=" + categoryId + ", specialTitle 解析失败！", e);
                    }
                }
                // Without activityList, liveList keeps the previous page's items and is passed to
                // the callback again.
                if (jsonObject.has("activityList")) {
                    List<LiveInfo> list = new Gson().fromJson(jsonObject.get("activityList"), new TypeToken<List<LiveInfo>>() {
                    }.getType());
                    if (list == null) {
                        AKLog.w(logTag, "活动列表请求数据列表为空");
                        if (callback != null) {
                            // The retry asks for the same page again.
                            callback.onError(SubPresenter.this.pageNo, new MXNetException("-1", "请求活动列表数据失败，请重试！"), () -> {
                                requestActivityToday(SubPresenter.this.pageNo);
                            });
                        }
                        return;
                    }
                    // Each activity is placed between its cards: cards with location 0 come before
                    // it and all others after. Example: cards A(0), B(1), C(0) give [A, C,
                    // activity, B].
                    List<Live> sortedList = new ArrayList<>();
                    for (LiveInfo info : list) {
                        Live item = info;
                        List<Live> headerCards = new ArrayList<>();
                        List<Live> footerCards = new ArrayList<>();
                        //处理卡片数据
                        if (info.getActivityCardVOList() != null && info.getActivityCardVOList().size() > 0) {
                            for (ActivityCardVO cardVO : info.getActivityCardVOList()) {
                                if (cardVO.getLocation() == 0) {
                                    headerCards.add(cardVO);
                                } else {
                                    footerCards.add(cardVO);
                                }
                            }
                        }
                        sortedList.addAll(headerCards);
                        sortedList.add(item);
                        sortedList.addAll(footerCards);
                    }
                    liveList = sortedList;
                }
                if (callback != null) {
                    // noMoreData comes from getPageIds for this same page.
                    callback.onSpecialLoaded(SubPresenter.this.pageNo, special, liveList, noMoreData);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
                AKLog.w(logTag, "requestActivityToday, categoryId=" + categoryId + ", error! code=" + e.getCode() + ", message=" + e.getMessage());
                // Saves the stored type again unchanged, so a failure keeps the current layout.
                App.getAppConfig().setHomePageType(getHomePageType());
                // The failed page is kept for the retry while pageNo steps back. Example: page 3
                // fails, so the callback is told 2, the retry asks for 3, and a later refresh()
                // also asks for 3.
                final int failedPageNo = SubPresenter.this.pageNo;
                if (callback != null && SubPresenter.this.pageNo > 1) {
                    SubPresenter.this.pageNo--;
                }
                callback.onError(SubPresenter.this.pageNo, e, () -> {
                    requestActivityToday(failedPageNo);
                });
            }

        });
    }

    /***
     * 请求活动排序字段列表
     */
    private void requestSortTabs(boolean isRefresh) {
        AKLog.i(logTag, "requestSortTabs");
        // Ids are requested after tabs whether the tab call works or not; a failure reports a null
        // tab list. The success path reads the body without a null check.
        HomeModel.Companion.getInstance().getSortTabs(categoryId).subscribe(new AKCNetObserver<TabsBean>() {
            @Override
            public void onSuccess(@Nullable TabsBean tabsBean) {
                if (callback != null) {
                    callback.onTabsLoaded(tabsBean.sortList);
                }
                // On first load currentTab is null, so the default sort is used.
                requestActivityIds(currentTab, isRefresh);
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                if (callback != null) {
                    callback.onTabsLoaded(null);
                }
                requestActivityIds(currentTab, isRefresh);
            }
        });
    }

    private void showForwardDialog(Special special, List<String> imgUrls) {
        AKLog.i(logTag, "showForwadDialog");
        // The device level decides between the app's share dialog and the system share sheet.
        if (DeviceUtil.getDeviceLevel() >= AppConfig.SHARE_DIALOG_MIN_LEVEL) {
            ShareDialog.showShareDialog((Activity) view.getContext(), special.getDescriptioninfo(), imgUrls);
        } else {
            SystemShareUtils.share((Activity) view.getContext(), special.getDescriptioninfo(), imgUrls);
        }
    }

    /**
     * Counts the whole cached id list, not only the ids of loaded pages.
     */
    public int getActivityCount() {
        if (activityIds == null) {
            return 0;
        }
        return activityIds.size();
    }

    /**
     * Per the doc comment above, 1 is the new layout and 0 the old. Either value is stored under
     * both keys, and a data-change event carrying the same digit is posted. Any other value shows
     * a busy toast and stores -1.
     */
    public void applyHomeVersion(@HomeVersionType int type) {
        view.cancelProgress();
        // The change notice is shown only while this flag is false and a context exists; this
        // method only reads the flag and never sets it.
        boolean isShowTemplateChangeTips = App.getAppConfig().get("KEY_HOME_TEMPLATE_CHANGE_NOTICE", false);
        if (1 == type) {
            if (!isShowTemplateChangeTips) {
                if (view.getContext() != null) {
                    //提示即将切换为新版本排版
                    MyDialogUtils.showTemplateChangeNotice(view.getContext(), false);
                }
            }
            App.getAppConfig().set("key_home_page_type", type);
            App.getAppConfig().set("change_home_page", type);
            //排版切换为新版数据回传
            EventBus.getDefault().post(new AppConfig.MessageEvent("KEY_HOME_TEMPLATE_DATA_CHANGE", "1"));
        } else if (0 == type) {
            if (!isShowTemplateChangeTips) {
                if (view.getContext() != null) {
                    //提示即将切换为老版本排版
                    MyDialogUtils.showTemplateChangeNotice(view.getContext(), false);
                }
            }
            App.getAppConfig().set("key_home_page_type", type);
            App.getAppConfig().set("change_home_page", type);
            //排版切换为老版数据回传
            EventBus.getDefault().post(new AppConfig.MessageEvent("KEY_HOME_TEMPLATE_DATA_CHANGE", "0"));
        } else {
            ToastUtils.getInstance().showShort("网络繁忙，请稍后再试");
            App.getAppConfig().set("key_home_page_type", -1);
        }
    }

    public void trackLayoutSwitch() {
        BtnClickEvent event = new BtnClickEvent(view.getContext());
        event.attach(Collections.singletonMap("page_version", App.getAppConfig().get("change_home_page", 1) == 1 ? "新版本" : "老版本"));
        event.tabName(currentTab == null ? "" : currentTab.getText());
        event.attach(Collections.singletonMap("resource_count", getActivityCount()));
        event.btnName("切换布局");
        event.module("活动列表");
        Mark.get().track(view.getContext(), event);
    }

    @Override
    public void bindTabView(View tabView, TabBean tabBean) {
        AKLog.i(logTag, "switchTab");
        // Type 2 marks the layout-switch tab; every other type is a sort tab.
        if (tabBean.getType() != 2) {
            //活动排序字段切换
            currentTab = tabBean;
            // isRefresh is false, so the tab's key and sort flag are sent unless its clickState is
            // -1.
            requestActivityIds(tabBean, false);

            //埋点-首页活动列表
            IMark iMark = Mark.get();
            Context context = tabView.getContext();
            BtnClickEvent event = new BtnClickEvent(tabView.getContext());
            event.setPageName(App.getAppConfig().get("change_home_page", 1) == 1 ? "新版本" : "老版本");
            event.btnName("排序");
            event.attach(Collections.singletonMap("sort_name", tabBean.getText()));
            event.module("活动列表");
            // A sortFlag of 0 is labelled descending and any other value ascending, the same as in
            // reportLiveEvent.
            event.attach(Collections.singletonMap("sort_order", tabBean.getSortFlag() == 0 ? "降序" : "升序"));
            iMark.track(context, event);

            view.showTab(tabBean);
        } else {
            view.showProgress("");
            //切换布局
            int type = App.getAppConfig().get("change_home_page", 1);
            // Asks for the opposite of the stored layout. A stored value other than 0 or 1 sends
            // no request, but progress is still shown and the event tracked.
            if (type == 1) {
                // 切换为老版本 老版布局
                changeHomeVersion(tabView.getContext(), 0);
            } else if (type == 0) {
                // 切换为新版本 新版布局
                changeHomeVersion(tabView.getContext(), 1);
            }
            //埋点-首页活动列表  切换布局
            trackLayoutSwitch();
        }
    }

    @Override
    public void init() {
        // Loads tabs, which then load ids and page 1.
        requestSortTabs(false);
    }

    @Override
    public void refresh() {
        // Loads the next page: with pageNo at 1 this requests page 2.
        requestActivityToday(++pageNo);
    }

    @Override
    public void showActivityCard(ActivityCardVO activityCardVO) {
        // The post body names the conference as a resource of type 1 with no auto repost. A
        // pluginCardType of 3 maps to hotSale, 2 to conference, and anything else to an empty
        // type.
        AKLog.i(logTag, "polymerShareInfo");
        //提交参数
        JsonObject postJson = new JsonObject();
        //提交参数-关联会场Id
        postJson.addProperty("resourceId", activityCardVO.getRelationConferenceId());
        //提交参数-资源类型
        postJson.addProperty("resourceType", 1);
        //提交参数-是否自动转发
        postJson.addProperty("isAutoRepost", false);
        // 3为hotSale会场, 2为conference普通会场, 其他为空
        String conferenceType = activityCardVO.getPluginCardType() == 3 ? "hotSale" : (activityCardVO.getPluginCardType() == 2 ? "conference" : "");
        //最后请求接口
        ForwardModel.Companion
                .get()
                .getTabTranspondInfo(activityCardVO.getRelationConferenceId(), conferenceType, postJson.toString())
                .subscribe(new AKCNetObserver<HomeTranInfoEntitiy>(view) {

                    @Override
                    public void onSuccess(@Nullable HomeTranInfoEntitiy tranInfoRet) {
                        //处理请求回来的数据
                        if (tranInfoRet != null) {
                            if (!StringUtils.isEmpty(tranInfoRet.getShareLink())) {
                                tranInfoRet.setShareLink(tranInfoRet.getShareLink());
                            } else if (!StringUtils.isEmpty(tranInfoRet.getAppletShareLink())) {
                                tranInfoRet.setAppletShareLink(tranInfoRet.getAppletShareLink());
                            }
                        }
                        // The poster dialog gets the same conference id, type and post body used
                        // in the request.
                        if (tranInfoRet != null) {
                            //显示海报弹框
                            view.showPosterDialog(tranInfoRet, 1, 1, activityCardVO.getRelationConferenceId(), conferenceType, postJson);
                        }
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }

                });
    }

    /**
     * Reloads tabs and then ids; with isRefresh true, a long enough fresh id list prunes the cache
     * instead of replacing it, and the default sort is used.
     */
    @Override
    public void setLoading(boolean isRefresh) {
        //加载 Tab 栏目
        requestSortTabs(isRefresh);
    }

    @Override
    public List<Live> getLives() {
        // Only the latest page's flattened items, as pages replace one another.
        return liveList;
    }

    @Override
    public void reportLiveEvent(TabBean tabBean, LiveInfo info, YGEventType eventType, int index) {
        if (info == null) {
            return;
        }
        // Sends nothing for a null info; the page name follows the stored layout, where 1 means
        // new.
        ResourceClickEvent event = new ResourceClickEvent(view.getContext());
        if (App.getAppConfig().get("change_home_page", 1) == 1) {
            event.setPageName("新版本");
        } else {
            event.setPageName("老版本");
        }
        event.setTabName(tabBean != null ? tabBean.getText() : "");
        //活动列表
        event.setModule("活动列表");
        if (tabBean != null) {
            event.attach(Collections.singletonMap("sort_name", tabBean.getText()));
            // Sort fields are attached only when a tab is given.
            if (tabBean.getSortFlag() == 0) {
                event.attach(Collections.singletonMap("sort_order", "降序"));
            } else {
                event.attach(Collections.singletonMap("sort_order", "升序"));
            }
        }
        event.attach(Collections.singletonMap("event_type", eventType.name));
        // The rank is the index given by the caller.
        event.setResourceId(info.getLiveid());
        event.setResourceRank(index);
        YiGuanMarksUtil.resourceMark(view.getContext(), event);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int findTabIndex(List<TabBean> tabs) {
        // When a type-2 tab exists, the stored layout value (0 or 1) is returned as the index; for
        // example, a stored 1 returns 1. A missing tab or any other stored value gives -1.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getType() == 2) {
                int type = App.getAppConfig().get("change_home_page", 1);
                if (type == 0) {
                    return 0;
                } else if (type == 1) {
                    return 1;
                }
                break;
            }
        }
        return -1;
    }

    @Override
    public int getCurrentIndex() {
        // Returns the page number, not a tab index.
        return pageNo;
    }

    @Override
    public void showSpecial(Special special) {
        AKLog.i(logTag, "forward");
        // The view's context is cast to Activity, so it must be one.
        Activity activity = ((Activity) view.getContext());
        String formwardTitle = activity.getResources().getString(R.string.forward_desc);
        String subtitle = activity.getResources().getString(R.string.forward);
        MyDialogUtils.showForwardConfirmDialog(activity, formwardTitle, subtitle, true, new MyDialogUtils.IProductForwardListener() {
            @Override
            public void onConfirm(boolean isDescChecked, boolean isWeappChecked, boolean isVideoChecked) {
                // Nothing happens on confirm when the special has no images.
                if (special == null || special.getImageUrls() == null || special.getImageUrls().size() == 0) {
                    return;
                }
                // The URLs are copied into a new list that the download task takes.
                final ArrayList<String> imgUrls = new ArrayList<>(special.getImageUrls());
                DownloadAsyncTask task = new DownloadAsyncTask(activity);
                // Once the images are downloaded, the resulting paths or URLs go to the share
                // dialog.
                task.setLoadListener(urls -> {
                    showForwardDialog(special, urls);
                });
                task.execute(imgUrls);
            }

            @Override
            public void onCancel() {
                view.cancelProgress();
            }
        });
    }

}
