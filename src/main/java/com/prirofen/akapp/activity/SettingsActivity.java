/*
 * Routes the settings screen's taps. onClick compares the clicked view's id with each row id in
 * turn and starts the matching screen, web page, dialog or action; any other id is ignored.
 * Clearing the cache is the only work done in this class itself. The up arrow, enabled in
 * initView, closes the page through onOptionsItemSelected.
 */
package com.prirofen.akapp.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppExit;
import com.prirofen.akapp.PrivacySettingActivity;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.di.EmptyActivity;
import com.prirofen.akapp.forwardfunctions.ProductForwardSetActivityRouter;
import com.prirofen.akapp.upgrade.AKCUpgradeManager;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.utils.ToastUtils;
import com.bumptech.glide.Glide;

/**
 * Settings: account cancellation, privacy, cache, upgrade, about, the agreements, forwarding
 * settings, the private number and logout. Every row calls onClick, which tells them apart by id.
 */
@Route("/setting")
@Page(name = "设置")
public class SettingsActivity extends BaseActivity {
    Toolbar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        mToolBar.setTitle(R.string.settings_title);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.account_cancel) {
            LogoutActivityRouter.builder().buildStart(this);
        } else if (id == R.id.setting_option_privacy) {
            startActivity(new Intent(this, PrivacySettingActivity.class));
        } else if (id == R.id.setting_option_cache) {
            clearCache();
        } else if (id == R.id.setting_option_update) {
            // Asks the upgrade manager to check now; the boolean and null arguments are passed as
            // they are, and their meaning is defined there.
            AKCUpgradeManager.getInstance().checkUpgrade(this, true, false, null);
        } else if (id == R.id.setting_option_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.setting_option_term) {
            // The term row opens the registration agreement address from HttpConfig, under the
            // term title.
            RouterUtilKt.startWeb(this, HttpConfig.APP_REGISTER_URL, getString(R.string.settings_term));
        } else if (id == R.id.setting_privacy || id == R.id.setting_history_privacy) {
            RouterUtilKt.startWeb(this, PRIVACY_URL, getString(R.string.settings_privacy_policy));
        } else if (id == R.id.forward_set_layout) {
            ProductForwardSetActivityRouter.builder().buildStart(this);
        } else if (id == R.id.setting_privacy_number) {
            new TelSettingActivityRouter.Builder().buildStart(this);
        } else if (id == R.id.id_btn_spm_test) {
            startActivity(new Intent(this, EmptyActivity.class));
        } else if (id == R.id.exit_app_btn) {
            // Logging out goes through AppExit's dialog rather than closing straight away.
            AppExit.exitDialog(this);
        }
    }

    /** The privacy policy page the launcher's privacy dialog opens. */
    private static final String PRIVACY_URL = "https://h5.shop.example/p/jvvemdeck.html";

    /** Image caches: memory here, disk off the main thread as Glide requires. */
    private void clearCache() {
        Glide.get(this).clearMemory();
        // The background thread uses the application context, so it does not hold this activity.
        // The toast appears at once, before the disk cache has actually been cleared.
        new Thread(() -> Glide.get(getApplicationContext()).clearDiskCache()).start();
        ToastUtils.getInstance().showShort(R.string.settings_cache_cleared);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the page; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
