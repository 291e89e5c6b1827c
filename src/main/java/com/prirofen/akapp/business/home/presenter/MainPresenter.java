/*
 * Drives the home screen through IMainView. Each method starts a request on a model singleton
 * (home, forward, user center, search, common) or on the IM layer, then passes the result to a
 * matching view callback. Requests subscribe with AKCNetObserver, and all of them except
 * getDarkWords pass the view to the observer. Failures are logged, shown as a toast or sent to the
 * view, depending on the method. getHomePageType is the entry point for layout: it optionally
 * shows progress, asks the home router to refresh the activity list style, and only in that
 * callback loads the category tabs and records a page view. The only state is the view reference,
 * so each call issues a fresh request.
 */
package com.prirofen.akapp.business.home.presenter;

import androidx.annotation.NonNull;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Buoy;
import com.prirofen.akapp.api.entity.LiveShopInfo;
import com.prirofen.akapp.api.entity.SearchDark;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.business.home.entity.New4StepBrandBean;
import com.prirofen.akapp.business.home.entity.New4StepTaskBean;
import com.prirofen.akapp.business.home.entity.New4StepTaskInfo;
import com.prirofen.akapp.business.home.model.HomeModel;
import com.prirofen.akapp.business.home.view.IMainView;
import com.prirofen.akapp.business.live.entity.ActivityCategory;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.business.search.model.SearchModel;
import com.prirofen.akapp.im.IMUI;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.im.ui.IMKing;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bridalix.akc.common.model.CommonModel;
import com.bridalix.akc.protocol.home.AkcHomeRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MainPresenter implements IMainPresenter {
    /**
     * Set once in the constructor and used without null checks in every callback, so it must be
     * non-null.
     */
    private IMainView view;

    public MainPresenter(IMainView view) {
        this.view = view;
    }

    @Override
    public void getHomePageType(boolean showLoading, boolean pullRefresh) {
        try {
            // The catch below logs a fixed message and swallows the exception, so callers get no
            // failure signal.
            AKLog.i("MainPresenter", "getHomePageType, showLoading = " + showLoading + ", pullRefresh = " + pullRefresh);
            if (showLoading) {
                view.showProgress("加载中……");
            }
            // Loading the channels and recording the page view wait for the style update. This way
            // pageDesc reflects the refreshed style. The callback's value is not read.
            AkcHomeRouter.get().updateHomeActivityListStyle(value -> {
                // Progress is cancelled here, and getChannelList cancels it again when its own
                // request finishes, whether it succeeds or fails.
                view.cancelProgress();
                getChannelList();
                PageData pageDate = new PageData(view.getContext());
                pageDate.setPageName("首页");
                // Style 0 is labelled old, and any other value is labelled new.
                if(AkcSettingsRouter.get().getActivityListStyle() == 0){
                    pageDate.setPageDesc("老版本");
                }else{
                    pageDate.setPageDesc("新版本");
                }
                Mark.get().pageView(view.getContext(),pageDate);
            });
        } catch (Exception e) {
            MXLog.e("MainPresenter", "getHomePageType error!");
        }
    }

    /**
     * This method is not declared in IMainPresenter, and getHomePageType calls it after the style
     * refresh. The list passed on success may be null. On failure, the view is told to retry.
     */
    public void getChannelList() {
        AKLog.i("MainPresenter", "getChannelList");
        HomeModel.Companion.get().getAppCategory().subscribe(new AKCNetObserver<List<ActivityCategory>>(view) {
            @Override
            public void onSuccess(@Nullable List<ActivityCategory> activityCategories) {
                view.cancelProgress();
                view.initCategoryTabLayout(activityCategories);
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                AKLog.i("MainPresenter", "getChannelList, failed! code = " + error.getCode() + ", message = " + error.getMessage());
                view.cancelProgress();
                view.retry();
            }
        });
    }

    @Override
    public void getBuoy() {
        AKLog.i("MainPresenter", "getBuoy");
        // On failure nothing reaches the view, so any existing float frame is left as it is.
        HomeModel.Companion.get().getBuoy().subscribe(new AKCNetObserver<List<Buoy>>(view) {
            @Override
            public void onSuccess(@Nullable List<Buoy> list) {
                view.createFloatFrame(list);
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
            }
        });
    }

    @Override
    public void forwardStatus() {
        AKLog.i("MainPresenter", "forwardStatus");
        ForwardModel.Companion.get().getForwardStatus().subscribe(new AKCNetObserver<JsonObject>(view) {
            @Override
            public void onSuccess(@Nullable JsonObject statusData) {
                // A null body or one without "isHide" leaves the right button's status untouched.
                if (statusData != null && statusData.has("isHide")) {
                    boolean isHide = statusData.get("isHide").getAsBoolean();
                    view.rightButtonStatus(isHide);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                AKLog.i("MainPresenter", "forwardStatus, failed! code = " + error.getCode() + ", message = " + error.getMessage());
            }
        });
    }

    @Override
    public void getLiveShopInfo() {
        AKLog.i("MainPresenter", "getLiveShopInfo");
        UserCenterModel.Companion.getInstance().getMShopInfo().subscribe(new AKCNetObserver<JsonObject>(view) {
            @Override
            public void onSuccess(@Nullable JsonObject info) {
                if (info != null) {
                    Gson gson = new Gson();
                    // The body is parsed into LiveShopInfo for the view. The raw JSON string is
                    // also cached under "KEY_SHOP_USER_INFO", so later readers see the same
                    // response text.
                    LiveShopInfo liveShopInfo = gson.fromJson(info.toString(), LiveShopInfo.class);
                    view.saveLiveShopInfo(liveShopInfo);
                    App.getAppConfig().set("KEY_SHOP_USER_INFO", info.toString());
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                AKLog.i("MainPresenter", "getLiveShopInfo, failed! code = " + error.getCode() + ", message = " + error.getMessage());
            }
        });
    }

    @Override
    public void getDarkWords() {
        AKLog.i("MainPresenter", "getDarkWords");
        // This is the only network request here whose observer is built without the view. The view
        // is still called from both outcomes.
        SearchModel.Companion.getInstance().getSearchDarkWord().subscribe(new AKCNetObserver<SearchDark>() {
            @Override
            public void onSuccess(@Nullable SearchDark info) {
                view.darkWordsSuccess(info);
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                view.darkWordsFail();
                AKLog.i("MainPresenter", "getDarkWords, failed! code = " + error.getCode() + ", message = " + error.getMessage());
            }
        });
    }

    @Override
    public void getTabTranspondInfo(String channelId, int dataType, JsonObject data) {
        AKLog.i("MainPresenter", "getTabTranspondInfo");
        // The type is always sent as "category", and dataType is not sent. Instead, channelId,
        // dataType and data are handed back to the view with the result, so it can match the
        // response to its request. data must be non-null because it is serialized for the request.
        ForwardModel.Companion.get().getTabTranspondInfo(channelId, "category", data.toString()).subscribe(new AKCNetObserver<HomeTranInfoEntitiy>(view) {
            @Override
            public void onSuccess(@Nullable HomeTranInfoEntitiy tranInfoEntitiy) {
                view.tabTranspondInfoSuccess(channelId, tranInfoEntitiy, dataType, data);
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                ToastUtils.getInstance().showShort(error.getMessage());
                AKLog.i("MainPresenter", "getTabTranspondInfo, failed! code = " + error.getCode() + ", message = " + error.getMessage());
            }
        });
    }

    @Override
    public void getForwardConferenceCopyLink(String uid, String shareType, JsonObject data) {
        AKLog.i("MainPresenter", "getForwardConferenceCopyLink");
        // data must be non-null because toString is called on it before the request starts.
        ForwardModel.Companion.get().getForwardConferenceCopyLink(uid, shareType, data.toString()).subscribe(new AKCNetObserver<JsonObject>(view) {
            @Override
            public void onSuccess(@Nullable JsonObject urlData) {
                // The view receives null for an empty body, for a body without "linkInfo" and on
                // failure, so it must accept null.
                CopyLinkInfo info = null;
                if (urlData != null) {
                    // Only the "linkInfo" object is mapped to CopyLinkInfo; other fields of the
                    // body are dropped.
                    JsonObject json = urlData.getAsJsonObject("linkInfo");
                    if (json != null) {
                        info = new Gson().fromJson(json.toString(), CopyLinkInfo.class);
                    }
                }
                view.getConferenceCopyInfo(info);
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                view.getConferenceCopyInfo(null);
                // The same fixed message is shown for every failure, whatever the error code or
                // message.
                ToastUtils.getInstance().showShort("因微信系统限制，当前链接生成次数已用完，明天记得早点来哦~");
                AKLog.i("MainPresenter", "getForwardConferenceCopyLink, failed! code = " + error.getCode() + ", message = " + error.getMessage());
            }
        });
    }

    @Override
    public void refreshMessageUnreadCount() {
        AKLog.i("MainPresenter", "refreshMessageUnreadCount, isH5Graying:" + IMUI.isH5Graying());
        // When IMUI.isH5Graying() is true, the count comes from a server query by user id;
        // otherwise it comes from the IM library.
        if (IMUI.isH5Graying()) {
            // With no user id, nothing is requested and the view receives no count.
            if (StringUtils.isEmpty(AppSettings.getUserId())) {
                AKLog.i("MainPresenter", "refreshMessageUnreadCount, userId is null");
                return ;
            }
            CommonModel.Companion.get().queryUnReadMessage(AppSettings.getUserId())
                    .subscribe(new AKCNetObserver<Integer>(view) {
                        @Override
                        public void onSuccess(@androidx.annotation.Nullable Integer count) {
                            // A null count is reported as 0, so the view always receives a number.
                            view.IMMessageCountCallback(count != null ? count : 0);
                        }

                        @Override
                        public void onFailed(@NonNull MXNetException error) {
                            AKLog.e("MainPresenter", "queryUnReadMessageCount error...", error);
                        }
                    });

        } else {
            // The count is fetched on the io scheduler and delivered on the main thread, so the
            // view is updated on the UI thread.
            IMKing.getUnreadCount()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MXLifecycleObserver<Integer>(view) {
                        @Override
                        public void onNext(@NotNull Integer integer) {
                            // The base observer's onNext runs before the view is told the count.
                            super.onNext(integer);
                            view.IMMessageCountCallback(integer);
                        }
                    });
        }
    }

    @Override
    public void getNew4StepTask() {
        // Failures are ignored, so the view is only called on success, and possibly with null.
        HomeModel.Companion.get().getNew4StepTask().subscribe(new AKCNetObserver<New4StepTaskBean>(view) {
            @Override
            public void onSuccess(@Nullable New4StepTaskBean task) {
                view.getNew4StepTask(task);
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
            }
        });
    }

    @Override
    public void getNew4StepTaskDetail() {
        HomeModel.Companion.get().getNew4StepTaskDetail().subscribe(new AKCNetObserver<New4StepTaskInfo>(view) {
            @Override
            public void onSuccess(@Nullable New4StepTaskInfo task) {
                MXLog.d("MainPresenter","onSuccess-->");
                // A null response skips the view, but the task list taken from a non-null response
                // is passed on unchecked.
                if(task != null){
                    MXLog.d("MainPresenter","taskInfo-->");
                    view.getNew4StepTaskDetail(task.getTaskList());
                }

            }

            @Override
            public void onFailed(@NotNull MXNetException error) {
                MXLog.e("MainPresenter","onFailed-->" + error.getMessage());

            }
        });
    }

    @Override
    public void getNewConsumerRecommendList() {
        // The list is passed on as received, including null. Failures are ignored, so the view is
        // never told about them.
        HomeModel.Companion.get().getNewConsumerRecommendList().subscribe(new AKCNetObserver<List<New4StepBrandBean>>(view) {
            @Override
            public void onSuccess(@Nullable List<New4StepBrandBean> recommendList) {
                view.getNewConsumerRecommendList(recommendList);
            }

            @Override
            public void onFailed(@NotNull MXNetException error) {

            }
        });

    }


}
