/*
 * Starts LiveShowSettingActivity: builder() returns an ActivityRouter builder fixed to the
 * "/live_show_setting" path that the activity's @Route declares.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveShowSettingActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/live_show_setting");
        }
    }
}
