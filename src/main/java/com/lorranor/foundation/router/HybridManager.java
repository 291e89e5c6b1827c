/*
 * Opens web pages. Each method checks the URL, packs it into a Bundle under "url", and starts one
 * of two H5 activity routers with it.
 */
package com.lorranor.foundation.router;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorranor.foundation.R;
import com.lorranor.foundation.hybrid.view.H5FullScreenTransparentActivityRouter;
import com.lorranor.foundation.hybrid.view.Html5ActivityRouter;
import com.lorranor.foundation.util.L;

/**
 * H5的Activity跳转方式，提供给外部使用
 */
public class HybridManager {

    /**
     * 加载网页
     * @param context context
     * @param url url
     */
    public static void loadUrl(Context context, String url) {
        // Delegates with a null title, which leaves the "title" key out of the extras.
        loadUrl(context, url, null);
    }

    /**
     * 加载网页
     * @param context context
     * @param url url
     * @param title title
     */
    public static void loadUrl(Context context, String url, String title) {
        L.d("HybridManager url -> " + url);
        // An empty or null URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle intent = new Bundle();
        intent.putString("url", url);
        if(!TextUtils.isEmpty(title)) {
            intent.putString("title", title);
        }

        Html5ActivityRouter.builder()
                .putExtra(intent)
                .buildStart(context);

    }

    /**
     * 提供一个透明页面打开指定 URL 网页的方法
     *
     * @param context context
     * @param url 自定义链接
     */
    public static void loadUrlInTransparentPage(Context context, String url, boolean needErrorPage) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        L.d("HybridManager url -> " + url);

        // The extras carry the URL and the need_error_page flag, but no title.
        Bundle intent = new Bundle();
        intent.putString("url", url);

        /*
         * 是否需要错误页
         */
        intent.putBoolean("need_error_page", needErrorPage);

        // Starts the transparent full-screen page with a fade-in enter animation and 0 for the
        // exit animation.
        H5FullScreenTransparentActivityRouter.builder()
                .transition(R.anim.anim_activity_fade_in, 0)
                .putExtra(intent)
                .buildStart(context);
    }

}
