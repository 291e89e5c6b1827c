/*
 * Groups three nullable front-setting sections. As a plain class, it gets no generated equals or
 * copy.
 */
package com.bridalix.akc.settings.protocol.entity

import androidx.annotation.Keep

@Keep
class FrontSettingBody (
    val soldOutForAdvance: SoldOutForAdvance?,
    val otcForwordTip: OtcForwordTip?,
    val questionnaireUrlConfig: QuestionnaireUrlConfig?,
)
