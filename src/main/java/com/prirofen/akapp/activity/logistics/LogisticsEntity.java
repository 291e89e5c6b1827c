/*
 * Serializable holder for one logistics node, with an address, a date and an integer status. The
 * three-argument constructor stores its third argument as the status.
 */
package com.prirofen.akapp.activity.logistics;

import java.io.Serializable;

public class LogisticsEntity implements Serializable {
    public String date;
    public String address;
    public int status;

    public LogisticsEntity(String address, String date, int logisticsNodetype) {
        this.date = date;
        this.address = address;
        this.status = logisticsNodetype;
    }

    public LogisticsEntity() {
    }
}
