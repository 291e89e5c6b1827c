package com.prirofen.akapp.business.mine.entity

import androidx.annotation.Keep
import com.prirofen.akapp.api.entity.LiveInfo

/**
 * @Description 直播列表信息
 */
@Keep
data class LiveInfoResult(val list: List<LiveInfo>)
