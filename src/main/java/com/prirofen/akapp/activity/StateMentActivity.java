/*
 * Shows a link passed in the intent and offers three actions on it through onClick. Tapping the
 * text copies the link to the clipboard, preview hands it to whichever app handles ACTION_VIEW for
 * it, and share sends it as plain text through a chooser. The url is read once in initData and
 * kept in a field for the handlers.
 */
package com.prirofen.akapp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.bridalix.arch.utils.ToastUtils;

/**
 * 对账单: the statement file found under the extra "url"; the statement opens in a viewer, is
 * shared as its link, or its link is copied.
 */
public class StateMentActivity extends BaseActivity {
    Toolbar mToolBar;
    TextView content_tv;
    ProgressBar progressbar;

    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_state_ment;
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mTitleText.setText(R.string.statement_title);
        // The progress bar is hidden from the start, and this class never shows it again.
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        // The raw link is shown as the page text, and this text view is also the one tapped to
        // copy it.
        content_tv.setText(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_tv:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip label is "url", and the copied text is the same string the page shows.
                clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
                ToastUtils.getInstance().showShort(R.string.statement_copied);
                break;
            case R.id.setting_option_preview:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            case R.id.setting_option_share:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
                // The chooser asks for the target app on every share and is titled with the share
                // string.
                startActivity(Intent.createChooser(share, getString(R.string.statement_share)));
                break;
        }
    }
}
