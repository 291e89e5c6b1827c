/*
 * Router-service contract for log reporting. Its default getModuleName returns the fixed name
 * "LOG_REPORT", and its default init does nothing beyond Exist.started(). scheduleUpload and
 * reportLog are left for implementers to provide.
 */
package com.prirofen.protocal.logreport;

import android.content.Context;

import com.github.galnobex.router_service.IRouterService;

import java.util.concurrent.TimeUnit;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public interface ILogReportRouterServiceJava extends IRouterService {

    @Override
    default String getModuleName() {
        if (0 != 0) {
            NullGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Implementations inherit this fixed name unless they override the method.
        return "LOG_REPORT";
    }

    @Override
    default void init(Context context) {
        Exist.started();
    }

    void scheduleUpload(Context context, boolean forceUpload, TimeUnit unit, long period);

    void reportLog(String action);
}
