/*
 * Holds an event id, method and value that start empty and can be set only inside the class.
 */
package com.bridalix.arch.hybrid

class JSEvent {
    var eventId: String = ""
        private set
    var method: String = ""
        private set
    var value: String = ""
        private set

    companion object
}
