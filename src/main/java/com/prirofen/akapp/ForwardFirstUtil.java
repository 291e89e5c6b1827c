/*
 * Shows a prompt to share the user's shop, once. The static entry checks a stored flag. A fresh
 * instance then fetches the user's shop detail over HTTP, with auth headers. If the shop reports
 * an empty element, the dialog opens and the flag is set, so later resumes skip it. Exceptions
 * thrown during the check are printed and swallowed.
 */
package com.prirofen.akapp;

import android.app.Activity;
import android.content.Context;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.ShareShopDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.entity.ShopBean;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 首次转发 工具类
 */
public class ForwardFirstUtil {
	private ShareShopDialog shareShopDialog;

	/**
	 * Goes ahead only when isResume is true and the "USER_WX_SHARE_SHOP" flag is still false; an
	 * unset flag reads as false.
	 */
	public static void showShareOnFirstUse(Activity context, boolean isResume){
		try {
			if (isResume
					&&	!App.getAppConfig().get("USER_WX_SHARE_SHOP", false)) {
				new ForwardFirstUtil().showShareShopDialog(context);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void showShareShopDialog(Context context){
		// The address is the gateway host plus the shop-detail path. The zuul and userId query
		// parameters are appended by httpParamsUrl below.
		String url_shop = MXGatewayRouter.get().getZuul() + "/api/out/shop/detail";
		Map<String, String> params = new HashMap<>();
		params.put("zuul", "1");
		params.put("userId", App.getAppConfig().getUserId());

		url_shop = HttpConfig.httpParamsUrl(url_shop, null, params);

		HttpHeaders headers = new HttpHeaders();
		// The token, user id and sub-user id from the app config go in request headers, not in the
		// query string.
		headers.put("app2H5Token", App.getAppConfig().getToken());
		headers.put("uid", App.getAppConfig().getUserId());
		headers.put("subUid", App.getAppConfig().getSubUserId());

		OkGo.get(url_shop)
				.headers(headers)
				.execute(new JsonDataCallback() {
					@Override
					public void onApiSuccess(JSONObject s, Call call, ApiResponse response) {
						super.onApiSuccess(s, call, response);
						final ShopBean shopBean = JSON.parseObject(s.toString(), ShopBean.class);

						if (null != shopBean) {
							// The dialog appears only when isElementHasEmpty() is true. The flag
							// is set as soon as the dialog is shown, so it will not return even if
							// the user never taps a button.
							if (shopBean.isElementHasEmpty()) {
								shareShopDialog = new ShareShopDialog(context);
								shareShopDialog.setCanceledOnTouchOutside(false);
								shareShopDialog.show();
								App.getAppConfig().set("USER_WX_SHARE_SHOP",true);
								shareShopDialog.setOnClickListener(new ShareShopDialog.OnClickListener() {
									@Override
									public void onClick(int index) {
										// Index 0 closes the dialog. Index 1 opens the H5 shop
										// home page and then closes it. Any other index is ignored
										// and leaves the dialog open.
										switch (index) {
											case 0:
												shareShopDialog.dismiss();
												break;
											case 1:
												String shopUrl = EnvConfig.getH5() + "/v2/shop/home?to=shop";
												RouterUtilKt.startUri(context, shopUrl);
												shareShopDialog.dismiss();
												break;
										}
									}
								});
							}
						}
					}

					// A failed request is ignored and the flag stays false, so the next resume
					// sends the request again.
					@Override
					public void onApiFailed(String errorMessage, int code) {
					}
				});
	}
}
