/*
 * Event object carrying a flag telling listeners whether to show a dialog.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event

import androidx.annotation.Keep

@Keep
class LiveShareCouponEntranceRefreshEvent(var showDialog: Boolean = false)
