/*
 * Callback contract for upgrade checks: one success or failure result, plus notices when the
 * progress or update dialog closes.
 */
package com.bridalix.arch.upgrade.protocol

interface ResultCallback {
    fun onSuccess(methodName: String?, result: String?)
    fun onFail(code: String?, errorMsg: String?)
    fun onProgressDialogDismiss()
    fun onUpdateDialogDismiss(jumpNext: Boolean)
}
