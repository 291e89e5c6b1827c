/*
 * Holds a single show flag, which is false until set.
 */
package com.prirofen.akapp.business.home.entity

import androidx.annotation.Keep

@Keep
class New4StepTaskBean {
    var show = false
}
