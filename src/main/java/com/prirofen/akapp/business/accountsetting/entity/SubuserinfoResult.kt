/*
 * Holds one user id together with the sub-user records listed for it.
 */
package com.prirofen.akapp.business.accountsetting.entity

import androidx.annotation.Keep
import com.welrerio.common.entity.SubUserInfo

@Keep
data class SubuserinfoResult(
        val subuserinfos: List<SubUserInfo>,
        val userid: String
)
