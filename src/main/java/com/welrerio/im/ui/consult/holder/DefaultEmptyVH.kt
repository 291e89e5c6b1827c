/*
 * Holds a row view with nothing to bind and adds no behaviour.
 */
package com.welrerio.im.ui.consult.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DefaultEmptyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
