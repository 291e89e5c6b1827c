package com.prirofen.akapp.activity.discover;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;

/**
 * The older discover tab's video post: a title, a text and its count, and the video frame with its
 * cover, duration, choose and delete buttons. Opened by that tab's publish dialog, with no extras.
 */
public class SendVideoActivity extends BaseActivity {

    Toolbar mToolBar;
    EditText title_et;
    EditText send_text_et;
    TextView textCount;
    FrameLayout video_layout;
    ImageView image;
    TextView durationTv;
    ImageView choose_video_iv;
    ImageView delete_iv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_video;
    }

    @Override
    public void initView() {
        mToolBar.setTitle(R.string.small_video);
        setSupportActionBar(mToolBar);
    }
}
