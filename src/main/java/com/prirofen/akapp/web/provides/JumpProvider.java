/*
 * Reads index and subIndex from the params, opens the home screen through
 * HomeRouter.startHomeByApi with empty strings for its six remaining arguments, and reports
 * success right after that call.
 */
package com.prirofen.akapp.web.provides;

import com.prirofen.akapp.router.HomeRouter;
import com.google.gson.JsonObject;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.utils.GsonUtilsKt;

public class JumpProvider extends AbsProvider {

    /**
     * 跳转首页
     * @param jsonObject
     * @param callback
     */
    public void jumpToHomePage(JsonObject jsonObject, JSCallback callback) {
        int index = GsonUtilsKt.optInt(jsonObject, "index");
        int subIndex = GsonUtilsKt.optInt(jsonObject, "subIndex");
        HomeRouter.startHomeByApi(getContext(),index,subIndex,"","","","","","");
        callback.onSucceed();
    }
}
