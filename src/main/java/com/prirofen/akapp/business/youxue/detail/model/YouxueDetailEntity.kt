/*
 * Holds one 优学 detail record that is filled from data fields. Underscore-prefixed helpers derive
 * display values from it: status checks, counts that treat null lists as zero, a formatted start
 * day and time, and an address text.
 */
package com.prirofen.akapp.business.youxue.detail.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity
import com.bridalix.android.library.kit.util.akc.DateUtils
import java.text.SimpleDateFormat

/**
 * 优学详情实体类
 */
@Keep
class YouxueDetailEntity {
    var studytourId: String? = ""
    var studytourTitle: String? = ""
    var studytourLogo: String? = ""
    var studytourDesc: String? = ""

    // 状态: 2 预告, 3 进行中, 4 回顾
    var status = 3

    var attachmentList: ArrayList<YXMaterialAttachmentEntity>? = null  //预告封面

    // 省
    var province: String? = ""

    // 市
    var city: String? = ""

    var startTime: Long = 0L
    var endTime: Long = 0L
    var pushTime: Long = 0L

    var liveFlag = false
    var talentFlag: Boolean = false

    var activityList: ArrayList<YXActivityEntity>? = null

    var memberList: ArrayList<YouxueTalentEntity>? = null

    var material: ArrayList<YouxueDetailImageLiveEntity>? = null  //回顾图片Or视频

    var liveNum = 0 // 直播回顾的个数
    var live: YouxueLiveEntity? = null // 直播的视频地址等

    var _subscribed = false

    fun _isNoTalents(): Boolean {
        return memberList.isNullOrEmpty()
    }

    fun _formatStartDay(): String? {
        // The pattern has no year, and format reads startTime as epoch milliseconds in the default
        // time zone, so a start on 5 March shows as "03-05".
        val format = SimpleDateFormat("MM-dd")
        return format.format(startTime)
    }

    fun _formatStartTime(): String? {
        return DateUtils.formatTime(startTime)
    }

    /**
     * A status other than 2, 3 or 4 makes all three status checks false.
     */
    fun _isIng(): Boolean {
        return status == 3
    }

    fun _isTrailer(): Boolean {
        return status == 2
    }

    fun _isReview(): Boolean {
        return status == 4
    }

    fun _brandsNum(): Int {
        return activityList?.size ?: 0
    }

    fun _talentsNum(): Int {
        return memberList?.size ?: 0
    }

    // 回顾图片/直播视频集合的个数
    fun _livesNum(): Int {
        // Material takes priority over the live video. Three material items give 3 even when live
        // is set, and with no material a non-null live counts as 1.
        return if (!material.isNullOrEmpty()) {
            material?.size ?: 0

        } else if (live != null) {
            // 如果这里是直播视频的话，只要存在，那么就是1
            1

        } else {
            0
        }
    }

    // 物料的个数
    fun _materialNum(): Int {
        return material?.size ?: 0
    }

    fun _getAddressDesc(): String? {
        // Equal names such as "上海" and "上海" give "上海" once, while "浙江" and "杭州" are joined into
        // "浙江杭州".
        return if (TextUtils.equals(province, city))
            city
        else
            (province ?: "") + city
    }

}
