/*
 * Describes one task by its text, ids, type, and completed, jump and skip flags, which default to
 * empty, 0 or false.
 */
package com.prirofen.akapp.business.home.entity

import androidx.annotation.Keep

@Keep
class New4StepTaskDetail {
    var content: String = ""
    var completed : Boolean = false
    var jump : Boolean = false
    var skip : Boolean = false
    var taskId: String = ""
    var taskType : Int = 0
    var viewId: String = ""
}
