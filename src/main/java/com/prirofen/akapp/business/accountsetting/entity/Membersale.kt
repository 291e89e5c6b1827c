package com.prirofen.akapp.business.accountsetting.entity

import androidx.annotation.Keep

/**
 * 账户及其折影的信息
 */
@Keep
data class Membersale(

        /**
         * 账户+影子的销售额
         */
        val accountAndShadowSum: String,
        /**
         * 账户销售额
         */
        val accountSale: String,
        /**
         * 影子销售额
         */
        val shadowSales: String

)
