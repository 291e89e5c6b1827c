/*
 * Extends the app-compat contract with customer phone and WeChat info getters.
 */
package com.github.galnobex.appcompatservice;

public interface ISISAppCompatService extends IAppCompatService {

    String getCustomerPhone();

    String getCustomerWeChatInfo();

}
