package com.bridalix.akc.common.config

/**
 * Declares no keys; being an object, it exists as one instance.
 */
object EventCenterKey
