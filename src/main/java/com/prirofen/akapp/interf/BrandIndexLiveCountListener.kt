/*
 * Callback that receives a new live count along with two position indexes.
 */
package com.prirofen.akapp.interf

interface BrandIndexLiveCountListener {
    fun onLiveCountChanged(liveCountPos:Int, tabPos:Int, liveCount: Int)
}
