/*
 * Router service for location, registered as "LOCATION_MODULE". It offers direct getters for the
 * current LocationDTO and city. Location requests and address picking report back asynchronously
 * through RxJava Consumer callbacks, one for the result and one for an ErrorDTO.
 */
package com.prirofen.protocol.location;

import android.content.Context;
import android.view.View;

import com.github.galnobex.basic.base.exception.ErrorDTO;
import com.github.galnobex.router_service.IRouterService;

import io.reactivex.functions.Consumer;

public interface ILocationProtocol extends IRouterService {
    LocationDTO getLocation();

    String getCity();

    void requestLocation(Context context, Consumer<LocationDTO> onNext, Consumer<ErrorDTO> onError);

    /**
     * The code and name arguments describe the address to preselect; the picked address arrives as
     * AddressInfoSelectVO.
     */
    void selectAddress(View decorView, String cityCode, String provinceCode, String districtCode, String countryName, String cityName, String districtName, Consumer<AddressInfoSelectVO> onNext, Consumer<ErrorDTO> onError);


    @Override
    default String getModuleName() {
        return "LOCATION_MODULE";
    }
}
