// Stand-in for SolarEngine (com.reyun.solar.engine), an outside attribution and analytics service no
// registry serves: an order event.
package com.reyun.solar.engine.infos;

public class SEOrderEventModel {
    public String orderId;
    public String currencyType;
    public float payAmount;
}
