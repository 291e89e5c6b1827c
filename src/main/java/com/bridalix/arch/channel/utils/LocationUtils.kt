package com.bridalix.arch.channel.utils

import android.content.Context
import android.location.LocationManager
import com.bridalix.arch.basic.MXApp

object LocationUtils {

    /** Whether the system's location switch is on (GPS or network provider). */
    fun isLocationProviderEnabled(): Boolean {
        val manager = MXApp.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
