/*
 * Holds one shared provider, created on first access under synchronization, so concurrent first
 * accesses create it only once.
 */
package com.github.galnobex.basic.base

import kotlin.LazyThreadSafetyMode

class RepositoryProvider {
    companion object {
        val instance: RepositoryProvider  by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RepositoryProvider()
        }
    }

}
