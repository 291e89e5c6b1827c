/*
 * Extends the app-compat contract with a balance jump taking a recharge amount.
 */
package com.github.galnobex.appcompatservice;

import android.content.Context;

public interface IToCAppCompatService extends IAppCompatService {

    void jumpBalance(Context context, Float rechargeAmount);

    /**
     * Deprecated; ILogisticsProtocol declares the same signature.
     */
    @Deprecated
    void openLogisticsDetail(Context context, String companyCode, String trackingNo,
                             String receiverName, String receiverPhone, String receiverAddress);

}
