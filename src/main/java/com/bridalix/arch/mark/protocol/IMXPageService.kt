/*
 * Declares how to get the page description, a MarkPageArgs, for a given Context, Activity or
 * Fragment.
 */
package com.bridalix.arch.mark.protocol

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

interface IMXPageService {

    fun getPageArgsOfContext(context: Context): MarkPageArgs
    fun getPageArgsOfActivity(activity: Activity): MarkPageArgs
    fun getPageArgsOfFragment(fragment: Fragment): MarkPageArgs

}
