/*
 * Marker interface with no members; the empty companion object lets other code declare extensions
 * on BusinessParams.Companion.
 */
package com.bridalix.akc.protocol.entity

interface BusinessParams {
    companion object
}
