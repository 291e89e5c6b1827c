/*
 * A single shared instance that asks the server for the shop-guide check and keeps the latest
 * ShopCheck result. When WeChat checking is requested and the result has bindWechat equal to 0, it
 * creates a WXAuthUtils and shows that helper's authorization prompt. It keeps the helper so
 * cancelWxAuth can release it later. Request failures are only logged.
 */
package com.prirofen.akapp;

import android.os.Handler;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.brand.model.BrandModel;
import com.prirofen.akapp.entity.ShopCheck;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShopCheckUtils {

    /**
     * Null until the first unbound-WeChat result; each such result replaces it with a new helper.
     */
    private WXAuthUtils wxAuthUtils;
    private ShopCheck shopCheck;

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final ShopCheckUtils instance = new ShopCheckUtils();

    public static ShopCheckUtils getInstance() {
        return instance;
    }

    private ShopCheckUtils() {
    }

    public WXAuthUtils getWxAuthUtils() {
        return wxAuthUtils;
    }

    public void checkShopGuide(final BaseActivity activity, final boolean isCheckWeChat) {
        // The request passes through MXNetTransformer, and its result goes to an observer built
        // with the activity.
        BrandModel.Companion.getInstance().getShopGuideCheck()
                .compose(new MXNetTransformer<>())
                .subscribe(new AKCNetObserver<ShopCheck>(activity) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        AKLog.d("ShopCheckUtils", "getShopGuideCheck, error! code=" + e.getCode()
                                + ", message=" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(@Nullable ShopCheck shopCheck) {
                        try {
                            // The result is stored before isCheckWeChat is tested, so it is kept
                            // even when no WeChat check was asked for.
                            ShopCheckUtils.this.shopCheck = shopCheck;
                            if (!isCheckWeChat) return;
                            // Only a bindWechat of 0 starts the prompt. A null result throws here
                            // and ends in the catch below, which prints it.
                            if (shopCheck.bindWechat == 0) {
                                wxAuthUtils = new WXAuthUtils();
                                wxAuthUtils.showAuthTips(activity);
                                wxAuthUtils.setCallBack(new WXAuthUtils.WXAuthCallBack() {
                                    @Override
                                    public void onAuthSuccess() {

                                    }

                                    @Override
                                    public void onAuthFailed(final String msg) {

                                        // Releasing unregisters the WeChat API, cancels requests
                                        // tagged with the helper and unsubscribes it from
                                        // EventBus. The message is then shown 200 ms later through
                                        // a Handler on the calling thread's Looper.
                                        wxAuthUtils.release();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.getInstance().showShort(msg);
                                            }
                                        }, 200);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Releases the most recent helper, if there is one; any exception is printed rather than
     * thrown.
     */
    public void cancelWxAuth() {
        try {
            if (null != wxAuthUtils) {
                wxAuthUtils.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
