/*
 * A single-callback interface that DeleteMaterialPopWindow calls after it dismisses itself on a
 * tap.
 */
package com.prirofen.akapp.business.youxue.mine.view

interface DeleteMaterialListener {
    fun onDeleteClick()
}
