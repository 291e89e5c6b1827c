package com.bridalix.akc.biz.account.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.akc.biz.account.protocol.IAccountService;

/**
 * Routes to the IAccountService service once and keeps it. If the route yields none, this returns null and
 * routes again on the next call.
 */
public class AccountServiceRouter {
    private static volatile IAccountService instance;

    public static IAccountService get() {
        if (instance == null) {
            synchronized (AccountServiceRouter.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/akc/service/account").execute();
                    if (object instanceof IAccountService) {
                        instance = (IAccountService) object;
                    }
                }
            }
        }
        return instance;
    }
}
