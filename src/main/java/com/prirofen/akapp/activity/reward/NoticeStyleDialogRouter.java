/*
 * Builder for an ActivityRouter request with a fixed path; only this package can construct it.
 */
package com.prirofen.akapp.activity.reward;

import cn.altavik.android.rudolph.router.ActivityRouter;

/**
 * NoticeStyleDialog路由
 */
public class NoticeStyleDialogRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/message/pushmessage");
        }
    }
}
