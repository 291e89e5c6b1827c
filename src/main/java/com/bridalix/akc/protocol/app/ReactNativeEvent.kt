package com.bridalix.akc.protocol.app

/**
 * Rn event
 *
 */
data class ReactNativeEvent(
        /**
         * action
         */
        private var key: String,
        /**
         * event extra data
         */
        private var data: MutableMap<String, Any?>?
)
