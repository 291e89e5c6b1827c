/*
 * Sends every URI request it receives to the WeChat SDK, which opens the release build of a mini
 * program. The page path carries the current member's user id as a query parameter.
 */
package com.prirofen.akapp.wxapi;

import com.prirofen.lib.router.core.UriCallback;
import com.prirofen.lib.router.core.UriHandler;
import com.prirofen.lib.router.core.UriRequest;
import com.welrerio.common.App;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CangCloudUrlHandler extends UriHandler {
    @Override
    protected void handle(UriRequest request, UriCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(request.getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";  //原始id
        // The user id is joined in as it is, without URL encoding.
        req.path = "pageTab/examplemall_front_page/index?memeberUserId=" + App.getAppConfig().getUserId();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版  MINIPROGRAM_TYPE_PREVIEW
        api.sendReq(req);
    }

    @Override
    protected boolean shouldHandle(UriRequest request) {
        // Accepts every request, so any URI routed to this handler launches the mini program.
        return true;
    }
}
