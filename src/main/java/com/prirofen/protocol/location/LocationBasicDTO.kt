/*
 * Holds a user's location state: the city found by positioning, the city the user picked, and a
 * status code compared by enum ordinal. The id getter prefers the picked city and falls back to
 * the located one.
 */
package com.prirofen.protocol.location

import com.github.galnobex.net.domain.base.BaseEntity

data class LocationBasicDTO(
        var locationCity: LocationCityDTO? = null,  //定位成功后数据
        var selectCity: CityBasicDTO? = null,  //选择后数据
        var code:Int = ELocationCode.DEFAULT.ordinal //定位标识
): BaseEntity() {


    private fun checkLocationEffectiveness(): Boolean {
        return locationCity != null
    }

    /**
     * 定位坐标
     */
    fun getLocationCoordinate(): Pair<Double, Double>? {
        // Coordinates come only from the located city, so a picked city alone still yields null.
        return if (checkLocationEffectiveness())
            locationCity!!.getCoordinate() else null
    }

    /**
     * 定位城市id
     */
    fun getCityId(): String {
        // The picked city wins over the located one, and with neither set the id is an empty
        // string.
        return if (null != selectCity) {
            selectCity!!.cityCode
        } else if (null != locationCity) {
            locationCity!!.cityCode
        } else {
            ""
        }
    }

    /**
     * 定位城市id和选择城市id是否一致
     */
    fun cityAlignment(): Boolean {
        // This is false whenever either city is missing, so two absent cities never count as
        // matching.
        return if (null != selectCity && null != locationCity) {
            selectCity!!.cityCode == locationCity!!.cityCode
        } else {
            false
        }
    }

    /**
     * 位置定位是否成功
     */
    fun isLocationSuccess():Boolean{
        // The code starts at DEFAULT's ordinal, so a new object reports failure until the code is
        // set to SUCCESS's ordinal.
        return code == ELocationCode.SUCCESS.ordinal
    }
}
