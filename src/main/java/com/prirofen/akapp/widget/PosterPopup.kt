/*
 * Declares PosterPopup, a PopupWindow subclass that adds nothing beyond an empty companion object.
 */
package com.prirofen.akapp.widget

import android.widget.PopupWindow

class PosterPopup : PopupWindow() {

    companion object {
    }

}
