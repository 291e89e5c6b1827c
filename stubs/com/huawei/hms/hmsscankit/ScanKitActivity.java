// Stand-in for Huawei Scan Kit (com.huawei.hms), a camera barcode scanner no registry serves: the scanning screen. With no
// camera behind it, it shows an empty viewfinder and scans nothing; leaving it cancels.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ScanKitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout viewfinder = new FrameLayout(this);
        viewfinder.setBackgroundColor(Color.BLACK);
        setContentView(viewfinder);
        setResult(RESULT_CANCELED);
    }
}
