/*
 * Result codes: 0 means success, 101 means illegal params and 103 means an unknown API.
 * AbsProvider uses 101 and 103.
 */
package com.bridalix.arch.hybrid.protocol

@Retention(AnnotationRetention.SOURCE)
annotation class JSResult {
    companion object {
        const val RESULT_OK = 0
        const val RESULT_ERROR_PARAMS_ILLEGALITY = 101
        const val RESULT_ERROR_NOTEXIST_API = 103
    }
}
