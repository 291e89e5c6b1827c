/*
 * Lists the feature keys that GrayService sends in its batch request. Each key string also names
 * its cached entry, e.g. GRAY_B_WECHAT_BIND.
 */
package com.prirofen.akapp.common.gray

enum class GrayType(val key: String) {
    B_MATERIAL_CREATE_V2("B-MATERIAL-CREATE-V2"),       //新品轮播图生成优化功能
    B_MATERIAL_CREATE_V3("B-MATERIAL-CREATE-V3"),       //素材模板优化功能
    B_MATERIAL_INCOME("B-MATERIAL-INCOME"),             //收入海报自定义选择

    B_WECHAT_BIND("B_WECHAT_BIND"),                     //微信绑定

    B_INDEX_VIDEO_BUY("B-INDEX-VIDEO-BUY"),             //首页新增买进视频数据

    B_MATERIAL_NEWS("B-MATERIAL-NEWS"),                 //视频快报
}
