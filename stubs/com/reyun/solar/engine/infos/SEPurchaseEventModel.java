// Stand-in for SolarEngine (com.reyun.solar.engine), an outside attribution and analytics service no
// registry serves: a purchase event.
package com.reyun.solar.engine.infos;

public class SEPurchaseEventModel {
    public String orderId;
    public String payType;
    public String currencyType;
    public float payAmount;
}
