/*
 * Each builder() call returns a fresh ActivityRouter builder fixed to the
 * "/sczbar/captureactivity" route.
 */
package cn.torvirex.sczbar;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class CaptureActivityRouter {
    public static Builder builder(){
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/sczbar/captureactivity");
        }
    }
}
