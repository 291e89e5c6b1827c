/*
 * Shows the screen registered under the route path /forwardlist. It sets up a white toolbar with
 * an up arrow and a fixed title, and fills the layout's frame with one
 * NewPersonMustForwardFragment.
 */
package com.prirofen.akapp.activity;

import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.fragment.NewPersonMustForwardFragment;

@Route("/forwardlist")
public class NewPersonMustForwardActivity  extends BaseActivity {
    /**
     * Assigned by NewPersonMustForwardActivity_ViewBinding and cleared again by its unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @Override
    public void initData() {
        // Each call adds a new fragment instance to frame_layout, without a tag.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_layout, new NewPersonMustForwardFragment());
        ft.commit();
    }

    @Override
    public void initView() {
        // The empty toolbar title leaves the tv_title view as the only place the title text
        // appears.
        mToolBar.setTitle("");
        mToolBar.setBackgroundColor(Color.WHITE);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // titleView is an inherited field; the cast assumes tv_title is a TextView in this layout.
        titleView = (TextView) findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleView.setText("新人必转");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_person_must_forward;
    }
}
