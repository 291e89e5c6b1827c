/*
 * Wraps a list of New4StepTaskDetail that stays null until assigned.
 */
package com.prirofen.akapp.business.home.entity

import androidx.annotation.Keep

@Keep
class New4StepTaskInfo {
    var taskList : List<New4StepTaskDetail>? = null
}
