package com.prirofen.akapp.activity.aftersale;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.config.EnvConfig;

/**
 * Applying for after-sale ("afterSale" from a chat, /toolAfterSale): the after-sale service pages
 * are web pages (see AfterSaleListActivity), so this opens the service application page and steps
 * aside.
 */
public class ApplyAfterSaleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterUtilKt.startWeb(this, EnvConfig.invoiceH5Url() + "aftersale/serviceapply");
        finish();
    }
}
