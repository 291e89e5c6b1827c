/*
 * Activity that only supplies its layout to BaseActivity; its initData and initView hooks do
 * nothing.
 */
package com.prirofen.akapp.di;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;

public class EmptyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spm_test_view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

}
