/*
 * Shows the about page. getLayoutId names the layout whose toolbar and version text ButterKnife
 * binds to the two fields, initView makes the toolbar the action bar with an up arrow, and
 * initData fills the version line. The up arrow closes the page.
 */
package com.prirofen.akapp.activity;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppBuildInfo;
import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;

/**
 * About the app: the title bar and the installed version.
 */
@Route("/about")
public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        mToolBar.setTitle(R.string.about_title);
        setSupportActionBar(mToolBar);
        // getSupportActionBar is null until setSupportActionBar has run, so this order must stay.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        // VERSION_NAME is passed as the format argument of about_version.
        versionTv.setText(getString(R.string.about_version, AppBuildInfo.VERSION_NAME));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home; returning true marks it handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
