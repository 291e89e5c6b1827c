/*
 * Shows a toolbar with an up arrow and the title 关注, and fills the activity_follow layout's
 * content area with a FollowFragment.
 */
package com.prirofen.akapp.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.FollowFragment;
import com.prirofen.lib.hybrid.R;

public class FollowActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    private FollowFragment followFragment;
    @Override
    public void initView() {
        // Clears the toolbar's own title so only the tv_title text shows.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        (mTitleText = (TextView) findViewById(R.id.tv_title)).setText("关注");
        followFragment = new FollowFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.prirofen.akapp.R.id.realtabcontent, followFragment, "");
        // commitAllowingStateLoss lets the transaction go through even after state was saved, at
        // the cost of losing it if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return com.prirofen.akapp.R.layout.activity_follow;
    }

}
