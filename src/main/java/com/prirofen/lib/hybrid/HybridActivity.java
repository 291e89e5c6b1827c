/*
 * Screen behind the "/web" route that shows a web page in a fragment. onCreate binds intent extras
 * into the @Extra fields, finishes when url is empty, and otherwise builds the fragment from the
 * whole extras bundle and places it in the container. onNewIntent rebinds and swaps in a new
 * fragment. Activity results are relayed to the current fragment.
 */
package com.prirofen.lib.hybrid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;
import cn.altavik.android.rudolph.router.FragmentRouter;

import com.bridalix.arch.utils.LoggerUtil;

@Route("/web")
public class HybridActivity extends AppCompatActivity {
    /**
     * Last fragment placed by openWebFragment; null until then, and replaced on every later call.
     */
    protected Fragment fragment;

    /** loadUrl */
    @Extra
    String url;
    @Extra
    String title;
    /**
     * Compared only against 1, which makes onKeyDown keep the back key from its default handling.
     */
    @Extra
    int type;

    @Extra
    String navHidden;
    @Extra
    String navBarColor;
    @Extra
    String navTitleStyle;
    @Extra
    String shareHidden;
    @Extra
    String shareSheet;

    protected void openWebFragment(Bundle arguments) {
        LoggerUtil.info("HybridActivity", "openWebFragment");
        if(null != arguments) {
            fragment = ((FragmentRouter.Builder) AKCWebFragmentRouter
                    .newBuilder().putExtra(arguments)).build().execute();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            // Allowed after the state is saved, where a plain commit would throw; the swap is then
            // not kept in saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerUtil.info("HybridActivity", "onCreate");
        Rudolph.bind(this);



        setContentView(R.layout.akc_hybrid_activity_akweb);
        if (TextUtils.isEmpty(url)) {
            LoggerUtil.error("HybridActivity", "onCreate, url is null!");
            finish();
        } else {
            openWebFragment(getIntent().getExtras());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && type == 1) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so getIntent below returns the new extras; fields whose keys
        // are absent there keep their old values, and no empty-url check is made here.
        setIntent(intent);
        LoggerUtil.info("HybridActivity", "onNewIntent");
        Rudolph.bind(this);
        openWebFragment(getIntent().getExtras());
    }
}
