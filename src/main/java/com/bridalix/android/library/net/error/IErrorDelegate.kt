/*
 * Contract for turning any Throwable into a NetCustomerException.
 */
package com.bridalix.android.library.net.error

interface IErrorDelegate {
    fun transformError(error: Throwable): NetCustomerException
}
