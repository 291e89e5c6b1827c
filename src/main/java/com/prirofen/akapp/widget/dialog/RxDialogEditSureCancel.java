package com.prirofen.akapp.widget.dialog;

/**
 * Adds nothing to RxDialog and declares no constructor of its own.
 */
public class RxDialogEditSureCancel extends RxDialog {
}
