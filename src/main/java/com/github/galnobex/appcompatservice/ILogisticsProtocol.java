/*
 * Router service contract, registered under module name LOGISTICS, for opening a logistics detail
 * screen.
 */
package com.github.galnobex.appcompatservice;

import android.content.Context;

import com.github.galnobex.router_service.IRouterService;

public interface ILogisticsProtocol extends IRouterService {
    String MODULE_NAME = "LOGISTICS";

    @Override
    default String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * Takes the carrier code, tracking number and receiver fields as separate strings; the
     * overload below takes a LogisticsRequestDTO instead.
     */
    void openLogisticsDetail(Context context, String companyCode, String trackingNo,
                             String receiverName, String receiverPhone, String receiverAddress);

    void openLogisticsDetail(Context context, LogisticsRequestDTO requestDTO);

}
