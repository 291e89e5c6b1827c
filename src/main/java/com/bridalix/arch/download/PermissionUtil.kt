/*
 * Holds only the PermissionCallbackListener interface; the companion object is empty.
 */
package com.bridalix.arch.download

class PermissionUtil {

    companion object {

    }

    interface PermissionCallbackListener {
        fun permissionCallback(result: Int)
    }

}
