/*
 * A brand entry with activity id, brand id, name and logo, all of them non-null strings.
 */
package com.prirofen.akapp.business.home.entity

import androidx.annotation.Keep

@Keep
class New4StepBrandBean(var activityId: String,var brandId: String,var brandName: String,var brandLogo: String)
