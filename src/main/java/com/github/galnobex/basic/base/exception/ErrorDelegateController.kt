/*
 * Keeps one process-wide controller, created lazily with double-checked locking, which hands out a
 * shared error delegate.
 */
package com.github.galnobex.basic.base.exception

/**
 *     desc   : 错误处理器代理主控
 */
class ErrorDelegateController {


    /**
     * 默认的 通用错误兜底类
     */
    private var backingDelegate: IErrorDelegate? = null

    /**
     * Builds a DefaultErrorDelegateImpl on the first call and returns that same instance
     * afterwards.
     */
    fun getDelegate(): IErrorDelegate {
        if (this.backingDelegate == null) {
            this.backingDelegate = DefaultErrorDelegateImpl()
        }
        return this.backingDelegate!!
    }



    companion object {
        private var controller: ErrorDelegateController? = null

        val instance: ErrorDelegateController
            get() {
                if (controller == null) {
                    synchronized(ErrorDelegateController::class.java) {
                        // Checked again under the lock so that a thread that waited does not
                        // create a second controller.
                        if (controller == null) {
                            controller = ErrorDelegateController()
                        }
                    }
                }
                return controller!!
            }
    }

}
