/*
 * Loads each section of the user's "my info" screen and pushes the results into the MyInfoView it
 * was built with. Each public method starts one request, either through the UserCenterModel or
 * OrderApiModel observables or through a direct OkGo call, and its callback parses the reply and
 * calls one or more view methods. Most failure callbacks are empty, so the view only changes on
 * success. Two call sequences matter: initOrderMenu builds the six-entry order list that
 * loadOrderStatistics later fills with counts, and checkNewMarket chooses between loadAppMarket
 * and loadThirdTools from the server's answer.
 */
package com.prirofen.akapp.fragment.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.GsonCallback;
import com.prirofen.akapp.api.callback.JsonCallback;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Achievement;
import com.prirofen.akapp.api.entity.AfterSaleRights;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.ResourceBean;
import com.prirofen.akapp.business.accountsetting.util.UserInfoUtilKt;
import com.prirofen.akapp.business.home.entity.SupperBanner;
import com.prirofen.akapp.business.mine.callback.AccountResultCallback;
import com.prirofen.akapp.business.mine.entity.ParticipationMenuResult;
import com.prirofen.akapp.business.mine.entity.UserInfoResult;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.entity.AwardEntity;
import com.prirofen.akapp.entity.Menu;
import com.prirofen.akapp.fragment.model.AppMarketBean;
import com.prirofen.akapp.fragment.model.ApplicationMarket;
import com.prirofen.akapp.fragment.model.BusinessCenterBean;
import com.prirofen.akapp.fragment.model.MyInfoToolBean;
import com.prirofen.akapp.fragment.model.MyOrder;
import com.prirofen.akapp.fragment.model.MyServiceProgressBean;
import com.prirofen.akapp.fragment.model.ThirdToolsResult;
import com.prirofen.akapp.fragment.presenter.MyInfoPresenter;
import com.prirofen.akapp.fragment.view.MyInfoView;
import com.prirofen.akapp.utils.BffUtilKt;
import com.prirofen.akapp.utils.VisitUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.UserAccount;
import com.welrerio.common.entity.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyInfoPresenterImpl implements MyInfoPresenter {
    /**
     * Receives every result; the callbacks call it without null checks and nothing here clears it,
     * so it must stay usable while requests are pending.
     */
    private MyInfoView view;
    /**
     * Used only as the OkGo request tag in loadAppMarket and loadThirdTools; the parameter of
     * loadTools hides this field.
     */
    private Activity activity;

    public MyInfoPresenterImpl(MyInfoView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void loadSuperBanner() {
        //添加超级店长介绍banner数据
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        // A logged-out user is sent as userId "" and vipLevel "0", so the request still goes out.
        String userId = "";
        int vipLevel = 0;  //普通用户获取超级店长banner
        if (userInfo != null){
            userId = userInfo.getUserid();
            vipLevel = userInfo.getViplevel();
        }
        // The vip level goes as text, e.g. level 2 becomes "2"; the last two arguments are fixed.
        UserCenterModel.Companion.getInstance()
                .getSuperBanner(userId, vipLevel + "", "-1", "1")
                .subscribe(new AKCNetObserver<JsonObject>() {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        view.showBanner(null);
                    }

                    @Override
                    public void onSuccess(@Nullable JsonObject result) {
                        if (result != null){
                            // A result without a superBanner object, a null result or a failure
                            // passes null so the view can hide the banner.
                            JsonElement superBanner = result.get("superBanner");
                            if (superBanner == null || !superBanner.isJsonObject()) {
                                view.showBanner(null);
                                return;
                            }
                            // The banner object is turned back into a JSON string and parsed with
                            // a fresh Gson into SupperBanner.
                            SupperBanner banner =
                                    new Gson().fromJson(superBanner.toString(), SupperBanner.class);
                            view.showBanner(banner);
                        }else {
                            view.showBanner(null);
                        }
                    }
                });
    }
    /**
     * 加载总收益数据
     */
    @Override
    public void loadIncome() {
        // The flag picks the endpoint and the showAmount mode: the new path passes mode 1 with the
        // raw text, the old path mode 0 with an empty string.
        if (VisitUtils.isNewVersion()) {
            //加载最新收入接口
            UserCenterModel.Companion.getInstance().getUserIncome()
                    .subscribe(new AKCNetObserver<JsonObject>() {
                        @Override
                        public void onSuccess(@Nullable JsonObject result) {
                            if (result != null && result.has("userIncomeDTO")) {
                                JsonObject userIncomeDTO = result.getAsJsonObject("userIncomeDTO");
                                if (userIncomeDTO != null) {
                                    String totalEarnings = userIncomeDTO.get("totalEarnings").getAsString();
                                    // The view gets both the parsed number and the server's text,
                                    // e.g. "12.50" arrives as 12.5 and "12.50".
                                    view.showAmount(Double.parseDouble(totalEarnings), 1, totalEarnings);
                                }
                            }
                        }

                        @Override
                        public void onFailed(@NotNull MXNetException e) {
                        }
                    });
        } else {
            //加载总收益信息
            UserCenterModel.Companion.getInstance().getRewardPrice(1, 0,"12").subscribe(new AKCNetObserver<JsonObject>() {
                @Override
                public void onSuccess(@Nullable JsonObject result) {

                    if (result != null && result.has("rewardPrice")) {
                        // The old endpoint returns rewardPrice as a number and no text is passed
                        // along.
                        double money = result.get("rewardPrice").getAsDouble();
                        view.showAmount(money, 0, "");
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException e) {

                }
            });


        }
    }

    /**
     * 加载资源
     */
    @Override
    public void loadResource() {
        // A null resource is dropped and failures are ignored, so the view is only called with
        // real data.
        UserCenterModel.Companion.getInstance().getResource().subscribe(new AKCNetObserver<ResourceBean>() {
            @Override
            public void onSuccess(@Nullable  ResourceBean resourceBean) {
                if (resourceBean != null) {
                    view.showResource(resourceBean);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {

            }
        });

    }

    /**
     * 加载： 社群、供应、异业 合作等布局
     */
    @Override
    public void loadParticipationMenu() {
        UserCenterModel.Companion.getInstance().getParticipationMenu().subscribe(new AKCNetObserver<ParticipationMenuResult>() {
            @Override
            public void onSuccess(@Nullable ParticipationMenuResult participationMenuResult) {
                if (participationMenuResult!=null){
                    List<Menu> menuList  = participationMenuResult.list;
                    // A missing or empty menu list never reaches the view.
                    if (menuList !=null && menuList.size()>0){
                        view.showMenus(participationMenuResult.list);
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {

            }
        });
    }

    /**
     * 上传一个动作
     */
    @Override
    public void sendAction(int type) {
        // Result and failure are both discarded, so callers learn nothing about the outcome.
        UserCenterModel.Companion.getInstance().sendAction(type).subscribe(new AKCNetObserver<Object>() {
            @Override
            public void onSuccess(@Nullable Object o) {
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
            }
        });
    }

    /**
     * 加载权益数据
     */
    @Override
    public void loadAfterSaleRights() {
        String userId ="";
        if (App.getAppConfig().getUserInfo()!=null){
            // Uses getYonghubianhao, not getUserid as loadSuperBanner does, and no request is sent
            // when that value is missing or empty.
            userId = App.getAppConfig().getUserInfo().getYonghubianhao();
        }
        if (StringUtils.isEmpty(userId)) return;

        UserCenterModel.Companion.getInstance().getAfterSaleRights(userId)
                .subscribe(new AKCNetObserver<AfterSaleRights>() {
                    @Override
                    public void onSuccess(@Nullable AfterSaleRights afterSaleRights) {
                        if (afterSaleRights !=null){
                            view.showAfterSaleRights(afterSaleRights);
                        }

                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }
                });
    }


    /**
     * Writes counts into the MyOrder objects of the caller's list in place, using the six-slot
     * order built by initOrderMenu. Slots take the stat keys "0", "1", "3", "2", none and "4",
     * with slot 4 always 0. Example: stat {"0":2,"1":5,"2":1,"3":7,"4":3} gives counts 2, 5, 7, 1,
     * 0, 3.
     */
    private void applyOrderStatistics(List<MyOrder> orderList, JsonObject jsonObject) {
        if (orderList != null && jsonObject != null) {
            if (jsonObject.has("stat")) {
                JsonObject statJson = jsonObject.getAsJsonObject("stat");
                // With fewer than six entries the counts are left alone and showRecentOrders is
                // skipped.
                if (orderList != null && orderList.size() >= 6) {
                    orderList.get(0).msgCount = statJson.get("0").getAsInt();
                    orderList.get(1).msgCount = statJson.get("1").getAsInt();
                    orderList.get(2).msgCount = statJson.get("3").getAsInt();
                    orderList.get(3).msgCount = statJson.get("2").getAsInt();
                    orderList.get(4).msgCount = 0;
                    orderList.get(5).msgCount = statJson.get("4").getAsInt();
                    view.showRecentOrders(orderList);
                }
            }
            //售后单统计
            if (jsonObject.has("aftersalestat")) {
                // Collects five after-sale counts in key order 0, 1, 2, 3, 5; key "4" is never
                // read.
                JsonObject statJson = jsonObject.getAsJsonObject("aftersalestat");
                List<Integer> idList = new ArrayList<>();
                idList.add(statJson.get("0").getAsInt());
                idList.add(statJson.get("1").getAsInt());
                idList.add(statJson.get("2").getAsInt());
                idList.add(statJson.get("3").getAsInt());
                idList.add(statJson.get("5").getAsInt());
                view.showIdList(idList);
            }
        }
    }

    /**
     * 加载最近订单统计
     */
    @Override
    public void loadOrderStatistics(List<MyOrder> orders) {
        // The list passed in is captured by the callback and changed only when the response
        // arrives.
        UserCenterModel.Companion.getInstance().getOrderStatistics()
                .subscribe(new AKCNetObserver<JsonObject>() {
                    @Override
                    public void onSuccess(@Nullable JsonObject jsonObject) {
                        applyOrderStatistics(orders, jsonObject);
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }
                });
    }

    @Override
    public void refreshUserInfo() {
        UserCenterModel.Companion.getInstance().userGetInfo()
                .subscribe(new AKCNetObserver<UserInfoResult>() {
                    @Override
                    public void onSuccess(@Nullable UserInfoResult result) {
                        // The reply is turned into a UserInfo by UserInfoUtilKt before it is
                        // shown; the refresh indicator is cleared only after that.
                        UserInfo userInfo = UserInfoUtilKt.getSaveUserInfo(result);
                        view.showUserInfo(userInfo);
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        // Failure also ends the refresh, so the pull-to-refresh state never stays
                        // on.
                        view.setRefreshing(false);

                    }
                });

    }

    /**
     * 加载商家中心数据
     */
    @Override
    public void loadAchievements(boolean init) {
        // The new path builds its rows from the business-center strings; the old path builds them
        // from cached user data without any request.
        if (VisitUtils.isNewVersion())
        {
            UserCenterModel.Companion.getInstance().getBusinessCenter().subscribe(new AKCNetObserver<BusinessCenterBean>() {
                @Override
                public void onSuccess(@Nullable BusinessCenterBean businessCenterBean) {
                    if (businessCenterBean != null) {
                        // init is passed as isAbove, and each row stores its negation.
                        List<Achievement> achievements = buildAchievements(businessCenterBean.getTodaySale(), businessCenterBean.getTodayProxyMoney(), businessCenterBean.getMonthSale(), businessCenterBean.getMonthProxyMoney(), businessCenterBean.getLastMonthSale(), businessCenterBean.getLastMonthProxyMoney(), init);
                        view.showAchievements(achievements, true);
                    }else {
                        // A null body still shows six rows, all with empty values.
                        List<Achievement> achievements = buildAchievements("", "", "","","","", init);
                        view.showAchievements(achievements, true);
                    }

                }

                @Override
                public void onFailed(@NotNull MXNetException e) {
                }
            });

        } else {
            // With no cached user nothing is shown at all, not even empty rows.
            UserInfo info = App.getAppConfig().getUserInfo();
            if (info == null) {
                return;
            }

            MemberUserInfo member = App.getAppConfig().getMemberUserInfo();
            // The month sale comes from the member info and falls back to 0 when that is missing;
            // the other five values come from UserInfo.
            int memberMonthSale = 0;
            if (member != null) {
                memberMonthSale = member.getMonthsale();
            }

            List<Achievement> achievements = new ArrayList<>();
            achievements.add(new Achievement("今日", "销售额", info.getTodaystat(), !init));
            achievements.add(new Achievement("今日", "省赚", info.getTodayfee(), !init));
            achievements.add(new Achievement("本月", "销售额", memberMonthSale, !init));
            achievements.add(new Achievement("本月", "省赚", info.getMonthfee(), !init));
            achievements.add(new Achievement("上月", "销售额", info.getLastmonthstat(), !init));
            achievements.add(new Achievement("上月", "省赚", info.getLastmonthfee(), !init));

            // The false flag marks rows built from local numbers, unlike the true flag used for
            // server strings.
            view.showAchievements(achievements, false);
        }


    }
    @Override
    public void loadUserBounty() {
        UserCenterModel.Companion.getInstance().getUserBounty().subscribe(new AKCNetObserver<AwardEntity>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Only this loader logs its failure, with the error code and message.
                AKLog.d("MyInfoPresenterImpl", "getUserBounty, error! code="+e.getCode()+", message="+e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable AwardEntity awardEntity) {
                if (awardEntity!=null){
                    view.showAward(awardEntity);
                }
            }
        });

    }

    @Override
    public void loadWebUrl() {
        // showMessage("") runs before the request, and showLoading runs after it on both success
        // and failure.
        view.showMessage("");
        UserCenterModel.Companion.getInstance().getWebUrl().subscribe(new AKCNetObserver<JsonObject>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                view.showLoading();
            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {

                view.showLoading();
                if (jsonObject!=null){
                    JsonElement urlElement = jsonObject.get("url");
                    // A missing or JSON-null url becomes "", and an empty url never reaches
                    // showNotice.
                    String url = urlElement != null && !urlElement.isJsonNull() ? urlElement.getAsString() : "";
                    if (!TextUtils.isEmpty(url)){
                        view.showNotice(url);
                    }
                }
            }
        });
    }

    @Override
    public void loadTools(Activity activity) {
        // The activity parameter is not used; tools are shown only when the body is non-null.
        UserCenterModel.Companion.getInstance().getTools().subscribe(new AKCNetObserver<MyInfoToolBean>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {

            }

            @Override
            public void onSuccess(@Nullable MyInfoToolBean myInfoToolBean) {

                if (myInfoToolBean!=null){
                    view.showToolBean(myInfoToolBean);
                }

            }
        });
    }

    /**
     * 加载购物车的订单数据
     */
    @Override
    public void loadCartProducts(final String orderId) {
        // The orderId is captured and handed back to the view with the products so they can be
        // matched; exceptions thrown by the view are caught and printed.
        OrderApiModel.Companion.get().getBarcodeSearch(orderId, 1).subscribe(new AKCNetObserver<List<CartProduct>>() {
            @Override
            public void onSuccess(@Nullable List<CartProduct> productList) {
                if (productList != null) {
                    try {
                        view.showCartProducts(orderId, productList);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {

            }
        });
    }

    /**
     * 获取是否是新的应用市场
     */
    @Override
    public void checkNewMarket() {

        // The URL carries the zuul and userId headers through HttpConfig.httpParamsUrl, and the
        // request is tagged with this presenter rather than the activity.
        String baseUrl = EnvConfig.baseUrl + "/open-service-market/api/osm/service/favorite/determine";
        Map<String, String> headers = new HashMap<>();
        headers.put("zuul", "1");

        headers.put("userId", App.getAppConfig().getUserId());
        String c = HttpConfig.httpParamsUrl(baseUrl, null, headers);
        // A failed call only logs, so neither the market nor the third-party tools are loaded.
        OkGo.post(c).tag(this).execute(new JsonCallback() {
            @Override
            public void onApiFailed(String t, int id) {
                AKLog.i("MyInfoPresenterImpl", "isNewMarket : " + c);
            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse resp) {
                super.onApiSuccess(data, call, resp);
                AKLog.i("MyInfoPresenterImpl", "isNewMarket : " + data);
                if (data != null && data.containsKey("data")) {
                    try {
                        // true loads the app market, false loads the third-party tools, and a
                        // reply with no data key also goes to the tools. A data value that
                        // getBoolean cannot read throws inside the try, and then neither loads.
                        boolean newMarket = data.getBoolean("data");
                        if (newMarket) {
                            loadAppMarket();
                        } else {
                            loadThirdTools();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    loadThirdTools();
                }
            }
        });
        // Runs as soon as the request is handed to OkGo, before any callback.
        AKLog.i("MyInfoPresenterImpl", "isNewMarket : " + c);
    }

    /**
     * 加载用户余额
     */
    @Override
    public void loadBalance() {

        UserCenterModel.Companion.getInstance().getAccountInfo(new AccountResultCallback() {
            @Override
            public void onSuccess(@Nullable UserAccount userAccount) {
                if (userAccount != null) {
                    double money = 0.0;
                    // The balance yue is multiplied by a positive unit, otherwise by 0.01.
                    // Example: yue 1234 with unit 0 gives about 12.34; with unit 1 it gives
                    // 1234.0.
                    if (userAccount.getUnit() > 0) {
                        money = userAccount.getYue() * userAccount.getUnit();
                    } else {
                        money = userAccount.getYue() * 0.01;
                    }


                    // The double is turned into text and then passed through
                    // StringUtils.getNum2Decimal before display.
                    String balance = "" + money;
                    balance = StringUtils.getNum2Decimal(balance);
                    view.showSubtitle(balance);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {

            }
        });
    }

    /**
     * 加载按钮的开关状态
     */
    @Override
    public void loadSwitchState() {
        UserCenterModel.Companion.getInstance().getSwitchState()
                .subscribe(new AKCNetObserver<String>() {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        // Only the exact string "1" shows the content; null or any other value
                        // hides it. On failure the visibility is left unchanged.
                        if ("1".equals(s)) {
                            view.setContentVisible(true);
                        } else {
                            view.setContentVisible(false);
                        }
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }
                });
    }


    /**
     * 初始化订单菜单
     */
    @Override
    public void initOrderMenu() {
        // The order and count of these six entries are what applyOrderStatistics relies on when it
        // maps counts by index.
        List<MyOrder> list = new ArrayList<>();
        list.add(new MyOrder("待支付", R.drawable.icon_unpaid));
        list.add(new MyOrder("待发货", R.drawable.icon_paided));
        list.add(new MyOrder("拣货中", R.drawable.icon_unshipped));
        list.add(new MyOrder("已发货", R.drawable.icon_shipped));
        list.add(new MyOrder("待评价", R.drawable.pingjia_icon));
        list.add(new MyOrder("已取消", R.drawable.icon_canceled));

        view.showOrderList(list);
    }

    @Override
    public void loadServiceProgress() {
        // A null body is dropped and failures are ignored.
        UserCenterModel.Companion.getInstance().getServiceProgress().subscribe(new AKCNetObserver<MyServiceProgressBean>() {
            @Override
            public void onSuccess(@Nullable MyServiceProgressBean myServiceProgressBean) {
                if (myServiceProgressBean!=null){
                    view.showServiceProgress(myServiceProgressBean);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {

            }
        });
    }


    /**
     * 构建业绩数据
     */
    private List<Achievement> buildAchievements(String todaySale, String todayFee, String monthSale, String monthFee, String lastMonthSale, String lastMonthFee, boolean isAbove) {
        // Builds six rows in a fixed order (today, this month, last month, each with sale then
        // fee), all of type 1 and all with the negation of isAbove.
        List<Achievement> list = new ArrayList<>();
        list.add(new Achievement("今日", "销售额", 1, todaySale, !isAbove));
        Achievement item2 = new Achievement("今日", "省赚", 1, todayFee, !isAbove);
        //满足条件时显示提示
        if (VisitUtils.isNewVersion() && !(App.getAppConfig().getUserInfo() != null && App.getAppConfig().getUserInfo().getViplevel() > 0)) {
            item2.showTips = true;
        }
        list.add(item2);
        list.add(new Achievement("本月", "销售额", 1, monthSale, !isAbove));
        list.add(new Achievement("本月", "省赚", 1, monthFee, !isAbove));
        list.add(new Achievement("上月", "销售额", 1, lastMonthSale, !isAbove));
        list.add(new Achievement("上月", "省赚", 1, lastMonthFee, !isAbove));
        return list;
    }

    /**
     * Posts a JSON body from BffUtilKt.buildGqueryBody for the current user to the gquery
     * endpoint, with the same zuul and userId header scheme as checkNewMarket.
     */
    public void loadAppMarket() {
        String userId = App.getAppConfig().getUserId();
        String baseUrl = EnvConfig.baseUrl + "/api/gquery";

        Map<String, String> headers = new HashMap<>();
        headers.put("zuul", "1");

        headers.put("userId", userId);
        String c = HttpConfig.httpParamsUrl(baseUrl, null, headers);

        OkGo.post(c).tag(activity).upJson(BffUtilKt.buildGqueryBody(userId)).execute(new GsonCallback() {
            @Override
            public void onApiFailed(String content, int id) {
                // On failure nothing but the base handling runs, so the view is not told.
                super.onApiFailed(content, id);
            }

            @Override
            public void onApiSuccess(String content, Call call, ApiResponse resp) {
                super.onApiSuccess(content, call, resp);
                try {
                    // Gson parses the raw reply; items are shown only when the list is non-empty.
                    // A parse error, or a null list that throws on size(), ends in the catch,
                    // which sends empty titles and a null list.
                    AppMarketBean bean = new Gson().fromJson(content, AppMarketBean.class);
                    if (bean != null) {

                        ApplicationMarket market = bean.getApplicationMarket();
                        if (market != null && market.getList().size() > 0) {
                            view.showMarketItems(market.getCenterTitle(), market.getCenterMoreTitle(), market.getList());

                        }
                    }
                } catch (Exception ex) {
                    view.showMarketItems("", "", null);
                }
            }
        });
    }

    /**
     * Reads the akc_3rd_service entry from the front-end config map, keeps only switched-on tools
     * and decides whether the module is shown. Every path that does not show tools ends by calling
     * showThirdTools("", null).
     */
    public void loadThirdTools() {

        String baseUrl = EnvConfig.baseUrl + "/aggregation-center-facade/api/app/front/conf/map";
        Map<String, String> headers = new HashMap<>();
        headers.put("zuul", "1");
        headers.put("userId", App.getAppConfig().getUserId());
        String c = HttpConfig.httpParamsUrl(baseUrl, null, headers);

        OkGo.get(c).tag(activity).execute(new JsonDataCallback() {
            @Override
            public void onApiFailed(String t, int id) {

            }

            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse resp) {
                super.onApiSuccess(data, call, resp);

                try {
                    // A null data object throws here; the empty catch then falls through to the
                    // final call that clears the module.
                    JSONObject akcObject = data.getJSONObject("akc_3rd_service");
                    if (akcObject != null) {

                        ThirdToolsResult result = JSON.parseObject(akcObject.toJSONString(), ThirdToolsResult.class);
                        if (result != null && result.toolList != null && result.toolList.size() > 0) {
                            List<ThirdToolsResult.ThirdTool> items = new ArrayList<>();
                            // Only tools whose isOn is true are kept, e.g. three tools with one
                            // switched off leave two.
                            for (ThirdToolsResult.ThirdTool tool : result.toolList) {
                                if (tool.isOn) {
                                    items.add(tool);
                                }
                            }

                            if (items.size() == 0) { //检测有没有开启的第三方服务。
                                view.showThirdTools("", null);
                                return;
                            }
                            //需要决定是否显示模块：moduleName,
                            boolean showModule = false;
                            //判断逻辑：
                            //      如果后台没有limiting字段，或没有设置limiting信息，显示模块。
                            //      如果limiting中设置了vip等级，用户vip等级在其中，显示模块。
                            //      如果limiting中设置了白名单列表，白名单列表中有当前用户的编号，显示模块。

                            ThirdToolsResult.LimitBean limit = result.limiting;
                            // When no limiting object is sent the module is shown. When one is
                            // sent, the module stays hidden unless the whitelist or the viplevels
                            // list matches, so a limiting object with both lists empty or absent
                            // hides it.
                            if (limit != null) {
                                int vipLevel = 0;
                                String userId = "";
                                UserInfo info = App.getAppConfig().getUserInfo();
                                // With no cached user, vipLevel stays 0 and userId stays "", so
                                // the whitelist can never match, but a viplevels list containing 0
                                // still shows the module.
                                if (info != null) {
                                    vipLevel = info.getViplevel();
                                    userId = info.getYonghubianhao();
                                }

                                //判断逻辑：
                                //      如果limiting中设置了白名单列表，白名单列表中有当前用户的编号，显示模块。
                                //      如果limiting中设置了vip等级，用户vip等级在其中，显示模块。
                                List<String> ids = limit.whitelist;
                                // The whitelist is checked first, e.g. whitelist ["A1"] with user
                                // "A1" shows the module even if the user's level is not in
                                // viplevels.
                                if (ids != null && ids.size() > 0 && !StringUtils.isEmpty(userId) && ids.contains(userId)) {
                                    showModule = true;
                                }

                                if (!showModule) {
                                    List<Integer> vips = limit.viplevels;
                                    // Only reached when the whitelist did not match, e.g.
                                    // viplevels [2, 3] with level 2 shows the module.
                                    if (vips != null && vips.contains(vipLevel)) {
                                        showModule = true;
                                    }
                                }
                            } else {
                                showModule = true;
                            }

                            if (showModule) {
                                view.showThirdTools(result.moduleName, items);
                            } else {
                                view.showThirdTools("", null);
                            }

                        } else {
                            view.showThirdTools("", null);
                        }
                        // Every outcome for a present akc_3rd_service entry has already reached
                        // the view, so this skips the fallback call below.
                        return;
                    }
                } catch (Exception ex) {

                }
                // Reached when the entry is missing or when anything in the try throws.
                view.showThirdTools("", null);
            }
        });
        // Logs the final URL right after the request is queued, before any response.
        AKLog.i("MyInfoPresenterImpl", "HTTP - GET : " + c);
    }

}
