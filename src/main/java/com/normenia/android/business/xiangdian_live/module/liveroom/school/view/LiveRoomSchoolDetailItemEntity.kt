/*
 * Row model for the detail list: type 0 carries text, and type 1 carries an image url.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.school.view

import androidx.annotation.Keep

@Keep
class LiveRoomSchoolDetailItemEntity(val type: Int, val content: String?)
