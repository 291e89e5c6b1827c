/*
 * Keep-annotated result pairing a list of associated member records with a Membersale value.
 */
package com.prirofen.akapp.business.accountsetting.entity

import androidx.annotation.Keep
import com.prirofen.akapp.api.entity.AssociatedMemberInfo

@Keep
data class AccountShadowResult(
    val memberinfoList: List<AssociatedMemberInfo>,
    val membersale: Membersale
)
