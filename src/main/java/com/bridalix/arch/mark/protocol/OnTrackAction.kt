/*
 * Declares an empty marker type that is handed to interceptors along with each event.
 */
package com.bridalix.arch.mark.protocol

interface OnTrackAction {
}
