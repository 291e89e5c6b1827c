package com.lorranor.foundation.router;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirofen.lib.router.common.DefaultUriRequest;
import com.prirofen.lib.router.core.OnCompleteListener;
import com.prirofen.lib.router.core.UriRequest;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.util.L;
import com.lorranor.foundation.util.Panther;

/**
 * 导航到Activity的Builder
 */
public class BaseNavigation {

    /**
     * with
     *
     * @param context context
     * @param path    path
     */
    public static NavigationBuilder with(Context context, String path) {
        return new NavigationBuilder(context, path);
    }

    /**
     * Every setter returns this same instance, so options can be chained before the single nav()
     * call.
     */
    public final static class NavigationBuilder {

        /**
         * The object extra and its key are delivered together in nav(), and only when the key is
         * non-empty and the object is non-null.
         */
        private Object objExtra;
        private String objExtraKey;
        /**
         * 跳转目标界面
         */
        private String path;

        /**
         * ActivityRequestCode
         */
        private int requestCode = -1;

        /**
         * 额外数据
         */
        private Bundle bundle = null;

        /**
         * activity上下文
         */
        private Context context;

        /**
         * IntentFlags
         */
        private int flags;

        /**
         * 页面切换动画
         */
        private int animIn;
        private int animOut;
        /**
         * 导航后是否finish上一个页面
         */
        private boolean finishAfter;

        /**
         * Defaults are no extras, the default open enter and exit animations, flags of -1 so no
         * intent flags are set, and no finishing of the caller.
         */
        private NavigationBuilder(Context context, String path) {
            this.bundle = null;
            this.animIn = R.anim.anim_activity_default_open_enter;
            this.animOut = R.anim.anim_activity_default_open_exit;
            this.flags = -1;
            this.finishAfter = false;
            this.context = context;
            this.path = path;
        }

        /**
         * setRequestCode
         *
         * @param requestCode requestCode
         */
        public NavigationBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * 设置额外数据 addBundle
         *
         * @param bundle addBundle
         */
        public NavigationBuilder bundle(Bundle bundle) {
            // Null or empty bundles are ignored. The first non-empty bundle is kept as the same
            // object, and later ones are copied into it with putAll, so a later key overwrites an
            // earlier one and the first caller's Bundle receives it too.
            if (bundle != null && !bundle.isEmpty()) {
                if (this.bundle == null) {
                    this.bundle = bundle;
                } else {
                    this.bundle.putAll(bundle);
                }
            }

            return this;
        }

        public NavigationBuilder objExtra(String key, Object object) {
            // Only one object extra is held; a second call replaces both the key and the object.
            this.objExtraKey = key;
            this.objExtra = object;
            return this;
        }

        /**
         * 导航到指定页面
         */
        public void nav() {
            try {
                // With no context, nothing is delivered or started.
                if (context == null) {
                    return;
                }

                if (!TextUtils.isEmpty(objExtraKey) && objExtra != null) {
                    Panther.deliver(objExtraKey, objExtra);
                    // Clearing both after delivery means a second nav() on this builder does not
                    // deliver the same object again.
                    objExtra = null;
                    objExtraKey = null;
                }

                DefaultUriRequest uriRequest = new DefaultUriRequest(context, "example://app.example" + path)
                        .putExtras(bundle != null ? bundle : Bundle.EMPTY)
                        .activityRequestCode(requestCode)
                        .from(2)
                        .overridePendingTransition(animIn, animOut)
                        .onComplete(new OnCompleteListener() {
                            @Override
                            public void onSuccess(@NonNull UriRequest request) {
                                if (finishAfter && context instanceof BaseActivity) {
                                    // The finish is posted 100 ms later on the activity's main
                                    // handler instead of running inside the completion callback.
                                    try {
                                        ((BaseActivity<?>) context).getMainHandler().postDelayed(() -> {
                                            if (context instanceof BaseActivity) {
                                                ((BaseActivity<?>) context).finish();
                                                // Once the context is null, any later nav() on this
                                                // builder returns at its null check.
                                                context = null;
                                            }
                                        }, 100);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(@NonNull UriRequest request, int resultCode) {
                                L.e("UriRequest error, request = " + request.toFullString() + " resultCode = " + resultCode);
                            }
                        });

                // Flags stay at -1 unless changed, so they are applied only when positive.
                if (this.flags > 0) {
                    uriRequest.setIntentFlags(flags);
                }

                uriRequest.start();
            } catch (Exception e) {
                // Any failure while building or starting the request is printed and swallowed, so
                // nav() reports nothing back to the caller.
                e.printStackTrace();
            }
        }
    }
}
