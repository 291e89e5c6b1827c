/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.bridalix.akc.protocol.poster.listener

interface OnBatchPosterValueCallback {
    
}
