/*
 * Hosts a Doric panel that renders a script bundle named by the fragment argument "name". initData
 * renders a cached script at once and refreshes the cache in the background. With no cached
 * script, it fetches one and renders it when it arrives, and a failed fetch offers a retry dialog.
 * Each fetch sends a platform value built from the bundle name and its cached hash, and saves the
 * response through ReceiveManager.
 */
package com.prirofen.akapp.activity.doric;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.doriccache.cache.CacheManager;
import com.prirofen.doriccache.receive.ReceiveManager;

import java.util.Map;

import cn.magicwindow.common.http.mwhttp.HttpResponseHandler;
import pub.doric.DoricContext;
import pub.doric.DoricPanel;
import pub.doric.navbar.BaseDoricNavBar;
import pub.doric.utils.DoricLog;
import pub.doric.utils.DoricUtils;

public class DoricDynamicFragment extends BaseFragment {
    private DoricPanel doricPanel;
    private BaseDoricNavBar navBar;
    String bundleName;

    /**
     * Stores the bundle name in the fragment arguments, which initData reads and which are kept
     * when the fragment is recreated.
     */
    public static DoricDynamicFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        DoricDynamicFragment fragment = new DoricDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        doricPanel = view.findViewById(R.id.doric_panel);
        navBar = view.findViewById(R.id.doric_nav_bar);

    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        // Without arguments nothing is fetched and the panel stays empty.
        if (args == null) {
            DoricLog.e("DoricPanelFragment argument is null");
            return;
        }
        bundleName = args.getString("name");
        Map cachedScripts = ReceiveManager.getInstance()
                .getScriptMap(bundleName);
        // The script map is keyed by bundle name; a missing or empty entry counts as not cached.
        String script = (String) cachedScripts.get(bundleName);
        if (!TextUtils.isEmpty(script)) {
            // The cached script is shown right away, and the fetch runs with shouldRender false,
            // so its response only updates the stored script.
            renderScript(script);
            fetchDoricScript(false);
        } else {
            fetchDoricScript(true);
        }
    }

    private void fetchDoricScript(boolean shouldRender) {
        // The cached hash and bundle name together produce the platform value that the request
        // sends.
        String hashcode = CacheManager.getInstance().getCachedHashcode(bundleName);
        String platform = ReceiveManager.getInstance()
                .getPlatform(bundleName, hashcode);
        UsersApiManager.getDoricScript(mContext, platform, new HttpResponseHandler() {

            @Override
            public void onSuccess(int i, byte[] bytes) {
                String response = new String(bytes);
                //缓存哪里去,是这里,知道了
                ReceiveManager.getInstance().saveScript(bundleName,platform, response);
                // Background refreshes stop after saving, which keeps the cached script already on
                // screen.
                if (!shouldRender) return;
                renderScript(response);

            }

            @Override
            public void onFailure() {
                //加个判断,如果有缓存,就不要ui提示了吧
                if (!shouldRender) return;
                // Posting to the main looper puts the dialog on the UI thread, whatever thread
                // runs this callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.doric_fetching_error))
                    .setMessage(getString(R.string.doric_fetching_error_retry))
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retry repeats the fetch with the same shouldRender, so a success renders
                        // the script and another failure shows this dialog again.
                        fetchDoricScript(shouldRender);
                    }
                    })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                    })
                    .show();
                    }
                });
            }

            @Override
            public void onFinish() {

            }
        });
    }

    final void renderScript(String script){
        // Loads the script with bundleName plus ".js" as its source name.
        doricPanel.config(script, bundleName + ".js");
        DoricContext doricContext = doricPanel.getDoricContext();

        // The context is sized from the panel's measured pixels, converted to dp, only once both
        // are non-zero; an unmeasured panel skips this init.
        if (doricPanel.getMeasuredWidth() != 0 && doricPanel.getMeasuredHeight() != 0) {
            doricContext.init(
                    DoricUtils.px2dp(doricPanel.getMeasuredWidth()),
                    DoricUtils.px2dp(doricPanel.getMeasuredHeight())
            );
        }

        // The nav bar is attached whether or not the init above ran.
        doricContext.setDoricNavBar(navBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doric_dynamic;
    }

}
