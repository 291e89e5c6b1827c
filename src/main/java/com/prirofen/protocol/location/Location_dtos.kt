/*
 * Mutable location holder whose component functions allow destructuring as (longitude, latitude,
 * address), each possibly null.
 */
package com.prirofen.protocol.location

class LocationDTO(var longitude: Double?, var latitude: Double?, var address: String?) {

    operator fun component1(): Double? {
        return longitude
    }

    operator fun component2(): Double? {
        return latitude
    }

    operator fun component3(): String? {
        return address
    }

}
