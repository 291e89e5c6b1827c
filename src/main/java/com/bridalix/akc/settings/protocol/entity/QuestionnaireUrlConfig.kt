/*
 * Holds a single nullable string field, searchByImage, for questionnaire URL config.
 */
package com.bridalix.akc.settings.protocol.entity

import androidx.annotation.Keep

@Keep
data class QuestionnaireUrlConfig(
    val searchByImage: String?,
)
