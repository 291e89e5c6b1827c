package com.prirofen.akapp.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;

/**
 * The cart's timed-out products ("超时商品"), written from its binding: the titled page alone, as
 * the tree holds no request for its list.
 */
public class CartRecycleActivity extends BaseActivity {
    TextView mTitleText;
    Toolbar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart_recycle;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText("超时商品");
    }

    @Override
    public void initData() {
    }
}
