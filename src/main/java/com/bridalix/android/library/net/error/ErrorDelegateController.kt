/*
 * Holds one process-wide IErrorDelegate behind a lazily built singleton. setDelegate replaces it,
 * and getDelegate returns it, creating a DefaultErrorDelegateImpl on first use if none was set.
 */
package com.bridalix.android.library.net.error

@Deprecated(message = "desc")
class ErrorDelegateController {

    private var delegate: IErrorDelegate? = null

    fun setDelegate(item: IErrorDelegate) {
        this.delegate = item
    }

    fun getDelegate(): IErrorDelegate {
        if (delegate == null) {
            delegate = DefaultErrorDelegateImpl()
        }
        return delegate!!
    }


    companion object {

        private var INSTANCE: ErrorDelegateController? = null
        val instance: ErrorDelegateController
            get() {
                if (INSTANCE == null) {
                    // The second null check inside the lock stops a thread that waited on the lock
                    // from replacing an instance that another thread just made.
                    synchronized(ErrorDelegateController::class.java) {
                        if (INSTANCE == null) {
                            INSTANCE = ErrorDelegateController()
                        }
                    }
                }
                return INSTANCE!!
            }
    }
}
