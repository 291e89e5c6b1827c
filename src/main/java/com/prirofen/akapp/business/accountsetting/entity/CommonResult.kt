/*
 * Keep-annotated result type with no fields, so it carries no data.
 */
package com.prirofen.akapp.business.accountsetting.entity

import androidx.annotation.Keep

@Keep
class CommonResult
