/*
 * Serializable wrapper holding a nullable list of achievement records, null by default.
 */
package com.prirofen.akapp.api.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AchievementList : Serializable {
    var list: List<AchievementInfo>? = null


}
