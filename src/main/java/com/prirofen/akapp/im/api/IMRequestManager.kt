/*
 * Keeps one lazily created shared instance that owns a single IMApiWrapper, reached through
 * getInstance.
 */
package com.prirofen.akapp.im.api

/**
 * 请求工具类
 */
class IMRequestManager private constructor() {
    val imApiWrapper : IMApiWrapper = IMApiWrapper()

    companion object {
        @Volatile
        private var instance: IMRequestManager? = null

        // Double-checked locking: the second null check under the lock stops two threads from both
        // constructing an instance, and @Volatile makes the stored instance visible to other
        // threads.
        fun getInstance(): IMRequestManager = instance ?: synchronized(IMRequestManager::class.java) {
            if (instance == null) {
                instance = IMRequestManager()
            }
            instance!!
        }
    }
}
