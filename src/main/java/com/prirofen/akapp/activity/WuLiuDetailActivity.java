/*
 * Shows shipment tracking for one or more tracking numbers in the inherited web view. initData
 * reads a comma-separated list from the intent. A single entry loads directly, while several load
 * the first entry and open a chooser dialog, which the right toolbar button can reopen.
 */
package com.prirofen.akapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.HttpConfig;
import com.bridalix.arch.utils.StringUtils;

/**
 * 物流详情页面
 */
public class WuLiuDetailActivity extends WebViewActivity {

    private String wuLiuNumbers;

    @Override
    public void initView() {
        super.initView();
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        mTitleText.setText(intent.getStringExtra("title"));
        wuLiuNumbers = intent.getStringExtra("wuliu");
        // For example "A,B" splits into two entries and goes to the picker. "A" or an empty string
        // gives one entry and loads directly, and loadWuLiuDetail then ignores an empty entry.
        String[] wuliuArray = wuLiuNumbers.split(",");
        if(wuliuArray.length > 1) {
            showWuLiuPicker();
        }else{
            loadWuLiuDetail(wuLiuNumbers);
        }
    }


    /**
     * Appends the number to the tracking URL and loads it in the web view; empty input leaves the
     * current page as it is.
     */
    private void loadWuLiuDetail(String wuLiuNo){
        if(StringUtils.isEmpty(wuLiuNo)){
            return  ;
        }
        webView.loadUrl(HttpConfig.WULIU_URL + wuLiuNo);
    }

    private void showWuLiuPicker() {
        String[] wuliuArray = wuLiuNumbers.split(",");
        if(wuliuArray.length > 0) {

            //加载第一个物流信息展示
            loadWuLiuDetail(wuliuArray[0]);

            // The right button is shown and wired only here, so it appears only for multi-number
            // lists; its clicks reach onClick below.
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(this);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("选择快递单号");
            builder.setItems(wuliuArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped row's index, in the same order as wuliuArray.
                    String wuliuNo = wuliuArray[which];
                    loadWuLiuDetail(wuliuNo);
                }
            });
            builder.show();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_right){
            showWuLiuPicker();
        }
    }
}
