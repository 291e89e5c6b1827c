// Stand-in for huawei-verifier (com.llew.huawei.verifier), which no registry serves: it would lift
// a limit that only Huawei's own framework puts on registered receivers by patching that
// framework; there is no Huawei framework here, so there is nothing to patch.
package com.llew.huawei.verifier;

import android.app.Application;

public final class LoadedApkHuaWei {
    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Application application) {
    }
}
