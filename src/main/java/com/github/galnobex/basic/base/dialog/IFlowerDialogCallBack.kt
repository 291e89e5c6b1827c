package com.github.galnobex.basic.base.dialog

/**
 * Marks the holders of the dialog callbacks; it declares none yet.
 */
interface IFlowerDialogCallBack
