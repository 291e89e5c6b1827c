/*
 * Popup window type with no behaviour beyond PopupWindow.
 */
package com.prirofen.akapp.widget;

import android.widget.PopupWindow;

public class HomeTransPopup extends PopupWindow {
}
