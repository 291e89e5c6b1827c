/*
 * Shows a titled screen that hosts a HotMaterailFragment, which initView creates and places in
 * R.id.realtabcontent. initData then hands the fragment the LiveInfo from the
 * "BUNDLE_KEY_LIVE_INFO" extra.
 */
package com.prirofen.akapp.live;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.HotMaterailFragment;

public class HotMaterialActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    HotMaterailFragment hotMaterialFragment;

    @Override
    public void initData() {
        LiveInfo liveInfo = (LiveInfo) getIntent().getSerializableExtra("BUNDLE_KEY_LIVE_INFO");
        // The extra reaches the fragment only if initView has already created it; if it has not,
        // or there is no extra, nothing is passed.
        if (liveInfo != null && hotMaterialFragment != null) {
            hotMaterialFragment.setLiveInfo(liveInfo);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_material;
    }


    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = findViewById(R.id.tv_title);
        mTitleText.setText(getResources().getString(R.string.hot_push_material));

        hotMaterialFragment = new HotMaterailFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, and the tag is the empty string;
        // commit applies the change asynchronously.
        ft.replace(R.id.realtabcontent, hotMaterialFragment, "");
        ft.commit();
    }

}
