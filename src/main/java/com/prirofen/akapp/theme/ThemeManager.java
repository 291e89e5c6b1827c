/*
 * Fetches home, navigation (appbar) and bottom tab bar themes from the live API, merges each with
 * optional values the caller passes, and stores them in the app config. An EventBus message is
 * posted per section when it changes. The three sections run in that order with the same pattern.
 * A non-empty JSON object is parsed and stored when no local copy exists or its update time
 * differs; home also stores when the parsed time is null. An absent, empty or "{}" field
 * overwrites the stored theme with the passed value, which may be null. The getters read the
 * stored values back, and both getHomeThemSkin overloads end in the same load.
 */
package com.prirofen.akapp.theme;

import android.content.Context;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.FootTabberTheme;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.entity.NavigationTheme;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.utils.StringUtils;

import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ThemeManager {
    private static ThemeManager instance;

    private ThemeManager() {
    }

    public synchronized static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }

        return instance;
    }

    @Nullable
    public HomeTheme getHomeTheme(){
        //获取主页主题渐变色数据
        return App.getAppConfig().getHomeTheme();
    }

    @Nullable
    public NavigationTheme getNavigationTheme(){
        //获取顶部tab填充颜色
        return App.getAppConfig().getNavigationTheme();
    }

    public FootTabberTheme getFootTabberTheme(){
        //获取底部tabber数据
        return App.getAppConfig().getFootTabberTheme();
    }

    /**
     * With no passed themes, a missing or empty field clears that stored section to null.
     */
    public void getHomeThemSkin(final Context context) {
        loadHomeThemSkin(context,null,null,null);
    }

    /**
     *  newHomeTheme、newNavigationTheme、newFootTabberTheme 是新版本传递的值
     *  接口在加载是如果没有拿到对应参数，则采用新版本的参数，若新版本参数也为 null 则采用默认值
     */
    public void getHomeThemSkin(final Context context, @Nullable final HomeTheme newHomeTheme, @Nullable final NavigationTheme newNavigationTheme, @Nullable final FootTabberTheme newFootTabberTheme) {
        loadHomeThemSkin(context,newHomeTheme,newNavigationTheme,newFootTabberTheme);
    }

    private void loadHomeThemSkin(final Context context, @Nullable final HomeTheme newHomeTheme, @Nullable final NavigationTheme newNavigationTheme, @Nullable final FootTabberTheme newFootTabberTheme) {
        LiveApiManager.getHomeThemeSkin(context, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject response, Call call, ApiResponse apiResponse) {
                super.onApiSuccess(response, call, apiResponse);
                // A null response returns before any section runs, leaving all three stored themes
                // as they were.
                if (response == null) {
                    return;
                }
                try {

                    //主页皮肤
                    HomeTheme homeThemeFromSp = getHomeTheme();
                    if (response.containsKey("home")) {
                        String homeStr = response.getString("home");
                        // Both an empty string and an empty object count as no server theme.
                        if (!StringUtils.isEmpty(homeStr) && !"{}".equals(homeStr)) {//返回的值不为空
                            HomeTheme homeTheme = JSON.parseObject(homeStr, HomeTheme.class);
                            //底部提示颜色非接口返回，由新版本传递过来，也可能为null
                            if(newHomeTheme != null){
                                //接口返回的数据没有更新时间，这里采用新版本传递过来的
                                homeTheme.setUpdateTime(newHomeTheme.getUpdateTime());
                                // Because the passed theme's update time overrides the parsed one,
                                // the change check below compares against the caller's time
                                // whenever a passed theme exists.
                                homeTheme.setBottomTipColor(newHomeTheme.getBottomTipColor());
                            }
                            // Example: stored time t1 and parsed time t2 save and notify, while
                            // equal times skip both. A null parsed time always saves and notifies.
                            if (null == homeThemeFromSp || null == homeTheme.getUpdateTime() || !Objects.equals(homeThemeFromSp.getUpdateTime(),homeTheme.getUpdateTime())) {//本地没保存或在修改过
                                App.getAppConfig().setHomeTheme(homeTheme);
                                //发通知更新
                                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_THEME_COLOR"));
                            }
                        } else {
                            //接口返回为空，采用传递过来的参数
                            App.getAppConfig().setHomeTheme(newHomeTheme);
                            //本地有旧数据或传入了新主题时需要更新
                            if(null != homeThemeFromSp || null != newHomeTheme) {
                                //发通知更新
                                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_THEME_COLOR"));
                            }
                        }
                    } else {//接口未返回该字段
                        // The passed theme, even null, overwrites the stored one. A message is
                        // posted unless both the old and new values are null.
                        App.getAppConfig().setHomeTheme(newHomeTheme);
                        if(null != homeThemeFromSp || null != newHomeTheme) {
                            //发通知更新
                            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_THEME_COLOR"));
                        }
                    }

                    //顶部填充色 和 侧边栏
                    NavigationTheme navigationThemeFromSp = getNavigationTheme();
                    // The appbar field carries the navigation theme.
                    if (response.containsKey("appbar")) {
                        String navigationThemeStr = response.getString("appbar");
                        if (!StringUtils.isEmpty(navigationThemeStr) && !"{}".equals(navigationThemeStr)) {//返回的值不为空
                            NavigationTheme navigationTheme = JSON.parseObject(navigationThemeStr, NavigationTheme.class);
                            if(newNavigationTheme != null){
                                //同homeTheme的处理逻辑
                                navigationTheme.setUpdateTime(newNavigationTheme.getUpdateTime());
                                // The bottom navigation bar never comes from the server. It is
                                // taken only from the passed theme.
                                navigationTheme.setBottomNavigationBar(newNavigationTheme.getBottomNavigationBar());
                            } else {
                                //接口不返回版本号，用当前时间作为版本号
                                navigationTheme.setUpdateTime(String.valueOf(System.currentTimeMillis()));
                                // Stamping the current time means the stored time never matches,
                                // so each load without a passed theme saves and notifies again.
                                // The bottom navigation bar is also cleared to null.
                                navigationTheme.setBottomNavigationBar(null);
                            }
                            if (null == navigationThemeFromSp || !Objects.equals(navigationThemeFromSp.getUpdateTime(), navigationTheme.getUpdateTime())) {//本地没保存 或 本地已经保存但数据变更了
                                // The side bar image from the server theme reaches settings only
                                // when the navigation theme is actually saved.
                                App.getAppConfig().setNavigationTheme(navigationTheme);
                                //侧边栏图片
                                AkcSettingsRouter.get().setBrandCenterTopImage(navigationTheme.getSideBar());
                                //发通知更新
                                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR"));
                            }
                        } else {
                            //接口返回为空，采用传递过来的参数
                            App.getAppConfig().setNavigationTheme(newNavigationTheme);
                            // Without server data, the brand center top image is cleared even when
                            // a passed navigation theme exists.
                            AkcSettingsRouter.get().setBrandCenterTopImage(null);
                            //本地有旧数据或传入了新主题时需要更新
                            if(null != navigationThemeFromSp || null != newNavigationTheme) {
                                //发通知更新
                                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR"));
                            }
                        }
                    } else {//接口未返回该字段
                        // Same handling as the empty-value branch above: the passed theme
                        // overwrites the stored one, and the top image is cleared.
                        App.getAppConfig().setNavigationTheme(newNavigationTheme);
                        AkcSettingsRouter.get().setBrandCenterTopImage(null);
                        if(null != navigationThemeFromSp || null != newNavigationTheme) {
                            //发通知更新
                            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR"));
                        }
                    }

                    //底部tab bar 配置
                    FootTabberTheme footTabberThemeFromSp = getFootTabberTheme() ;
                    // The tabber field carries the bottom tab bar theme.
                    if (response.containsKey("tabber")) {
                        String tabberStr = response.getString("tabber");
                        if (!StringUtils.isEmpty(tabberStr) && !"{}".equals(tabberStr)) {//返回的值不为空
                            FootTabberTheme tabberTheme = JSON.parseObject(tabberStr, FootTabberTheme.class);
                            if(newFootTabberTheme != null){
                                //同homeTheme的处理逻辑
                                tabberTheme.setUpdateTime(newFootTabberTheme.getUpdateTime());
                                // The parsed tab list is replaced by the passed theme's list, so
                                // the tabs themselves never come from the server.
                                tabberTheme.setTabberList(newFootTabberTheme.getTabberList());
                            } else {
                                //接口不返回版本号，用当前时间作为版本号
                                tabberTheme.setUpdateTime(String.valueOf(System.currentTimeMillis()));
                                // As with the appbar, the current time as update time makes each
                                // load without a passed theme save and post. The tab list is set
                                // to null.
                                tabberTheme.setTabberList(null);
                            }
                            //同以上逻辑
                            if(null == footTabberThemeFromSp  || !Objects.equals(footTabberThemeFromSp.getUpdateTime(), tabberTheme.getUpdateTime())){
                                App.getAppConfig().setFootTabberTheme(tabberTheme);
                                //发通知更新
                                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_THEME_FOOT_TABBER_COLOR"));
                            }
                        }else{
                            //接口返回为空，采用传递过来的参数
                            App.getAppConfig().setFootTabberTheme(newFootTabberTheme);
                            if(null != footTabberThemeFromSp || null != newFootTabberTheme) {
                                //发通知更新
                                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_THEME_FOOT_TABBER_COLOR"));
                            }
                        }
                    }else{//接口未返回该字段
                        // A missing tabber field stores the passed value, possibly null, over any
                        // local tab bar.
                        App.getAppConfig().setFootTabberTheme(newFootTabberTheme);
                        if(null != footTabberThemeFromSp || null != newFootTabberTheme) {
                            //发通知更新
                            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_UPDATE_THEME_FOOT_TABBER_COLOR"));
                        }
                    }
                } catch (Exception e) {
                    // An exception stops the later sections, while sections already written stay
                    // written. For example, a home parse failure leaves the navigation and tab bar
                    // untouched. The error is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiFailed(String message, int code) {
                // Failure only calls the base handler, and no stored theme is changed.
                super.onApiFailed(message, code);
            }
        });
    }



}
