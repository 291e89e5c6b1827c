package com.prirofen.akapp.activity;

import android.content.Intent;

import cn.torvirex.sczbar.CaptureActivity;

/** Scans a product's barcode for the after-sale search: the code goes back under "result" with 101. */
public class ScanSearchActivity extends CaptureActivity {

    @Override
    public void handleDecode(String result) {
        setResult(101, new Intent().putExtra("result", result));
        finish();
    }
}
