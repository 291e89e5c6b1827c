package com.prirofen.akapp.activity.discover;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.pelvalor.android.weight.view.MyGridView;

/**
 * The older discover tab's picture post: a title, a text, its count, a grid of pictures and the
 * address row. Opened by that tab's publish dialog, with no extras.
 */
public class SendImgTextActivity extends BaseActivity {

    Toolbar mToolBar;
    MyGridView pic_gd;
    EditText send_text_et;
    EditText title_et;
    TextView textCount;
    LinearLayout choose_address_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_img_text;
    }

    @Override
    public void initView() {
        mToolBar.setTitle(R.string.choose_send_image);
        setSupportActionBar(mToolBar);
    }
}
