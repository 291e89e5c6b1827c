package com.prirofen.akapp.business.mine.entity

import androidx.annotation.Keep
import com.welrerio.common.entity.UserAccount

/**
 * The answer of the account query: the user's account, null when the server sends none.
 */
@Keep
data class AccountInfoResult(
    val account: UserAccount?,
)
