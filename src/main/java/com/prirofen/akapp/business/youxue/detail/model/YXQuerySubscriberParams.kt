/*
 * Parsed querySubscribe arguments: the ids whose subscription flags get looked up.
 */
package com.prirofen.akapp.business.youxue.detail.model

import androidx.annotation.Keep

/**
 * QuerySubscribe 接口的传参
 */
@Keep
class YXQuerySubscriberParams {
    var ids: ArrayList<String>? = null
}
