/*
 * Reports a share outcome as a success flag and a code; the dialog's cancel sends -1.
 */
package com.prirofen.akapp.share

interface ShareResultCallBack {
    
    
    fun onShareResult(success:Boolean, code:Int)
}
