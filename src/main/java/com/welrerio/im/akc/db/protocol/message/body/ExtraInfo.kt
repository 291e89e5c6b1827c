/*
 * Wraps one nullable transferType integer as a serializable extra-info holder.
 */
package com.welrerio.im.akc.db.protocol.message.body

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ExtraInfo : Serializable {
    var transferType: Int? = null
}
