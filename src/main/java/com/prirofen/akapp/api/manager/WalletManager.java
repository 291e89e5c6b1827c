/*
 * Sends wallet and bank-card requests as GETs through OkGo, each tagged with the calling Activity
 * so OkGo can cancel it by that tag. Every URL is newBusinessApiUrl followed by a
 * member-aggregation path, with the arguments passed through HttpConfig.httpParamsUrl and zuul=1
 * always among them. The bank-list, card-binding, identity and code-check calls build their own
 * URLs. The four later calls share requestAccount, which adds the user id and zuul to their map
 * before sending.
 */
package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.Map;

public class WalletManager {

    /**
     * The only call here that sends no user id.
     */
    public static void getBankList(Activity activity, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-aggregation/member/dgaccount/bankList";
        Map<String, String> args = new HashMap<>();
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url)
                .tag(activity)
                .execute(callback);
    }

    /**
     * The card number and phone number travel in the query string. verifyMessageCode sends the
     * same bankCardCode, with a messageCode, to the matching unionpayAuthConfirm path.
     */
    public static void requestBindCard(Activity activity, String bankName, String bankCode, String bankCardCode, String mobile, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-aggregation/member/dgaccount/unionpayAuthApply";
        Map<String, String> args = new HashMap<>();
        args.put("userId", App.getAppConfig().getUserId());
        args.put("bankName", bankName);
        args.put("bankCode", bankCode);
        args.put("bankCardCode", bankCardCode);
        args.put("mobile", mobile);
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url)
                .tag(activity)
                .execute(callback);
    }

    public static void getUserIdentity(Activity activity, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-aggregation/member/userInfo/selectRealInfoByUserId";
        Map<String, String> args = new HashMap<>();
        args.put("userId", App.getAppConfig().getUserId());
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url)
                .tag(activity)
                .execute(callback);
    }

    public static void verifyMessageCode(Activity activity,String bankCardCode, String messageCode, AbsCallback callback) {
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-aggregation/member/dgaccount/unionpayAuthConfirm";
        Map<String, String> args = new HashMap<>();
        args.put("userId", App.getAppConfig().getUserId());
        args.put("bankCardCode", bankCardCode);
        args.put("messageCode", messageCode);
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url)
                .tag(activity)
                .execute(callback);
    }

    /**
     * The user's bound cards, as a page of datalist.
     */
    public static void getBindCards(Activity activity, AbsCallback callback) {
        // A fresh HashMap is needed because requestAccount writes userId and zuul into the map it
        // receives. An immutable empty map would throw UnsupportedOperationException there.
        requestAccount(activity, "bindCardList", new HashMap<>(), callback);
    }

    /**
     * Asks to withdraw the amount, in yuan as typed, to the bound card.
     */
    public static void applyWithdrawal(Activity activity, String amount, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("amount", amount);
        // amount is forwarded as a string, so a value such as "100.50" reaches the query exactly
        // as typed, with no parsing or range check here.
        requestAccount(activity, "withdrawApply", args, callback);
    }

    /**
     * One withdrawal's card, amount, balance, dates and status.
     */
    public static void getWithdrawDetail(Activity activity, String tradeNo, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("tradeNo", tradeNo);
        requestAccount(activity, "withdrawDetail", args, callback);
    }

    /**
     * Unbinds the card with this card code.
     */
    public static void unbindBankCard(Activity activity, String bankCardCode, AbsCallback callback) {
        Map<String, String> args = new HashMap<>();
        args.put("bankCardCode", bankCardCode);
        requestAccount(activity, "unbindCard", args, callback);
    }

    /**
     * A GET of the user's wallet account (dgaccount) with these args, as the calls above make it.
     */
    private static void requestAccount(Activity activity, String path, Map<String, String> args, AbsCallback callback) {
        // path is appended after the dgaccount segment, so "withdrawApply" gives
        // .../member/dgaccount/withdrawApply.
        String url = EnvConfig.newBusinessApiUrl() + "akucun-member-aggregation/member/dgaccount/" + path;
        // Writes into the caller's map and replaces any userId or zuul already in it. The map must
        // therefore be mutable, and it is changed once the call returns.
        args.put("userId", App.getAppConfig().getUserId());
        args.put("zuul", "1");
        url = HttpConfig.httpParamsUrl(url, null, args);
        OkGo.<String>get(url)
                .tag(activity)
                .execute(callback);
    }
}
