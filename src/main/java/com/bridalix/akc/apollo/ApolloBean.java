/*
 * Models the Apollo configuration document, with DEFAULT_ASSERT_PATH naming the bundled asset for
 * the defaults. ApolloBean is the root, and each public field holds one top-level section as a
 * typed nested bean, a list or a raw JSON map. By default Gson uses the field names as the JSON
 * keys. Each field also has a method of the same name that takes that section's JSON text and
 * replaces only that field, so one section can be refreshed without rereading the rest. The
 * methods share no state beyond the field each one writes.
 */
package com.bridalix.akc.apollo;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@Keep
public class ApolloBean implements Serializable {
    //阿波罗默认配置文件路径
    public static final String DEFAULT_ASSERT_PATH = "mx-apollo/apollo.json";

    /**
     * Every section field stays null until Gson or its matching method assigns it, so readers must
     * null-check before dereferencing.
     */
    public SimpleBean simple;
    public NetworkDiagnosticBean networkDiagnostic;
    public QualificationsBean qualifications;
    public UseNewPermissionsBean useNewPermissions;
    public HostsBean hosts;
    public AppVersionBean appVersion;
    public DisableFrostedGlassBean disableFrostedGlass;
    public HiakcBean hiakc;
    /**
     * A raw JsonElement map keeps arbitrary keys and values of any JSON shape without a dedicated
     * bean.
     */
    public HashMap<String, JsonElement> shotCode;
    public List<String> huaweiyunOBSHosts;
    /**
     * Each array element is parsed into a Market_reviewBean; the key must be spelled market_review
     * to match this field.
     */
    public List<Market_reviewBean> market_review;
    public SchemesBean schemes;
    public QrCodeBean qrCode;
    public EntranceBean entrance;
    public MiniAppVersionBean miniAppVersion;
    public Message_list_capsuleBean message_list_capsule;
    public List<String> clearCookieDomainsOnLogout;
    public HydraBean hydra;
    public CheckUpgradeBean checkUpgrade;
    public ShouldOverrideFlutterBackForegroundBean shouldOverrideFlutterBackForeground;
    /**
     * Same raw-map shape as shotCode, so callers must inspect each JsonElement's type themselves.
     */
    public HashMap<String, JsonElement> canary;
    public WebRouterBean webRouter;
    public Akc_3rd_serviceBean akc_3rd_service;
    public WxUniversalLinkConfigBean wxUniversalLinkConfig;
    public RnBean rn;
    public MobileclawBean mobileclaw;
    public ShareBean share;

    /**
     * A field and a method may share a name in Java; inside, the parameter shadows the field,
     * hence the this. prefix.
     */
    @Keep
    public void share(String share) {
        // A new Gson per call means no parser state is shared between sections; the same holds in
        // every method below.
        Gson gson = new Gson();
        // Gson returns null for null or empty text, which clears the field, and malformed JSON
        // throws JsonSyntaxException, leaving the previous value in place.
        this.share = gson.fromJson(share, ShareBean.class);
    }

    @Keep
    public void simple(String simple) {
        Gson gson = new Gson();
        this.simple = gson.fromJson(simple, SimpleBean.class);
    }

    @Keep
    public void networkDiagnostic(String networkDiagnostic) {
        Gson gson = new Gson();
        this.networkDiagnostic = gson.fromJson(networkDiagnostic, NetworkDiagnosticBean.class);
    }

    @Keep
    public void qualifications(String qualifications) {
        Gson gson = new Gson();
        this.qualifications = gson.fromJson(qualifications, QualificationsBean.class);
    }

    @Keep
    public void useNewPermissions(String useNewPermissions) {
        Gson gson = new Gson();
        this.useNewPermissions = gson.fromJson(useNewPermissions, UseNewPermissionsBean.class);
    }

    /**
     * The whole bean is replaced, not merged: for example hosts("{\"h5Shop\":\"x\"}") leaves
     * staticPages, alita, imxxd and afterSale null even if they were set before.
     */
    @Keep
    public void hosts(String hosts) {
        Gson gson = new Gson();
        this.hosts = gson.fromJson(hosts, HostsBean.class);
    }

    @Keep
    public void appVersion(String appVersion) {
        Gson gson = new Gson();
        this.appVersion = gson.fromJson(appVersion, AppVersionBean.class);
    }

    @Keep
    public void disableFrostedGlass(String disableFrostedGlass) {
        Gson gson = new Gson();
        this.disableFrostedGlass = gson.fromJson(disableFrostedGlass, DisableFrostedGlassBean.class);
    }

    @Keep
    public void hiakc(String hiakc) {
        Gson gson = new Gson();
        this.hiakc = gson.fromJson(hiakc, HiakcBean.class);
    }

    @Keep
    public void shotCode(String shotCode) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures HashMap<String, JsonElement> at runtime, which
        // erasure would otherwise lose, since no class literal exists for a parameterized type.
        this.shotCode = gson.fromJson(shotCode,  new TypeToken<HashMap<String, JsonElement>>() {}.getType());
    }

    @Keep
    public void huaweiyunOBSHosts(String huaweiyunOBSHosts) {
        Gson gson = new Gson();
        // With the TypeToken, each array element must be a JSON string or other primitive; an
        // object element fails to parse.
        this.huaweiyunOBSHosts = gson.fromJson(huaweiyunOBSHosts,  new TypeToken<List<String>>() {}.getType());
    }

    @Keep
    public void market_review(String market_review) {
        Gson gson = new Gson();
        // Without the TypeToken, Gson would build generic maps instead of Market_reviewBean
        // elements.
        this.market_review = gson.fromJson(market_review, new TypeToken<List<Market_reviewBean>>(){}.getType());
    }

    @Keep
    public void schemes(String schemes) {
        Gson gson = new Gson();
        this.schemes = gson.fromJson(schemes, SchemesBean.class);
    }

    @Keep
    public void qrCode(String qrCode) {
        Gson gson = new Gson();
        this.qrCode = gson.fromJson(qrCode, QrCodeBean.class);
    }

    @Keep
    public void entrance(String entrance) {
        Gson gson = new Gson();
        this.entrance = gson.fromJson(entrance, EntranceBean.class);
    }

    @Keep
    public void miniAppVersion(String miniAppVersion) {
        Gson gson = new Gson();
        this.miniAppVersion = gson.fromJson(miniAppVersion, MiniAppVersionBean.class);
    }

    @Keep
    public void message_list_capsule(String message_list_capsule) {
        Gson gson = new Gson();
        this.message_list_capsule = gson.fromJson(message_list_capsule, Message_list_capsuleBean.class);
    }

    @Keep
    public void clearCookieDomainsOnLogout(String clearCookieDomainsOnLogout) {
        Gson gson = new Gson();
        // Parsed the same way as huaweiyunOBSHosts; a JSON null yields a null list, not an empty
        // one.
        this.clearCookieDomainsOnLogout = gson.fromJson(clearCookieDomainsOnLogout,  new TypeToken<List<String>>() {}.getType());
    }

    @Keep
    public void hydra(String hydra) {
        Gson gson = new Gson();
        this.hydra = gson.fromJson(hydra, HydraBean.class);
    }

    @Keep
    public void checkUpgrade(String checkUpgrade) {
        Gson gson = new Gson();
        this.checkUpgrade = gson.fromJson(checkUpgrade, CheckUpgradeBean.class);
    }

    @Keep
    public void shouldOverrideFlutterBackForeground(String shouldOverrideFlutterBackForeground) {
        Gson gson = new Gson();
        this.shouldOverrideFlutterBackForeground = gson.fromJson(shouldOverrideFlutterBackForeground, ShouldOverrideFlutterBackForegroundBean.class);
    }

    @Keep
    public void canary(String canary) {
        Gson gson = new Gson();
        // Replaces the top-level canary map only; HydraBean keeps its own separate canary map.
        this.canary = gson.fromJson(canary,  new TypeToken<HashMap<String, JsonElement>>() {}.getType());
    }

    @Keep
    public void webRouter(String webRouter) {
        Gson gson = new Gson();
        this.webRouter = gson.fromJson(webRouter, WebRouterBean.class);
    }

    @Keep
    public void akc_3rd_service(String akc_3rd_service) {
        Gson gson = new Gson();
        this.akc_3rd_service = gson.fromJson(akc_3rd_service, Akc_3rd_serviceBean.class);
    }

    @Keep
    public void wxUniversalLinkConfig(String wxUniversalLinkConfig) {
        Gson gson = new Gson();
        this.wxUniversalLinkConfig = gson.fromJson(wxUniversalLinkConfig, WxUniversalLinkConfigBean.class);
    }

    @Keep
    public void rn(String rn) {
        Gson gson = new Gson();
        this.rn = gson.fromJson(rn, RnBean.class);
    }

    @Keep
    public void mobileclaw(String mobileclaw) {
        Gson gson = new Gson();
        this.mobileclaw = gson.fromJson(mobileclaw, MobileclawBean.class);
    }

    /**
     * Wrapper types such as Integer are used throughout so that a missing key stays null instead
     * of becoming 0 or false.
     */
    @Keep
    public static class ShareBean implements Serializable {
        public Integer wxImagePathType;
    }

    /**
     * Each key is optional: absent keys leave null, so unboxing any of these fields without a
     * check can throw NullPointerException.
     */
    @Keep
    public static class SimpleBean implements Serializable {
        public Integer logMaxLength;
        public Integer materialCreateVideoMaxSize;
        public Integer materialCreateImgLimit;
        public Integer materialCreateImgLimit4Android;
        public Integer materialCreateImgLimit4iOS;
        public Integer soulEngineCard;
        public Integer soulEngineCard4H5;
        public Integer soulEngineCard4Mini;
        public Integer sysShareImgLimit;
        public Integer splashADTimeout;
        public Boolean productLargeCard;
        public Integer homeResourceCacheDuration;
        public Boolean supportOnlyAssets4iOS;
        public Boolean homeFloatingV2;
        /**
         * A regular expression held as plain text; it is not compiled here, so an invalid pattern
         * surfaces only where it is compiled.
         */
        public String idCardRegex;
        public Integer materialPwdCacheIdDuration;
        public String normalForwardDeprecatedMsg;
    }

    @Keep
    public static class NetworkDiagnosticBean implements Serializable {
        /**
         * Both lists come straight from JSON arrays; unknown keys in this section are ignored by
         * Gson.
         */
        public List<String> urls;
        public List<String> hosts;
    }

    @Keep
    public static class QualificationsBean implements Serializable {
        public String serviceLink;
        public List<String> certList;
        public String complaintLink;
    }

    /**
     * Both fields are independent and may be null, so a check on either must allow for a missing
     * value.
     */
    @Keep
    public static class UseNewPermissionsBean implements Serializable {
        public Boolean enable;
        public Integer versionCode;
    }

    @Keep
    public static class HostsBean implements Serializable {
        public String staticPages;
        public String h5Shop;
        public String alita;
        public String imxxd;
        public String afterSale;
    }

    @Keep
    public static class AppVersionBean implements Serializable {
        public String android;
        public String iOS;
    }

    /**
     * platforms, brands and models are single strings, so the JSON must give each one as a string,
     * not as an array.
     */
    @Keep
    public static class DisableFrostedGlassBean implements Serializable {
        public Boolean enable;
        public String platforms;
        public String brands;
        public String models;
    }

    @Keep
    public static class HiakcBean implements Serializable {
        public String android;
        public String iOS;
        public String userProtocol;
        public String privacyProtocol;
        public String appAuthProtocol;
    }

    /**
     * One string per key; no format or scheme check happens at parse time.
     */
    @Keep
    public static class SchemesBean implements Serializable {
        public String sampleCenter;
        public String sampleProcess;
        public String sampleDetail;
    }

    @Keep
    public static class QrCodeBean implements Serializable {
        public String inputCorrectionLevel;
    }

    /**
     * Two nested levels mirror the JSON: entrance.achievementInCome.btnTitle, for example.
     */
    @Keep
    public static class EntranceBean implements Serializable {
        public AchievementInComeBean achievementInCome;
        public AchievementAllDataBean achievementAllData;

        @Keep
        public static class AchievementInComeBean implements Serializable {
            public String btnTitle;
        }

        @Keep
        public static class AchievementAllDataBean implements Serializable {
            public String btnTitle;
        }
    }

    /**
     * Only the android branch has url; a url key under iOS is dropped silently because IOSBean has
     * no such field.
     */
    @Keep
    public static class MiniAppVersionBean implements Serializable {
        public AndroidBean android;
        public IOSBean iOS;

        @Keep
        public static class AndroidBean implements Serializable {
            public String version;
            public String url;
            public String message;
        }

        @Keep
        public static class IOSBean implements Serializable {
            public String version;
            public String message;
        }
    }

    /**
     * isOn is a Boolean, so an absent key gives null rather than false.
     */
    @Keep
    public static class Message_list_capsuleBean implements Serializable {
        public Boolean isOn;
        public String imageURL;
        public String link;
    }

    /**
     * Holds its own canary map and module names, parsed when the hydra section is parsed, separate
     * from the top-level canary.
     */
    @Keep
    public static class HydraBean implements Serializable {
        public HashMap<String, JsonElement> canary;
        public ModuleNamesBean moduleNames;
        public List<String> cacheTypes;

        @Keep
        public static class ModuleNamesBean implements Serializable {
            public String robot;
        }
    }

    /**
     * The two lists are stored as given; nothing here stops one code from appearing in both lists.
     */
    @Keep
    public static class CheckUpgradeBean implements Serializable {
        public List<String> whiteUserCodeList;
        public List<String> blackUserCodeList;
    }

    @Keep
    public static class ShouldOverrideFlutterBackForegroundBean implements Serializable{
        public Boolean enable;
    }

    /**
     * A flat set of string entries, one per key; unrecognised keys are dropped and missing ones
     * stay null.
     */
    @Keep
    public static class WebRouterBean implements Serializable {
        public String conferenceV3;
        public String nomalConference;
        public String superConference;
        public String cs;
        public String couponManbager;
        public String customerDetail;
        public String customerCart;
        public String customerMine;
        public String shopHotRank;
        public String hotTopList;
        public String transrecord;
        public String groupBuyOrders;
        public String ptzz;
        public String walletGoldEnable;
        public String walletReward;
        public String walletReward2;
        public String walletBalance;
        public String walletBalance2;
        public String walletBalanceApp2;
        public String walletGoldBalance;
        public String walletGoldCenter;
        public String saleCalendar;
        public String sellerPolicyServiceLink;
        public String yxInvite;
        public String yxTravelConfirm;
        public String levelDetail;
        public String privacyProtocol;
        public String userProtocol;
        public String rewardCenter;
        public String rewardCenterDetail;
        public String safeAuth;
        public String wechatBind;
        public String icpi;
        public String liveClips;
        public String liveList;
        public String forwardSetting;
        public String orderPendingPayment;
        public String orderPendingPaymentV2;
        public String orderCompleted;
        public String orderCompletedV2;
        public String orderPendingShipped;
        public String orderPendingShippedV2;
        public String orderPendingReceiving;
        public String orderPendingReceivingV2;
        public String orderAll;
        public String orderAllV2;
        public String orderAfterSale;
        public String orderDetail;
        public String orderDetailV2;
        public String dispatchTask;
        public String distributerOD;
        public String orderException;
        public String materialAgreement;
        public String recruitDistributer;
        public String adviserMyDistributer;
        public String adviserDistributerPerformance;
        public String adviserContributionRanking;
        public String adviserCustomers;
        public String rankScale;
        public String shareCoupon;
        public String shopSetting;
        public String yxHistory;
        public String customerFootPrint;
        public String customerBrowse;
        public String customerTrade;

        /**
         * Parsed like the others; a missing creditLevelDesc stays null.
         */
        public String creditLevelDesc;

    }

    /**
     * Mixes a scalar, a nested bean and a list of beans; each nested level is filled in the same
     * Gson pass.
     */
    @Keep
    public static class Akc_3rd_serviceBean implements Serializable {
        public String moduleName;
        public LimitingBean limiting;
        public List<ListBean> list;

        @Keep
        public static class LimitingBean implements Serializable {
            /**
             * Elements must be JSON numbers that fit an Integer, otherwise the whole section fails
             * to parse.
             */
            public List<Integer> viplevels;
            public List<String> whitelist;
        }

        /**
         * One entry per array element in list; every field is optional and may be null.
         */
        @Keep
        public static class ListBean implements Serializable {
            public String menuName;
            public String icon;
            public Boolean isOn;
            public String jumpLink;
        }
    }

    /**
     * effectiveVersion is stored as text, so any comparison with an app version has to parse it.
     */
    @Keep
    public static class WxUniversalLinkConfigBean implements Serializable{
        public String link;
        public String effectiveVersion;
    }

    /**
     * reloadDuration comes from a JSON number; a fractional value such as 1.5 fails to parse into
     * Integer.
     */
    @Keep
    public static class RnBean implements Serializable {
        public Integer reloadDuration;
    }

    @Keep
    public static class MobileclawBean implements Serializable {
        public String name;
        public String icon;
    }


    /**
     * channles must match the JSON key character for character, because Gson maps keys to field
     * names exactly.
     */
    @Keep
    public static class Market_reviewBean implements Serializable {
        public Integer versionCode;
        public List<String> channles;
    }
}
