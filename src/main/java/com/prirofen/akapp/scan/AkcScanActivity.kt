/*
 * Exposes the scan kit's ScanKitActivity as a routable page that declares two optional integer
 * router extras, scanFormatValue and scanViewValue.
 */
package com.prirofen.akapp.scan

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.huawei.hms.hmsscankit.ScanKitActivity

/**
 * 华为内置的扫码页面。
 */
@Export
@Route
class AkcScanActivity : ScanKitActivity() {

    @Extra
    var scanFormatValue: Int? = null

    @Extra
    var scanViewValue: Int? = null
}
