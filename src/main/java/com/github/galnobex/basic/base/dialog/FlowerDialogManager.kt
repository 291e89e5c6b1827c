/*
 * Declares an RDLogger and IFlowerDialogCallBack implementation with an empty companion object.
 */
package com.github.galnobex.basic.base.dialog

import com.github.galnobex.utils.kt.RDLogger

/**
 *     desc   : 对话框工具集类
 */
class FlowerDialogManager : RDLogger, IFlowerDialogCallBack {

    companion object {

    }

}
