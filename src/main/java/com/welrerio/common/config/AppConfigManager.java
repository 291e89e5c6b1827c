/*
 * Keeps app settings behind one object that App hands out, backed by the AppSettings key-value
 * store and the settings and account routers. Plain values such as flags, modes and credentials
 * pass straight through to storage or a router on every call. Profile, shop, theme and skin
 * objects are cached in fields: each getter loads from storage on first read, and each setter
 * replaces the field and writes storage, so later reads use the cached copy. saveUserToken stores
 * credentials and then logs in through the account router, and generic get, set and remove
 * overloads reach any key.
 */
package com.welrerio.common.config;

import android.text.TextUtils;

import com.welrerio.common.App;
import com.welrerio.common.entity.AddressChangeCount;
import com.welrerio.common.entity.BillPlaySkinInfo;
import com.welrerio.common.entity.EnVInfo;
import com.welrerio.common.entity.FootTabberTheme;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.entity.MemberSale;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.NavigationTheme;
import com.welrerio.common.entity.ShopBean;
import com.welrerio.common.entity.UserAccount;
import com.welrerio.common.entity.UserInfo;
import com.welrerio.common.utils.CommonUtils;
import com.alibaba.fastjson.JSON;
import com.bridalix.akc.biz.account.protocol.model.Account;
import com.bridalix.akc.biz.account.protocol.router.AccountServiceRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.StringUtils;

public class AppConfigManager implements IConfigStore {

    /**
     * Cache for the stored country code; getCountryCode treats both null and empty as not yet
     * loaded.
     */
    private String countryCode;

    /**
     * Resolved once by getChannel and then kept for the rest of the process.
     */
    private String channel;
    private EnVInfo enVInfo;
    private UserInfo userInfo;
    private MemberUserInfo memberUserInfo;
    private ShopBean shopBean;
    private HomeTheme homeTheme;
    private FootTabberTheme footTabberTheme;
    private NavigationTheme navigationTheme;
    private BillPlaySkinInfo billPlaySkinInfo;//账单图片-之单纯的皮肤
    /**
     * This field and the two below have no storage key, so they start null and are lost when the
     * process ends.
     */
    private UserAccount userAccount;
    private AddressChangeCount addressChangeCount;
    private MemberSale membersale;

    /**
     * 转发方式，未设置(0)时按1处理
     */
    public int getForwardType() {
        int forwardType = AkcSettingsRouter.get().getForwardMode();
        return forwardType == 0 ? 1 : forwardType;
    }

    public void setForwardType(int forwardType) {
        AkcSettingsRouter.get().setForwardMode(forwardType);
    }

    public void setEnableStatus(boolean enableStatus) {
        AppSettings.set("KEY_ENABLES_TATUS", enableStatus);
    }

    public void setSelectForwardType(int selectForwardType) {
        AppSettings.set("KEY_SELECT_FORWARD_TYPE", selectForwardType);
    }

    /**
     * Reads the router's forward type, a separate setting from the forward mode behind
     * getForwardType, and applies no 0-to-1 substitution.
     */
    public int getUserForwardType() {
        return AkcSettingsRouter.get().getForwardType();
    }

    public void setUserForwardType(int forwardType) {
        AkcSettingsRouter.get().setForwardType(forwardType);
    }

    public int getUserForwardStatus() {
        return AkcSettingsRouter.get().getForwardStatus();
    }

    /** The stored notice (JSON) that forwarding with a markup went offline; "" when none. */
    public String getMarkupOfflineJson() {
        return AppSettings.get("PREF_KEY_MARKUP_OFFLINE", "");
    }

    public boolean isMarkupOfflineDialogShown() {
        return AppSettings.get("PREF_KEY_MARKUP_OFFLINE_SHOWN", false);
    }

    public void setMarkupOfflineDialogShown(boolean shown) {
        AppSettings.set("PREF_KEY_MARKUP_OFFLINE_SHOWN", shown);
    }

    public void setHideActStatus(int status) {
        AppSettings.set("PREF_KEY_HIDE_ACT_STATUS", status);
    }

    /**
     * Whether the user may hide activities from the shop (1) or not (0), as the hide authority
     * last answered.
     */
    public int getHideActStatus() {
        return AppSettings.get("PREF_KEY_HIDE_ACT_STATUS", 0);
    }

    public String getCountryCode() {
        // Because an empty string counts as unloaded, after setCountryCode("") each call rereads
        // storage until a non-empty code is stored.
        if (StringUtils.isEmpty(countryCode)) {
            countryCode = AppSettings.get("PREF_KEY_COUNTRY_CODE", "");
        }

        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        // Cache and storage are written together, so reads later in this process and reads after a
        // restart agree.
        AppSettings.set("PREF_KEY_COUNTRY_CODE", countryCode);
    }

    public String getUserId() {
        // Session credentials pass straight through to AppSettings with no local cache, so writes
        // made there directly are seen at once.
        return AppSettings.getUserId();
    }

    public void setUserId(String userId) {
        AppSettings.setUserId(userId);
    }

    public String getToken() {
        return AppSettings.getToken();
    }

    public void setToken(String token) {
        AppSettings.setToken(token);
    }

    public String getSubUserId() {
        return AppSettings.getSubUserId();
    }

    public void setSubUserId(String subUserId) {
        AppSettings.setSubUserId(subUserId);
    }

    public void setBrowsingHistory(String keyword) {
        AppSettings.set("browsing_history", keyword);
    }

    public EnVInfo getEnVInfo() {
        if (enVInfo == null) {
            // When storage yields null, the field stays null and the next call reads storage
            // again; the same load-on-first-read pattern serves the user, member, shop, theme and
            // skin getters below.
            enVInfo = AppSettings.get("USER_STABLE_INFO", EnVInfo.class);
        }
        return enVInfo;
    }

    public void setEnVInfo(EnVInfo enVInfo) {
        this.enVInfo = enVInfo;
        // The field is replaced first and then saved as a JSON string under the key the getter
        // reads, so later reads return this instance without touching storage.
        AppSettings.set("USER_STABLE_INFO", JSON.toJSONString(enVInfo));
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = AppSettings.get("USER_JSON_INFO", UserInfo.class);
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        AppSettings.set("USER_JSON_INFO", JSON.toJSONString(userInfo));
        // Profile fields are pushed to the settings router only for a non-null user; passing null
        // updates the cache and store but leaves the router's avatar, name and idol code as they
        // were.
        if (userInfo != null) {
            AkcSettingsRouter.get().setAvatar(userInfo.getAvatar());
            AkcSettingsRouter.get().setNickName(userInfo.getName());
            AkcSettingsRouter.get().setIdolCode(userInfo.getYonghubianhao());
        }
    }

    public MemberUserInfo getMemberUserInfo() {
        if (memberUserInfo == null) {
            memberUserInfo = AppSettings.get("USER_JSON_MEMBER_INFO", MemberUserInfo.class);
        }
        return memberUserInfo;
    }

    public void setMemberUserInfo(MemberUserInfo memberUserInfo) {
        this.memberUserInfo = memberUserInfo;
        // Unlike the other setters, this passes the object itself to AppSettings rather than a
        // JSON string.
        AppSettings.set("USER_JSON_MEMBER_INFO", memberUserInfo);
    }

    public ShopBean getShopBean() {
        if (shopBean == null) {
            shopBean = AppSettings.get("KEY_SHOP_INFO", ShopBean.class);
        }
        return shopBean;
    }

    public void setShopBean(ShopBean shopBean) {
        this.shopBean = shopBean;
        AppSettings.set("KEY_SHOP_INFO", JSON.toJSONString(shopBean));
    }

    public HomeTheme getHomeTheme() {
        if (homeTheme == null) {
            homeTheme = AppSettings.get("BUNDLE_THEM_COLOR", HomeTheme.class);
        }
        return homeTheme;
    }

    public void setHomeTheme(HomeTheme homeTheme) {
        this.homeTheme = homeTheme;
        AppSettings.set("BUNDLE_THEM_COLOR", JSON.toJSONString(homeTheme));
    }

    public FootTabberTheme getFootTabberTheme() {
        if (footTabberTheme == null) {
            footTabberTheme = AppSettings.get("BUNDLE_FOOT_TABBER_THEME", FootTabberTheme.class);
        }
        return footTabberTheme;
    }

    public void setFootTabberTheme(FootTabberTheme footTabberTheme) {
        this.footTabberTheme = footTabberTheme;
        AppSettings.set("BUNDLE_FOOT_TABBER_THEME", JSON.toJSONString(footTabberTheme));
    }

    public NavigationTheme getNavigationTheme() {
        if (navigationTheme == null) {
            navigationTheme = AppSettings.get("BUNDLE_NAVIGATION_THEME", NavigationTheme.class);
        }

        return navigationTheme;
    }

    public void setNavigationTheme(NavigationTheme navigationTheme) {
        this.navigationTheme = navigationTheme;
        AppSettings.set("BUNDLE_NAVIGATION_THEME", JSON.toJSONString(navigationTheme));
    }

    public BillPlaySkinInfo getBillPlaySkinInfo() {
        if (billPlaySkinInfo == null) {
            billPlaySkinInfo = AppSettings.get("BUNDLE_BILLPLAY_SKIN", BillPlaySkinInfo.class);
        }

        return billPlaySkinInfo;
    }

    public void setBillPlaySkinInfo(BillPlaySkinInfo billPlaySkinInfo) {
        this.billPlaySkinInfo = billPlaySkinInfo;
        AppSettings.set("BUNDLE_BILLPLAY_SKIN", JSON.toJSONString(billPlaySkinInfo));
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public void setAddressChangeCount(AddressChangeCount addressChangeCount) {
        this.addressChangeCount = addressChangeCount;
    }

    public MemberSale getMembersale() {
        return membersale;
    }

    public void setMembersale(MemberSale membersale) {
        this.membersale = membersale;
    }

    public String getChannel() {
        // Because the check is for null rather than for emptiness, the channel is resolved at most
        // once per process. The order is the stored local_channel, then
        // CommonUtils.getChannelInfo, then the fallback 2004.
        if (channel == null) {
            String localChannel = AppSettings.get("local_channel", "");
            if (!TextUtils.isEmpty(localChannel)) {
                channel = localChannel;
            } else {
                channel = CommonUtils.getChannelInfo(App.getContext());
                if (TextUtils.isEmpty(channel)) {
                    channel = "2004";
                }
                // Saving the resolved value means later launches take the first branch. For
                // example, an empty channel info on first launch stores 2004, and every later
                // launch reads 2004 back even if channel info becomes available.
                AppSettings.set("local_channel", channel);
            }
        }
        return channel;
    }

    /**
     * The home page's layout version (1 the new one), as the home list last loaded it.
     */
    public int getHomePageType() {
        return AppSettings.get("KEY_HOME_PAGE_TYPE", 1);
    }

    public void setHomePageType(int homePageType) {
        AppSettings.set("KEY_HOME_PAGE_TYPE", homePageType);
    }

    /**
     * The scroll positions the live list keeps, as "liveId,position;" entries, newest first.
     */
    public String getLiveScrollPositions() {
        return AppSettings.get("KEY_LIVE_SCROLL_POSITIONS", "");
    }

    public void setLiveScrollPositions(String positions) {
        AppSettings.set("KEY_LIVE_SCROLL_POSITIONS", positions);
    }

    /**
     * 清除提示
     */
    public void clearTips() {
        // App.getAppConfig calls this right after creating the manager, so at that point these
        // three flags are false whatever an earlier session stored.
        AppSettings.set("didShowAddressTip", false);
        AppSettings.set("didShowOrderTip", false);
        AppSettings.set("didShowCartTip", false);
    }

    public void saveUserToken(String userId, String subUserId, String token) {
        setUserId(userId);
        setToken(token);
        setSubUserId(subUserId);
        // The three credentials are already in AppSettings when the account router's login
        // receives the same values.
        AccountServiceRouter.get().login(new Account(userId, subUserId, token));
    }

    public void clearUserToken() {
        // Only the stored credentials are blanked: the account router is not called, and cached
        // objects such as userInfo and shopBean remain.
        setUserId("");
        setToken("");
        setSubUserId("");
    }

    public void setDefaultAddressId(String addressId) {
        AppSettings.set("KEY_DEFAULT_ADDRESS_ID", addressId);
    }

    /**
     * These overloads forward any key to AppSettings unchanged, so they can read or overwrite the
     * keys used by the named accessors above.
     */
    public void set(String key, String value) {
        AppSettings.set(key, value);
    }

    public void set(String key, int value) {
        AppSettings.set(key, value);
    }

    public void set(String key, long value) {
        AppSettings.set(key, value);
    }

    public void set(String key, boolean value) {
        AppSettings.set(key, value);
    }

    public boolean get(String key, boolean value) {
        // The second argument is handed to AppSettings as the default for its read.
        return AppSettings.get(key, value);
    }

    public int get(String key, int value) {
        return AppSettings.get(key, value);
    }

    public long get(String key, long value) {
        return AppSettings.get(key, value);
    }

    public String get(String key, String value) {
        return AppSettings.get(key, value);
    }

    public void remove(String key) {
        // Removing a key behind a cached field, such as USER_JSON_INFO, does not clear the value
        // already cached in this manager.
        AppSettings.remove(key);
    }
}
