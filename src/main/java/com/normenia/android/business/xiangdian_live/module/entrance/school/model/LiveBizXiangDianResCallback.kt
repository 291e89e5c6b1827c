/*
 * Generic callback that reports a success flag plus up to four nullable results in one call.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.model

interface LiveBizXiangDianResCallback<Data1, Data2, Data3, Data4> {

    fun onResult(
        success: Boolean,
        data1: Data1?,
        data2: Data2?,
        data3: Data3?,
        data4: Data4?
    )
}
