/*
 * Sends the forward.do requests of a share-settings screen and hands their answers to the view
 * through one callback per request, which reaches back through the static accessors. Every request
 * goes through url(), which adds zuul=1 and builds the address from the host, action and
 * parameters. submitForward stores the forwards and remarks, turns on link mode and asks for the
 * forward link; in link mode the link callback then calls saveForward, which sends the stored
 * forwards and remarks. reset() clears that state.
 */
package com.prirofen.akapp.activity.presenter.impl;

import android.app.Activity;

import com.prirofen.akapp.activity.presenter.ShareSettingPresenter;
import com.prirofen.akapp.activity.view.ShareSettingView;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Forward settings of a product or an activity: its markup, last markup, lowest price and short
 * code, and the forward itself. A forward (submitForward) asks the forward link first and, in link
 * mode, saves the forward with that link; outside link mode the link's answer shows the markup.
 * The requests are forward.do actions of the member api, inferred (no caller names them).
 */
public class ShareSettingPresenterImpl implements ShareSettingPresenter {

    private final ShareSettingView view;
    /**
     * Set by submitForward and cleared only by reset(), so while it is true every forward-link
     * answer, from loadForwardUrl too, ends in a save.
     */
    private boolean linkMode;
    private List<ForwardRecode> forwards = new ArrayList<>();
    private String remarks = "";

    public ShareSettingPresenterImpl(Activity activity, ShareSettingView view) {
        this.view = view;
    }

    /**
     * Package-level access for the callbacks, which hold the presenter and not the view.
     */
    static ShareSettingView getView(ShareSettingPresenterImpl presenter) {
        return presenter.view;
    }

    static boolean isLinkMode(ShareSettingPresenterImpl presenter) {
        return presenter.linkMode;
    }

    /** Saves the forward of productId with its link, the forwarded products and the remarks. */
    static void saveForward(ShareSettingPresenterImpl presenter, String link, String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        params.put("link", link);
        // The forwards go as one JSON array string, "[]" when none were given.
        params.put("forwards", JSON.toJSONString(presenter.forwards));
        params.put("remarks", presenter.remarks);
        presenter.post("saveforward", params, new ShareSettingSaveForwardCallback(presenter));
    }

    /**
     * init only resets, so a reused presenter starts outside link mode with no forwards.
     */
    @Override
    public void init() {
        reset();
    }

    @Override
    public void fetchEncryption(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        get("getencryption", params, new ShareSettingEncryptionCallback(this));
    }

    @Override
    public void loadForwardUrl(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        get("getforwardurl", params, new ShareSettingForwardUrlCallback(this, productId));
    }

    @Override
    public void submitForward(Activity activity, String productId, List<ForwardRecode> forwards, String remarks) {
        // Null inputs become an empty list and "", so saveForward never serializes null.
        this.forwards = forwards == null ? new ArrayList<>() : forwards;
        this.remarks = remarks == null ? "" : remarks;
        linkMode = true;
        loadForwardUrl(productId);
    }

    @Override
    public void loadAddPrice(String productId) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        get("getlastaddprice", params, new ShareSettingLastAddPriceCallback(this));
    }

    /** The markup an activity was last forwarded with. */
    public void loadActivityAddPrice(String activityId) {
        Map<String, String> params = new HashMap<>();
        params.put("activityid", activityId);
        get("getactivityaddprice", params, new ShareSettingActivityAddPriceCallback(this, activityId));
    }

    /** productType 1 is a product, any other an activity. */
    @Override
    public void loadLowestPrice(String productId, int productType, boolean second) {
        Map<String, String> params = new HashMap<>();
        // productType 1 asks for the product minimum price; any other value sends the same id as
        // activityid.
        if (productType == 1) {
            params.put("productid", productId);
            get("getproductminprice", params, new ShareSettingProductLowestPriceCallback(this, second));
        } else {
            params.put("activityid", productId);
            get("getactivitylowestprice", params, new ShareSettingActivityLowestPriceCallback(this, second));
        }
    }

    @Override
    public void updateAddPrice(String productId, int productType, int percentage) {
        Map<String, String> params = new HashMap<>();
        params.put("productid", productId);
        // The product type and percentage travel as strings, so 2 and 15 become "2" and "15".
        params.put("producttype", String.valueOf(productType));
        params.put("percentage", String.valueOf(percentage));
        post("updateaddprice", params, new ShareSettingUpdateAddPriceCallback(this));
    }

    @Override
    public void reset() {
        linkMode = false;
        forwards = new ArrayList<>();
        remarks = "";
    }

    private void get(String action, Map<String, String> params, AbsCallback callback) {
        // Requests are tagged with this presenter, so OkGo can cancel them all by that tag.
        OkGo.<String>get(url(action, params)).tag(this).execute(callback);
    }

    private void post(String action, Map<String, String> params, AbsCallback callback) {
        // The post carries its parameters in the URL, as get does; no body is added here.
        OkGo.<String>post(url(action, params)).tag(this).execute(callback);
    }

    private String url(String action, Map<String, String> params) {
        // Changes the caller's map in place, adding zuul=1 before the address is built.
        params.put("zuul", "1");
        return HttpConfig.httpParamsUrl(HttpConfig.getHost() + "/forward.do", action, params);
    }
}
