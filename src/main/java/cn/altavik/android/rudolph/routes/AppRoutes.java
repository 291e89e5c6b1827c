/*
 * Builds the app's route table for the Rudolph router. register turns each url string into a
 * RouteInfo that names a route kind (ACTIVITY, FRAGMENT_V4, METHOD or SERVICE), a target class and
 * the typed extras a caller may pass, then hands it to the static Rudolph.addRoute. AppRoutes
 * keeps no state of its own: init ignores its Context, and every registration lands in Rudolph's
 * registry. Several urls point at one handler class, such as RouterMethod,
 * ActivityDetailInterceptor, MaterialInterceptor or HomeRouter, so for those METHOD routes only
 * the url string tells the entries apart. Extra keys and their types are declared per route, so
 * the same key name can carry a different type on a different url.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;
import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.activity.AboutActivity;
import com.prirofen.akapp.activity.AccountSettingActivity;
import com.prirofen.akapp.activity.AfterSaleActivity;
import com.prirofen.akapp.activity.BindPhoneActivity;
import com.prirofen.akapp.activity.BusinessLicenceActivity;
import com.prirofen.akapp.activity.GuideActivity;
import com.prirofen.akapp.activity.LogoutActivity;
import com.prirofen.akapp.activity.MessageActivity;
import com.prirofen.akapp.activity.MsgActivity;
import com.prirofen.akapp.activity.MyInfoActivity;
import com.prirofen.akapp.activity.ScanCodeActivity;
import com.prirofen.akapp.activity.SettingsActivity;
import com.prirofen.akapp.activity.SonAccountManageActivity;
import com.prirofen.akapp.activity.StartActivity;
import com.prirofen.akapp.activity.TelSettingActivity;
import com.prirofen.akapp.activity.UserEditActivity;
import com.prirofen.akapp.activity.address.AddressEditActivity;
import com.prirofen.akapp.activity.address.AddressListActivity;
import com.prirofen.akapp.activity.aftersale.ApplyAfterSaleActivity;
import com.prirofen.akapp.activity.album.ClipImageActivity;
import com.prirofen.akapp.activity.bill.BillListActivity;
import com.prirofen.akapp.activity.bill.MySalesBillActivity;
import com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivity;
import com.prirofen.akapp.activity.discover.DiscoverSearchActivity;
import com.prirofen.akapp.activity.order.AddressModifyRecordActivity;
import com.prirofen.akapp.activity.realauth.AuthRealNameActivity;
import com.prirofen.akapp.activity.realauth.InputAuthRealNameActivity;
import com.prirofen.akapp.activity.reconciliation.CustomerReconActivity;
import com.prirofen.akapp.activity.reward.NoticeStyleDialog;
import com.prirofen.akapp.activity.wallet.SelectBankActivity;
import com.prirofen.akapp.activity.wallet.TieCardActivity;
import com.prirofen.akapp.activity.wallet.TieCardCodeActivity;
import com.prirofen.akapp.api.entity.ADorderIds;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.BankEntity;
import com.prirofen.akapp.api.response.OrderDetailResp;
import com.prirofen.akapp.api.response.UnpayOrderDetailResp;
import com.prirofen.akapp.business.cart.view.ShopCartFragment;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.business.home.view.fragment.FlashNewsFragment;
import com.prirofen.akapp.business.home.view.fragment.HomeRNFragment;
import com.prirofen.akapp.business.home.view.fragment.MainFragment;
import com.prirofen.akapp.business.home.view.fragment.PersonalFragment;
import com.prirofen.akapp.business.home.view.fragment.ShopMarketFragment;
import com.prirofen.akapp.business.home.view.fragment.VideoBuyFragment;
import com.prirofen.akapp.business.home.view.fragment.WholesaleFragment;
import com.prirofen.akapp.business.material.view.MaterialFragment;
import com.prirofen.akapp.business.school.DiscoverFragment2;
import com.prirofen.akapp.business.school.DiscoverSearchResultActivity;
import com.prirofen.akapp.business.school.SchoolActivity;
import com.prirofen.akapp.business.start.entity.PowerScreenVO;
import com.prirofen.akapp.flutter.ActivityDetailInterceptor;
import com.prirofen.akapp.flutter.MaterialInterceptor;
import com.prirofen.akapp.fragment.ShopFragment;
import com.prirofen.akapp.rn.runtime.RNActivity;
import com.prirofen.akapp.rn.runtime.RNFragment;
import com.prirofen.akapp.rn.runtime.RNRuntime;
import com.prirofen.akapp.rn.runtime.RNTransparentActivity;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.router.RouterMethod;
import com.prirofen.akapp.router.RouterPageInterceptor;
import com.prirofen.akapp.scan.AkcScanActivity;
import com.prirofen.akapp.shop.AkcShopDetailInterceptor;
import com.prirofen.akapp.web.PolicyWebViewActivity;

/**
 * Implements IRouteTable through two hooks, init and register. The class has no fields, so each
 * call to register builds fresh RouteInfo objects and passes them straight to Rudolph instead of
 * storing them here.
 */
public class AppRoutes implements IRouteTable {
    /**
     * init has an empty body: it neither keeps nor reads the Context, so calling it repeatedly, or
     * with null, changes nothing in this class. Everything the table contributes comes from
     * register.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Adds each route in one pass, one addRoute call per entry, in the order written. Urls are
     * plain string literals, so renaming or moving a target class does not change its url. Many
     * urls are the target's fully qualified class name, lowercased, behind a slash. For example,
     * MySalesBillActivity in com.prirofen.akapp.activity.bill becomes
     * "/com.prirofen.akapp.activity.bill.mysalesbillactivity", and that string stays as written
     * after a rename. Extra types mix primitive and boxed forms. Boolean.TYPE and Integer.TYPE are
     * the Class objects for primitive boolean and int, while Boolean.class and Integer.class are
     * the wrapper classes, and neither pair compares equal.
     */
    @Override
    public void register() {
        // Every entry follows the same chain. It picks the route kind, the class to resolve to and
        // the url key, then adds zero or more extra(name, type, flag, flag) declarations, and
        // build() turns them into one RouteInfo that the static addRoute stores in Rudolph, not in
        // this object. This first entry declares no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(AboutActivity.class)
                .url("/about")
                .build());

        // The url and the target share no wording: "/certify" resolves to AccountSettingActivity.
        // To find where a url is registered, search for the url string rather than the class name.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(AccountSettingActivity.class)
                .url("/certify")
                .build());

        // Nine extras, each with its own Java type. Eight are object types (String, Address,
        // AdOrder, OrderDetailResp, UnpayOrderDetailResp, ADorderIds), and "fromNative" is the
        // single primitive, declared as Boolean.TYPE. Every extra in this file passes false for
        // both trailing flags, so changing one here would make this entry differ from all the
        // rest.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(AddressEditActivity.class)
                .url("/addressEdit")
                .extra("orderId", String.class, false, false)
                .extra("liveId", String.class, false, false)
                .extra("currentSelectedAddress", Address.class, false, false)
                .extra("adOrder", AdOrder.class, false, false)
                .extra("orderDetailResp", OrderDetailResp.class, false, false)
                .extra("unpayOrderDetailResp", UnpayOrderDetailResp.class, false, false)
                .extra("mADorderIds", ADorderIds.class, false, false)
                .extra("addr", String.class, false, false)
                .extra("fromNative", Boolean.TYPE, false, false)
                .build());

        // Sixteen extras. Prefixed and plain keys are separate entries: "mOrderId" and "orderId",
        // "mLiveId" and "liveId", "mOrderStatus" and "orderStatus" are all declared. So are
        // "isHaiTao" (primitive boolean) and "haitao" (String), which differ in case and type. A
        // caller has to use the exact spelling to match one of them, and "type" and "pageSource"
        // are primitive int.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(AddressListActivity.class)
                .url("/addressList")
                .extra("isChoose", Boolean.TYPE, false, false)
                .extra("mOrderId", String.class, false, false)
                .extra("mLiveId", String.class, false, false)
                .extra("orderGroupNo", String.class, false, false)
                .extra("mOrderStatus", String.class, false, false)
                .extra("isHaiTao", Boolean.TYPE, false, false)
                .extra("haitao", String.class, false, false)
                .extra("chooseMode", String.class, false, false)
                .extra("orderId", String.class, false, false)
                .extra("liveId", String.class, false, false)
                .extra("orderStatus", String.class, false, false)
                .extra("type", Integer.TYPE, false, false)
                .extra("pageSource", Integer.TYPE, false, false)
                .extra("selectedAddressId", String.class, false, false)
                .extra("from", String.class, false, false)
                .extra("isSelectDefaultAddress", Boolean.TYPE, false, false)
                .build());

        // No extras. "/toolAfterSale" maps to ApplyAfterSaleActivity, while AfterSaleActivity is
        // reached through the next entry's "/platformLackGoods", so the two similarly named
        // classes have unrelated urls.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(ApplyAfterSaleActivity.class)
                .url("/toolAfterSale")
                .build());

        // Both extras are Strings, including "hideTab". Its value is declared as String.class, not
        // as a boolean type, so whatever reads it receives text.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(AfterSaleActivity.class)
                .url("/platformLackGoods")
                .extra("afterSaleType", String.class, false, false)
                .extra("hideTab", String.class, false, false)
                .build());

        // "/toolBill" maps to BillListActivity with no declared extras. The bill screens that
        // follow use two other url shapes.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(BillListActivity.class)
                .url("/toolBill")
                .build());

        // The url is the class's package plus its name in lowercase. The sibling
        // NewMySalesBillActivity in the refactor subpackage gets the short url "/saleOrder"
        // instead, so the two bill screens are reached by differently shaped urls.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(MySalesBillActivity.class)
                .url("/com.prirofen.akapp.activity.bill.mysalesbillactivity")
                .build());

        // "/saleOrder" is added a second time further down as a METHOD route on RouterMethod. The
        // two RouteInfo objects differ in kind and target, and which one a lookup of "/saleOrder"
        // yields is decided by how Rudolph stores a url that is added twice.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(NewMySalesBillActivity.class)
                .url("/saleOrder")
                .build());

        // Three String extras. "subuserid" is written all in lowercase, so a caller that spells it
        // "subUserId" supplies a different key from the one declared.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(BindPhoneActivity.class)
                .url("/com.prirofen.akapp.activity.bindphoneactivity")
                .extra("subuserid", String.class, false, false)
                .extra("token", String.class, false, false)
                .extra("rcsTraceId", String.class, false, false)
                .build());

        // "/business" maps to BusinessLicenceActivity with no declared extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(BusinessLicenceActivity.class)
                .url("/business")
                .build());

        // Declares the same three keys, with the same types, as DiscoverSearchResultActivity's
        // route further down: String "keyword", primitive int "index" and primitive boolean
        // "showMaterial". A payload built for one therefore fits the other's declared types.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(DiscoverSearchActivity.class)
                .url("/com.prirofen.akapp.activity.discover.discoversearchactivity")
                .extra("keyword", String.class, false, false)
                .extra("index", Integer.TYPE, false, false)
                .extra("showMaterial", Boolean.TYPE, false, false)
                .build());

        // Activity route for LogoutActivity under its lowercased class-name url. A separate METHOD
        // route "/logout" on RouterMethod is registered below, and the table holds the two urls as
        // distinct strings.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(LogoutActivity.class)
                .url("/com.prirofen.akapp.activity.logoutactivity")
                .build());

        // "/message/systemMessage" is one of four urls that start with "/message": this one,
        // "/message/pushMessage", the METHOD url "/message" and "/message/home". This table
        // registers each as its own whole string.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(MessageActivity.class)
                .url("/message/systemMessage")
                .build());

        // MsgActivity and MessageActivity are different classes on different urls. This one uses
        // the lowercased class-name form and declares no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(MsgActivity.class)
                .url("/com.prirofen.akapp.activity.msgactivity")
                .build());

        // "adorderId" has a lowercase o and d, unlike the "mADorderIds" key and ADorderIds type on
        // the address-edit route. The two keys are different strings and are not linked here.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(AddressModifyRecordActivity.class)
                .url("/orderCenter/addressModifyRecord")
                .extra("adorderId", String.class, false, false)
                .build());

        // The single extra is the literal "key_isMyInfoFragment", underscore included, typed as
        // primitive boolean.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(InputAuthRealNameActivity.class)
                .url("/auth")
                .extra("key_isMyInfoFragment", Boolean.TYPE, false, false)
                .build());

        // "/toolRecord" maps to CustomerReconActivity with no declared extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(CustomerReconActivity.class)
                .url("/toolRecord")
                .build());

        // NoticeStyleDialog is registered with RouteType.ACTIVITY, so the route kind declared for
        // it is activity, whatever its class name suggests.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(NoticeStyleDialog.class)
                .url("/message/pushMessage")
                .build());

        // "/toolSorting" resolves to ScanCodeActivity. The other scan-related entries are
        // AkcScanActivity's class-name url and the METHOD url "/scanner", each a separate
        // registration.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(ScanCodeActivity.class)
                .url("/toolSorting")
                .build());

        // "/setting", in the singular, maps to SettingsActivity with no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(SettingsActivity.class)
                .url("/setting")
                .build());

        // "/unbind" maps to SonAccountManageActivity with no extras. The url and the class name
        // share no wording.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(SonAccountManageActivity.class)
                .url("/unbind")
                .build());

        // "/start" maps to StartActivity with no extras. GuideActivity, registered later, is the
        // entry with launch extras of this pair.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(StartActivity.class)
                .url("/start")
                .build());

        // "/editNickName" maps to UserEditActivity with no declared extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(UserEditActivity.class)
                .url("/editNickName")
                .build());

        // Pairs a BankEntity object under "bankEntity" with a String "bank". TieCardCodeActivity's
        // route below reuses the same "bankEntity" key with the same type.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(SelectBankActivity.class)
                .url("/com.prirofen.akapp.activity.wallet.selectbankactivity")
                .extra("bankEntity", BankEntity.class, false, false)
                .extra("bank", String.class, false, false)
                .build());

        // "/bindBankCard" maps to TieCardActivity with no extras, while TieCardCodeActivity is
        // registered under a class-name url.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(TieCardActivity.class)
                .url("/bindBankCard")
                .build());

        // Three extras: the object "bankEntity", plus the Strings "phoneStr" and "bankIdStr".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(TieCardCodeActivity.class)
                .url("/com.prirofen.akapp.activity.wallet.tiecardcodeactivity")
                .extra("bankEntity", BankEntity.class, false, false)
                .extra("phoneStr", String.class, false, false)
                .extra("bankIdStr", String.class, false, false)
                .build());

        // First FRAGMENT_V4 entry, so MainFragment is declared as a fragment target rather than an
        // activity. Both its String extras, "taskJsonStr" and "categoryId", also appear on
        // MainActivity's route below.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(MainFragment.class)
                .url("/com.prirofen.akapp.business.home.view.fragment.mainfragment")
                .extra("taskJsonStr", String.class, false, false)
                .extra("categoryId", String.class, false, false)
                .build());

        // Nine extras that mix primitive and boxed types. "index" and "subIndex" are primitive
        // int, while "gzhGuide" is Boolean.class, the wrapper. MaterialFragment's route declares
        // "gzhGuide" as primitive Boolean.TYPE, so the same key has a different declared type
        // there.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(MainActivity.class)
                .url("/com.prirofen.akapp.business.home.view.mainactivity")
                .extra("index", Integer.TYPE, false, false)
                .extra("subIndex", Integer.TYPE, false, false)
                .extra("categoryId", String.class, false, false)
                .extra("skinVersion", String.class, false, false)
                .extra("preview", String.class, false, false)
                .extra("newsCode", String.class, false, false)
                .extra("taskJsonStr", String.class, false, false)
                .extra("taskId", String.class, false, false)
                .extra("gzhGuide", Boolean.class, false, false)
                .build());

        // Fragment route whose "isBearer" key appears on no other route in this file. "keyword"
        // and "showMaterial" carry the same types as on the discover activity routes.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(DiscoverFragment2.class)
                .url("/com.prirofen.akapp.business.school.discoverfragment2")
                .extra("keyword", String.class, false, false)
                .extra("isBearer", Boolean.TYPE, false, false)
                .extra("showMaterial", Boolean.TYPE, false, false)
                .build());

        // "arg_url" is shared with the METHOD route "/h5". Here it comes with a primitive boolean
        // "nativeRefresh" and a String "taskId".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(ShopFragment.class)
                .url("/com.prirofen.akapp.fragment.shopfragment")
                .extra("arg_url", String.class, false, false)
                .extra("nativeRefresh", Boolean.TYPE, false, false)
                .extra("taskId", String.class, false, false)
                .build());

        // First METHOD route on RouterMethod. Many urls below name this same class, so for them
        // only the url string tells the entries apart. Each declares its own extras, most starting
        // with "context" typed as android.content.Context. "/s" adds one String, "sc".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/s")
                .extra("context", Context.class, false, false)
                .extra("sc", String.class, false, false)
                .build());

        // Same target class as "/s". "arg_url" is the only payload besides the Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/h5")
                .extra("context", Context.class, false, false)
                .extra("arg_url", String.class, false, false)
                .build());

        // "/logout" and the later "/logOff" are two distinct strings in this table. Each carries
        // only a Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/logout")
                .extra("context", Context.class, false, false)
                .build());

        // Context-only METHOD route. RouterMethod's "/cangcloud", "/logOff", "/saleOrder",
        // "/verified", "/message", "/historyBusinessCenter", "/continueNextTask", "/scanner" and
        // "/message/home" declare the same single extra.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/albumcloud")
                .extra("context", Context.class, false, false)
                .build());

        // Context only. As with "/albumcloud", the url is written entirely in lowercase.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/cangcloud")
                .extra("context", Context.class, false, false)
                .build());

        // "groupId" is declared as a String here, the same key and type the material routes use.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/chatgroup")
                .extra("context", Context.class, false, false)
                .extra("groupId", String.class, false, false)
                .build());

        // "/liveRoom" takes one String, "id". "/live", handled by ActivityDetailInterceptor below,
        // is a different string with a much longer extra list.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/liveRoom")
                .extra("context", Context.class, false, false)
                .extra("id", String.class, false, false)
                .build());

        // The url starts with a capital letter, "/IdolSchool", and is registered exactly as
        // written. "tagValue" is the only payload besides the Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/IdolSchool")
                .extra("context", Context.class, false, false)
                .extra("tagValue", String.class, false, false)
                .build());

        // "/logOff" carries only a Context, like "/logout" above.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/logOff")
                .extra("context", Context.class, false, false)
                .build());

        // Second registration of "/saleOrder", this time as a METHOD route with only a Context.
        // The activity entry for the same string sits earlier in register.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/saleOrder")
                .extra("context", Context.class, false, false)
                .build());

        // "/verified" carries only a Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/verified")
                .extra("context", Context.class, false, false)
                .build());

        // "/message" on its own is the METHOD route. The urls under "/message/" are separate
        // entries with their own kinds and targets.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/message")
                .extra("context", Context.class, false, false)
                .build());

        // Four Strings after the Context. "$rawUrl" keeps its leading dollar sign as part of the
        // key. "appID" and "applicationId" are separate keys, so filling one leaves the other
        // empty.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/applicationAuth")
                .extra("context", Context.class, false, false)
                .extra("$rawUrl", String.class, false, false)
                .extra("authSuccessEventName", String.class, false, false)
                .extra("appID", String.class, false, false)
                .extra("applicationId", String.class, false, false)
                .build());

        // Declares no extras at all, not even a Context, unlike most RouterMethod routes.
        // "/creditRank" and "/deviceInfo" below are the same.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/new4StepAddTutor")
                .build());

        // One String, "nextTaskId", and no Context extra.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/new4Step")
                .extra("nextTaskId", String.class, false, false)
                .build());

        // "/historyBusinessCenter" carries only a Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/historyBusinessCenter")
                .extra("context", Context.class, false, false)
                .build());

        // No Context extra. "directSearch" is the boxed Boolean.class, a type that also admits
        // null, whereas the primitive Boolean.TYPE used on many activity routes does not.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/search")
                .extra("darkWord", String.class, false, false)
                .extra("directSearch", Boolean.class, false, false)
                .build());

        // "/continueNextTask" carries only a Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/continueNextTask")
                .extra("context", Context.class, false, false)
                .build());

        // The largest RouterMethod entry, with twenty-one extras counting the Context. All seven
        // booleans (needConvert, isSkipProductVideoStream, forceNormalProduct, needOpenCartPanel,
        // hideBottomBar, showForwardBtn, hideNavigationBar) are boxed Boolean.class, and
        // "productNum" is a String. The last three keys recur as Strings on "/live", "/activity"
        // and "/shopDetail".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/productDetail")
                .extra("context", Context.class, false, false)
                .extra("activityId", String.class, false, false)
                .extra("productId", String.class, false, false)
                .extra("selectSkuId", String.class, false, false)
                .extra("skcId", String.class, false, false)
                .extra("firstSalePropertyValue", String.class, false, false)
                .extra("needConvert", Boolean.class, false, false)
                .extra("productNum", String.class, false, false)
                .extra("firstImageUrl", String.class, false, false)
                .extra("isSkipProductVideoStream", Boolean.class, false, false)
                .extra("forceNormalProduct", Boolean.class, false, false)
                .extra("vcScene", String.class, false, false)
                .extra("needOpenCartPanel", Boolean.class, false, false)
                .extra("materialNo", String.class, false, false)
                .extra("hideBottomBar", Boolean.class, false, false)
                .extra("showForwardBtn", Boolean.class, false, false)
                .extra("theme", String.class, false, false)
                .extra("hideNavigationBar", Boolean.class, false, false)
                .extra("previousResourceType", String.class, false, false)
                .extra("liveName", String.class, false, false)
                .extra("liveStatus", String.class, false, false)
                .build());

        // "/creditRank" declares no extras and no Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/creditRank")
                .build());

        // "/scanner" takes only a Context. The AkcScanActivity route further down declares two
        // boxed Integer settings instead.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/scanner")
                .extra("context", Context.class, false, false)
                .build());

        // "/deviceInfo" declares no extras and no Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/deviceInfo")
                .build());

        // "type" is a String on this route but a primitive int on AddressListActivity's route.
        // Types are declared per url, so a shared key name implies nothing about its type. "path"
        // is a String here, as it is on ClipImageActivity's route.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/wechatMiniProgram")
                .extra("context", Context.class, false, false)
                .extra("userName", String.class, false, false)
                .extra("path", String.class, false, false)
                .extra("type", String.class, false, false)
                .build());

        // "entryType" is primitive int, unlike the boxed Integer extras on the interceptor
        // routes. "goodsJson" is a single String.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/cs/chat")
                .extra("context", Context.class, false, false)
                .extra("merchantCode", String.class, false, false)
                .extra("entryType", Integer.TYPE, false, false)
                .extra("activitySpuId", String.class, false, false)
                .extra("activityNo", String.class, false, false)
                .extra("goodsJson", String.class, false, false)
                .build());

        // "/message/home" carries only a Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterMethod.class)
                .url("/message/home")
                .extra("context", Context.class, false, false)
                .build());

        // One String, "path". The url is ClipImageActivity's package path followed by its
        // lowercased class name.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(ClipImageActivity.class)
                .url("/com.prirofen.akapp.activity.album.clipimageactivity")
                .extra("path", String.class, false, false)
                .build());

        // Mixes a primitive boolean "autoLoginFailed" with a PowerScreenVO object under
        // "startupLogo".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(GuideActivity.class)
                .url("/com.prirofen.akapp.activity.guideactivity")
                .extra("autoLoginFailed", Boolean.TYPE, false, false)
                .extra("startupLogo", PowerScreenVO.class, false, false)
                .build());

        // "/personalinfo", all in lowercase, maps to MyInfoActivity with no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(MyInfoActivity.class)
                .url("/personalinfo")
                .build());

        // AuthRealNameActivity uses the class-name url with no extras, while
        // InputAuthRealNameActivity in the same package got the short url "/auth" above.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(AuthRealNameActivity.class)
                .url("/com.prirofen.akapp.activity.realauth.authrealnameactivity")
                .build());

        // "/phoneSetting" maps to TelSettingActivity with no declared extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(TelSettingActivity.class)
                .url("/phoneSetting")
                .build());

        // Fragment route with no extras, under its lowercased class-name url.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(ShopCartFragment.class)
                .url("/com.prirofen.akapp.business.cart.view.shopcartfragment")
                .build());

        // First of five home fragments that declare the same pair: a String "arg_component_name"
        // and a Bundle under "arg_launch_options". RNFragment's route adds "arg_fabric_enabled" to
        // that pair. android.os.Bundle.class is the same class as the imported Bundle.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(FlashNewsFragment.class)
                .url("/com.prirofen.akapp.business.home.view.fragment.flashnewsfragment")
                .extra("arg_component_name", String.class, false, false)
                .extra("arg_launch_options", android.os.Bundle.class, false, false)
                .build());

        // Same component-name and launch-options pair as FlashNewsFragment's route.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(HomeRNFragment.class)
                .url("/com.prirofen.akapp.business.home.view.fragment.homernfragment")
                .extra("arg_component_name", String.class, false, false)
                .extra("arg_launch_options", android.os.Bundle.class, false, false)
                .build());

        // Breaks the pattern of its neighbours. PersonalFragment declares only "taskJsonStr", the
        // same String key that MainFragment and MainActivity carry.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(PersonalFragment.class)
                .url("/com.prirofen.akapp.business.home.view.fragment.personalfragment")
                .extra("taskJsonStr", String.class, false, false)
                .build());

        // Same component-name and launch-options pair as the other home fragments.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(ShopMarketFragment.class)
                .url("/com.prirofen.akapp.business.home.view.fragment.shopmarketfragment")
                .extra("arg_component_name", String.class, false, false)
                .extra("arg_launch_options", android.os.Bundle.class, false, false)
                .build());

        // Same component-name and launch-options pair, under VideoBuyFragment's lowercased url.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(VideoBuyFragment.class)
                .url("/com.prirofen.akapp.business.home.view.fragment.videobuyfragment")
                .extra("arg_component_name", String.class, false, false)
                .extra("arg_launch_options", android.os.Bundle.class, false, false)
                .build());

        // Last of the five fragments sharing the component-name and launch-options pair.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(WholesaleFragment.class)
                .url("/com.prirofen.akapp.business.home.view.fragment.wholesalefragment")
                .extra("arg_component_name", String.class, false, false)
                .extra("arg_launch_options", android.os.Bundle.class, false, false)
                .build());

        // Here "gzhGuide" is the primitive Boolean.TYPE, while MainActivity's route and
        // "/materialCenter" declare it as the boxed Boolean.class.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(MaterialFragment.class)
                .url("/com.prirofen.akapp.business.material.view.materialfragment")
                .extra("keyword", String.class, false, false)
                .extra("gzhGuide", Boolean.TYPE, false, false)
                .build());

        // Same three keys and types as DiscoverSearchActivity's route: String "keyword", primitive
        // int "index" and primitive boolean "showMaterial".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(DiscoverSearchResultActivity.class)
                .url("/com.prirofen.akapp.business.school.discoversearchresultactivity")
                .extra("keyword", String.class, false, false)
                .extra("index", Integer.TYPE, false, false)
                .extra("showMaterial", Boolean.TYPE, false, false)
                .build());

        // Drops "keyword" but keeps the primitive "index" and "showMaterial" of the discover
        // activity routes.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(SchoolActivity.class)
                .url("/com.prirofen.akapp.business.school.schoolactivity")
                .extra("index", Integer.TYPE, false, false)
                .extra("showMaterial", Boolean.TYPE, false, false)
                .build());

        // ActivityDetailInterceptor is the target of nine urls, from "/live" to
        // "/forwardActivity". "/live" and "/activity" declare identical fifteen-extra lists in the
        // same order. Numeric keys "anchorPoint", "fromSource" and "businessType" are boxed
        // Integer, while "isShowAll" is a String.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(ActivityDetailInterceptor.class)
                .url("/live")
                .extra("context", Context.class, false, false)
                .extra("id", String.class, false, false)
                .extra("productId", String.class, false, false)
                .extra("anchorPoint", Integer.class, false, false)
                .extra("liveNo", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("fromSource", Integer.class, false, false)
                .extra("businessType", Integer.class, false, false)
                .extra("marketName", String.class, false, false)
                .extra("isShowAll", String.class, false, false)
                .extra("queryType", String.class, false, false)
                .extra("previousResourceType", String.class, false, false)
                .extra("liveName", String.class, false, false)
                .extra("liveStatus", String.class, false, false)
                .build());

        // Same extras as "/live", key for key and type for type. Each builder chain is
        // independent, so editing one list leaves the other unchanged.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(ActivityDetailInterceptor.class)
                .url("/activity")
                .extra("context", Context.class, false, false)
                .extra("id", String.class, false, false)
                .extra("productId", String.class, false, false)
                .extra("anchorPoint", Integer.class, false, false)
                .extra("liveNo", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("fromSource", Integer.class, false, false)
                .extra("businessType", Integer.class, false, false)
                .extra("marketName", String.class, false, false)
                .extra("isShowAll", String.class, false, false)
                .extra("queryType", String.class, false, false)
                .extra("previousResourceType", String.class, false, false)
                .extra("liveName", String.class, false, false)
                .extra("liveStatus", String.class, false, false)
                .build());

        // "fromPage", "status" and "onlineProductCount" are boxed Integer. "bizInfo" appears only
        // here and on "/materialMore".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(ActivityDetailInterceptor.class)
                .url("/selective_forward")
                .extra("context", Context.class, false, false)
                .extra("fromPage", Integer.class, false, false)
                .extra("activityNo", String.class, false, false)
                .extra("status", Integer.class, false, false)
                .extra("onlineProductCount", Integer.class, false, false)
                .extra("trailerContent", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("marketName", String.class, false, false)
                .extra("bizInfo", String.class, false, false)
                .build());

        // The smallest interceptor entry: a Context plus a String "activityNo".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(ActivityDetailInterceptor.class)
                .url("/productSearch")
                .extra("context", Context.class, false, false)
                .extra("activityNo", String.class, false, false)
                .build());

        // Shares its first seven keys, in order, with "/directBuy". That route adds a boxed
        // Integer "productCount" before "loadPageCount".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(ActivityDetailInterceptor.class)
                .url("/virtualDirectBuy")
                .extra("context", Context.class, false, false)
                .extra("productId", String.class, false, false)
                .extra("selectSkuId", String.class, false, false)
                .extra("activityId", String.class, false, false)
                .extra("sisiLiveNo", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("loadPageCount", Integer.class, false, false)
                .build());

        // Same as "/virtualDirectBuy" plus "productCount". Both numeric keys are boxed Integer.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(ActivityDetailInterceptor.class)
                .url("/directBuy")
                .extra("context", Context.class, false, false)
                .extra("productId", String.class, false, false)
                .extra("selectSkuId", String.class, false, false)
                .extra("activityId", String.class, false, false)
                .extra("sisiLiveNo", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("productCount", Integer.class, false, false)
                .extra("loadPageCount", Integer.class, false, false)
                .build());

        // Twenty-two extras. Here "liveStatus" is a String and "fromPage" and "ssLiveType" are
        // boxed Integer. The ForwardProductActivity route near the end declares all three as
        // primitive int.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(ActivityDetailInterceptor.class)
                .url("/forward_product")
                .extra("context", Context.class, false, false)
                .extra("fromPage", Integer.class, false, false)
                .extra("activityNo", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("isRuralVitalization", Boolean.class, false, false)
                .extra("productId", String.class, false, false)
                .extra("liveNo", String.class, false, false)
                .extra("ssLiveType", Integer.class, false, false)
                .extra("liveStatus", String.class, false, false)
                .extra("pageFlag", Integer.class, false, false)
                .extra("marketName", String.class, false, false)
                .extra("selectSkuId", String.class, false, false)
                .extra("spuId", String.class, false, false)
                .extra("trackExtra", String.class, false, false)
                .extra("queryType", String.class, false, false)
                .extra("sharePageId", String.class, false, false)
                .extra("shareActivityId", String.class, false, false)
                .extra("isOTC", Boolean.class, false, false)
                .extra("contentExtra", String.class, false, false)
                .extra("previousResourceType", String.class, false, false)
                .extra("liveName", String.class, false, false)
                .build());

        // "/forward_money" and "/forwardActivity" declare the same eighteen extras in the same
        // order, including the boxed Boolean "redPacket" and "isOTC".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(ActivityDetailInterceptor.class)
                .url("/forward_money")
                .extra("context", Context.class, false, false)
                .extra("fromPage", Integer.class, false, false)
                .extra("activityNo", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("srcPage", Integer.class, false, false)
                .extra("businessType", Integer.class, false, false)
                .extra("marketName", String.class, false, false)
                .extra("redPacket", Boolean.class, false, false)
                .extra("activityAggregationNo", String.class, false, false)
                .extra("trackExtra", String.class, false, false)
                .extra("queryType", String.class, false, false)
                .extra("sharePageId", String.class, false, false)
                .extra("shareActivityId", String.class, false, false)
                .extra("isOTC", Boolean.class, false, false)
                .extra("liveName", String.class, false, false)
                .extra("liveStatus", String.class, false, false)
                .extra("previousResourceType", String.class, false, false)
                .build());

        // Key list identical to "/forward_money"; only the url string differs.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(ActivityDetailInterceptor.class)
                .url("/forwardActivity")
                .extra("context", Context.class, false, false)
                .extra("fromPage", Integer.class, false, false)
                .extra("activityNo", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("srcPage", Integer.class, false, false)
                .extra("businessType", Integer.class, false, false)
                .extra("marketName", String.class, false, false)
                .extra("redPacket", Boolean.class, false, false)
                .extra("activityAggregationNo", String.class, false, false)
                .extra("trackExtra", String.class, false, false)
                .extra("queryType", String.class, false, false)
                .extra("sharePageId", String.class, false, false)
                .extra("shareActivityId", String.class, false, false)
                .extra("isOTC", Boolean.class, false, false)
                .extra("liveName", String.class, false, false)
                .extra("liveStatus", String.class, false, false)
                .extra("previousResourceType", String.class, false, false)
                .build());

        // MaterialInterceptor is the target of eight urls, from "/wechat" to
        // "/materialCollection". This one and "/materialCollection" take only a Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(MaterialInterceptor.class)
                .url("/wechat")
                .extra("context", Context.class, false, false)
                .build());

        // Fifteen extras. "circleDetail" is a String key here and also the url "/circleDetail"
        // below, but they are unrelated strings: one names a payload entry, the other a route. All
        // three booleans are boxed.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(MaterialInterceptor.class)
                .url("/materialDetail")
                .extra("context", Context.class, false, false)
                .extra("materialId", String.class, false, false)
                .extra("groupId", String.class, false, false)
                .extra("circleId", String.class, false, false)
                .extra("activityId", String.class, false, false)
                .extra("productId", String.class, false, false)
                .extra("isProduct", Boolean.class, false, false)
                .extra("baseProductId", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("circleDetail", String.class, false, false)
                .extra("isMaterialUpgrade", Boolean.class, false, false)
                .extra("queryAllGoodMaterialFlag", Boolean.class, false, false)
                .extra("activitySpuId", String.class, false, false)
                .extra("mAuditStatus", String.class, false, false)
                .build());

        // Nine extras, all Strings after the Context. It shares "groupId", "materialId" and
        // "activitySpuId" with "/materialDetail".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(MaterialInterceptor.class)
                .url("/groupDetail")
                .extra("context", Context.class, false, false)
                .extra("groupId", String.class, false, false)
                .extra("activityId", String.class, false, false)
                .extra("productId", String.class, false, false)
                .extra("baseProductId", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("materialId", String.class, false, false)
                .extra("activitySpuId", String.class, false, false)
                .build());

        // Built like "/groupDetail" but keyed by "circleId" instead of "groupId", and ending with
        // "mAuditStatus" instead of "activitySpuId".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(MaterialInterceptor.class)
                .url("/circleDetail")
                .extra("context", Context.class, false, false)
                .extra("circleId", String.class, false, false)
                .extra("activityId", String.class, false, false)
                .extra("productId", String.class, false, false)
                .extra("baseProductId", String.class, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .extra("materialId", String.class, false, false)
                .extra("mAuditStatus", String.class, false, false)
                .build());

        // Two Strings after the Context: "materialId" and "activitySpuId".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(MaterialInterceptor.class)
                .url("/notesDetail")
                .extra("context", Context.class, false, false)
                .extra("materialId", String.class, false, false)
                .extra("activitySpuId", String.class, false, false)
                .build());

        // Two Strings after the Context: "src" and "bizInfo".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(MaterialInterceptor.class)
                .url("/materialMore")
                .extra("context", Context.class, false, false)
                .extra("src", String.class, false, false)
                .extra("bizInfo", String.class, false, false)
                .build());

        // "creatorType" is the only Integer and "isNeedRefresh" the only Boolean, both boxed.
        // "userId" and "materialUserId" are separate keys.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(MaterialInterceptor.class)
                .url("/materialUser")
                .extra("context", Context.class, false, false)
                .extra("userId", String.class, false, false)
                .extra("materialUserId", String.class, false, false)
                .extra("avatar", String.class, false, false)
                .extra("nickName", String.class, false, false)
                .extra("isNeedRefresh", Boolean.class, false, false)
                .extra("creatorCode", String.class, false, false)
                .extra("creatorType", Integer.class, false, false)
                .build());

        // "/materialCollection" carries only a Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(MaterialInterceptor.class)
                .url("/materialCollection")
                .extra("context", Context.class, false, false)
                .build());

        // RNActivity and RNTransparentActivity declare the same four extras. The component-name
        // key is the capitalised "ComponentName", while the RN fragment routes use
        // "arg_component_name", so a payload built for the activity route lacks the key the
        // fragment route declares.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(RNActivity.class)
                .url("/rn")
                .extra("ComponentName", String.class, false, false)
                .extra("fullScreen", Boolean.TYPE, false, false)
                .extra("backPressed", Boolean.TYPE, false, false)
                .extra("params", android.os.Bundle.class, false, false)
                .build());
        //片段
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(RNFragment.class)
                .url("/rn/fragment")
                .extra("arg_component_name", String.class, false, false)
                .extra("arg_launch_options", android.os.Bundle.class, false, false)
                .extra("arg_fabric_enabled", Boolean.TYPE, false, false)
                .build());

        // The only entry in the table whose kind is RouteType.SERVICE. It declares no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.SERVICE)
                .targetClass(RNRuntime.class)
                .url("/rn/runtime")
                .build());
        //透明页面
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(RNTransparentActivity.class)
                .url("/rn/transparent")
                .extra("ComponentName", String.class, false, false)
                .extra("fullScreen", Boolean.TYPE, false, false)
                .extra("backPressed", Boolean.TYPE, false, false)
                .extra("params", android.os.Bundle.class, false, false)
                .build());


        // HomeRouter is the target of eight METHOD urls, and "/home" is the only one with "index".
        // Its numeric keys are boxed Integer, whereas MainActivity's route declares "index" and
        // "subIndex" as primitive int.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(HomeRouter.class)
                .url("/home")
                .extra("context", Context.class, false, false)
                .extra("index", Integer.class, false, false)
                .extra("subIndex", Integer.class, false, false)
                .extra("categoryId", String.class, false, false)
                .extra("taskId", String.class, false, false)
                .extra("taskJsonStr", String.class, false, false)
                .extra("skinVersion", String.class, false, false)
                .extra("preview", String.class, false, false)
                .extra("newsCode", String.class, false, false)
                .build());

        // Adds a boxed Boolean "gzhGuide" to the "subIndex", "taskId" and "taskJsonStr" trio that
        // several HomeRouter urls share.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(HomeRouter.class)
                .url("/materialCenter")
                .extra("context", Context.class, false, false)
                .extra("subIndex", Integer.class, false, false)
                .extra("taskId", String.class, false, false)
                .extra("taskJsonStr", String.class, false, false)
                .extra("gzhGuide", Boolean.class, false, false)
                .build());

        // Only the shared trio after the Context. The url "/lanriBexSchool" is registered exactly
        // as written.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(HomeRouter.class)
                .url("/lanriBexSchool")
                .extra("context", Context.class, false, false)
                .extra("subIndex", Integer.class, false, false)
                .extra("taskId", String.class, false, false)
                .extra("taskJsonStr", String.class, false, false)
                .build());

        // Adds a boxed Boolean "isSecondPage" to the shared trio.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(HomeRouter.class)
                .url("/cart")
                .extra("context", Context.class, false, false)
                .extra("subIndex", Integer.class, false, false)
                .extra("taskId", String.class, false, false)
                .extra("taskJsonStr", String.class, false, false)
                .extra("isSecondPage", Boolean.class, false, false)
                .build());

        // Only the shared trio after the Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(HomeRouter.class)
                .url("/personalCenter")
                .extra("context", Context.class, false, false)
                .extra("subIndex", Integer.class, false, false)
                .extra("taskId", String.class, false, false)
                .extra("taskJsonStr", String.class, false, false)
                .build());

        // "newsCode" is the one payload. It is also declared on "/home" and on MainActivity's
        // route.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(HomeRouter.class)
                .url("/tabFlashNews")
                .extra("context", Context.class, false, false)
                .extra("newsCode", String.class, false, false)
                .build());

        // "/tabVideoBuy" carries only a Context.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(HomeRouter.class)
                .url("/tabVideoBuy")
                .extra("context", Context.class, false, false)
                .build());

        // "productIndex" is primitive int, the only primitive among HomeRouter's extras. The
        // product data comes in as two Strings.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(HomeRouter.class)
                .url("/productPreview")
                .extra("context", Context.class, false, false)
                .extra("productIndex", Integer.TYPE, false, false)
                .extra("productParams", String.class, false, false)
                .extra("productList", String.class, false, false)
                .build());

        // RouterPageInterceptor appears only in this entry. "orderGroupNo" is a String, as on
        // AddressListActivity's route, and "channel" is a boxed Integer.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(RouterPageInterceptor.class)
                .url("/orderPay")
                .extra("context", Context.class, false, false)
                .extra("orderGroupNo", String.class, false, false)
                .extra("channel", Integer.class, false, false)
                .build());

        // Activity route with two boxed Integer extras, both capitalised: "ScanFormatValue" and
        // "ScanViewValue".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(AkcScanActivity.class)
                .url("/com.prirofen.akapp.scan.akcscanactivity")
                .extra("ScanFormatValue", Integer.class, false, false)
                .extra("ScanViewValue", Integer.class, false, false)
                .build());

        // AkcShopDetailInterceptor's single url, with thirteen extras that are all Strings after
        // the Context. Even "version" and "previewVersion" are declared as text.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.METHOD)
                .targetClass(AkcShopDetailInterceptor.class)
                .url("/shopDetail")
                .extra("context", Context.class, false, false)
                .extra("shopCode", String.class, false, false)
                .extra("productTypes", String.class, false, false)
                .extra("pageCode", String.class, false, false)
                .extra("version", String.class, false, false)
                .extra("previewVersion", String.class, false, false)
                .extra("activityId", String.class, false, false)
                .extra("tab", String.class, false, false)
                .extra("advancePromotionType", String.class, false, false)
                .extra("currentPromotionType", String.class, false, false)
                .extra("previousResourceType", String.class, false, false)
                .extra("liveName", String.class, false, false)
                .extra("liveStatus", String.class, false, false)
                .build());

        // Two Strings, "url" and "title". The route's own url ends in the lowercased class name.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(PolicyWebViewActivity.class)
                .url("/com.prirofen.akapp.web.policywebviewactivity")
                .extra("url", String.class, false, false)
                .extra("title", String.class, false, false)
                .build());

        // Routes whose targets carry @Route but that the table above leaves out: without them
        // their builders and urls (/walletBalance, /herald, the youxue pages...) find no route.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.NewPersonMustForwardActivity.class)
                .url("/forwardlist")
                .build());
        // From here on, targets are written fully qualified instead of imported. The Class object
        // and the registration are the same either way. Both extras are Strings.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.SearchAllOrderActivity.class)
                .url("/orderSearch")
                .extra("searchType", String.class, false, false)
                .extra("searchContent", String.class, false, false)
                .build());
        // "/userCenter/coupons" maps to MyCouponActivity with no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.coupon.MyCouponActivity.class)
                .url("/userCenter/coupons")
                .build());
        // "/awardNew" maps to NewRealAwardActivity. RealAwardActivity, a different class, is
        // registered below under its class-name url.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.reward.NewRealAwardActivity.class)
                .url("/awardNew")
                .build());
        // "/capturePhotoBuy" declares no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.search.CapturePhotoActivity.class)
                .url("/capturePhotoBuy")
                .build());
        // MyTeamActivity1 keeps the digit in its class name, while its url "/toolMyFriend" does
        // not reflect the name at all.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.team.MyTeamActivity1.class)
                .url("/toolMyFriend")
                .build());
        // "/walletBalance" declares no extras. TopUpActivity and WithdrawalActivity further down
        // use class-name urls.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.wallet.BalanceActivity.class)
                .url("/walletBalance")
                .build());
        // First of four youxue urls, all written with underscores: "/youxue_detail",
        // "/youxue_image_live", "/youxue_live" and "/youxue_mine". None declares extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.business.youxue.detail.view.YouxueDetailActivity.class)
                .url("/youxue_detail")
                .build());
        // "/youxue_image_live" declares no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.business.youxue.live.view.YouxueImageLiveActivity.class)
                .url("/youxue_image_live")
                .build());
        // "/youxue_live" declares no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.business.youxue.live.view.YouxueLiveActivity.class)
                .url("/youxue_live")
                .build());
        // "/youxue_mine" maps to YXMineActivity, with no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.business.youxue.mine.view.YXMineActivity.class)
                .url("/youxue_mine")
                .build());
        // YXEditPublishActivity sits in the youxue package, but its url, "/material_publish", does
        // not contain that word.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.business.youxue.publish.view.YXEditPublishActivity.class)
                .url("/material_publish")
                .build());
        // "/demo/component" maps to ComponentDemoActivity with no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.component.demo.ComponentDemoActivity.class)
                .url("/demo/component")
                .build());
        // Eight extras. "fromPage", "ssLiveType" and "liveStatus" are Integer.TYPE here, the
        // primitive int, although the interceptor routes declare the same keys as boxed Integer or
        // String.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.forward.ForwardProductActivity.class)
                .url("/allocateProduct/product")
                .extra("productId", String.class, false, false)
                .extra("activityId", String.class, false, false)
                .extra("fromPage", Integer.TYPE, false, false)
                .extra("liveNo", String.class, false, false)
                .extra("ssLiveType", Integer.TYPE, false, false)
                .extra("liveStatus", Integer.TYPE, false, false)
                .extra("src", String.class, false, false)
                .extra("sid", String.class, false, false)
                .build());
        // "/herald" takes one String, under the key "key".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.live.HeraldActivity.class)
                .url("/herald")
                .extra("key", String.class, false, false)
                .build());
        // Keys are used as written, including "seletid", which carries an ADorderIds object.
        // "merchBill" carries a MerchBill and "type" is primitive int.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.MerchBillSearchActivity.class)
                .url("/com.prirofen.akapp.activity.merchbillsearchactivity")
                .extra("liveId", String.class, false, false)
                .extra("type", Integer.TYPE, false, false)
                .extra("seletid", com.prirofen.akapp.api.entity.ADorderIds.class, false, false)
                .extra("merchBill", com.prirofen.akapp.api.entity.MerchBill.class, false, false)
                .build());
        // Class-name url with no extras. This is a different entry from "/awardNew" above.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.RealAwardActivity.class)
                .url("/com.prirofen.akapp.activity.realawardactivity")
                .build());
        // Class-name url for TopUpActivity, with no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.wallet.TopUpActivity.class)
                .url("/com.prirofen.akapp.activity.wallet.topupactivity")
                .build());
        // "maxNum" is declared as Double.TYPE, the primitive double. It is the only double-typed
        // extra in the table.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.wallet.WithdrawalActivity.class)
                .url("/com.prirofen.akapp.activity.wallet.withdrawalactivity")
                .extra("maxNum", Double.TYPE, false, false)
                .build());
        // One String, "tradeNo".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.activity.wallet.WithdrawalResultActivity.class)
                .url("/com.prirofen.akapp.activity.wallet.withdrawalresultactivity")
                .extra("tradeNo", String.class, false, false)
                .build());
        // Class-name urls lowercase every letter, including the leading capitals: AKHomeFragment
        // becomes ".../akhomefragment". Its extras are the Strings "id", "tab" and "categories"
        // plus a primitive int "location".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(com.prirofen.akapp.business.home.view.fragment.AKHomeFragment.class)
                .url("/com.prirofen.akapp.business.home.view.fragment.akhomefragment")
                .extra("id", String.class, false, false)
                .extra("tab", String.class, false, false)
                .extra("location", Integer.TYPE, false, false)
                .extra("categories", String.class, false, false)
                .build());
        // Carries a DynamicTabBean object under "dynamicTab", plus primitive "position",
        // "isPreview" and "isDefault".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(com.prirofen.akapp.business.home.view.fragment.AKSubHomeFragment.class)
                .url("/com.prirofen.akapp.business.home.view.fragment.aksubhomefragment")
                .extra("dynamicTab", com.prirofen.akapp.business.home.entity.DynamicTabBean.class, false, false)
                .extra("position", Integer.TYPE, false, false)
                .extra("isPreview", Boolean.TYPE, false, false)
                .extra("isDefault", Boolean.TYPE, false, false)
                .build());
        // Class-name url with no extras.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.forwardfunctions.ProductForwardSetActivity.class)
                .url("/com.prirofen.akapp.forwardfunctions.productforwardsetactivity")
                .build());
        // Fragment route with two Strings, "id" and "keyword".
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(com.prirofen.akapp.business.brand.view.fragment.BrandIMGFragment.class)
                .url("/com.prirofen.akapp.business.brand.view.fragment.brandimgfragment")
                .extra("id", String.class, false, false)
                .extra("keyword", String.class, false, false)
                .build());
        // Keys here are upper-case constant-style strings such as "BUNDLE_KEY_FORWARD_PRODUCT".
        // The same three appear on ChangePosterImageActivity, and on ForwardProductFragment with
        // "BUNDLE_KEY_POSTER_HEIGHT" added.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.forward.ChangeLinkImageActivity.class)
                .url("/com.prirofen.akapp.forward.changelinkimageactivity")
                .extra("BUNDLE_KEY_FORWARD_PRODUCT", com.velvovio.ui.model.ForwardProductVO.class, false, false)
                .extra("BUNDLE_KEY_LIVE_ID", String.class, false, false)
                .extra("BUNDLE_KEY_PRODUCT_ID", String.class, false, false)
                .build());
        // Same three keys and types as ChangeLinkImageActivity's route; only the target and url
        // differ.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.forward.ChangePosterImageActivity.class)
                .url("/com.prirofen.akapp.forward.changeposterimageactivity")
                .extra("BUNDLE_KEY_FORWARD_PRODUCT", com.velvovio.ui.model.ForwardProductVO.class, false, false)
                .extra("BUNDLE_KEY_LIVE_ID", String.class, false, false)
                .extra("BUNDLE_KEY_PRODUCT_ID", String.class, false, false)
                .build());
        // Eleven extras, mostly primitive int and boolean; "saveType" alone is a boxed Integer.
        // "composeImageTye" is the key exactly as written, so a caller has to use that spelling.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.ACTIVITY)
                .targetClass(com.prirofen.akapp.forwardfunctions.ForwardingActivity.class)
                .url("/com.prirofen.akapp.forwardfunctions.forwardingactivity")
                .extra("composeImageTye", Integer.TYPE, false, false)
                .extra("dialogStyle", Integer.TYPE, false, false)
                .extra("fast", Boolean.TYPE, false, false)
                .extra("forwardModel", Integer.TYPE, false, false)
                .extra("liveId", String.class, false, false)
                .extra("longPicture", Boolean.TYPE, false, false)
                .extra("productStatus", Integer.TYPE, false, false)
                .extra("products", String.class, false, false)
                .extra("saveGallery", Boolean.TYPE, false, false)
                .extra("saveType", Integer.class, false, false)
                .extra("spm", String.class, false, false)
                .build());
        // Last registration; register returns after it. It repeats the ChangeLink keys and adds
        // "BUNDLE_KEY_POSTER_HEIGHT" as a primitive int.
        Rudolph.addRoute(new RouteInfo.Builder()
                .routeType(RouteType.FRAGMENT_V4)
                .targetClass(com.prirofen.akapp.forward.ForwardProductFragment.class)
                .url("/com.prirofen.akapp.forward.forwardproductfragment")
                .extra("BUNDLE_KEY_FORWARD_PRODUCT", com.velvovio.ui.model.ForwardProductVO.class, false, false)
                .extra("BUNDLE_KEY_LIVE_ID", String.class, false, false)
                .extra("BUNDLE_KEY_POSTER_HEIGHT", Integer.TYPE, false, false)
                .extra("BUNDLE_KEY_PRODUCT_ID", String.class, false, false)
                .build());
    }
}
