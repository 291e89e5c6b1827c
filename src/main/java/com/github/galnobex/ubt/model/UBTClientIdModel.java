/*
 * Response entity carrying one client id string, which ClientIdObserver reads and validates.
 */
package com.github.galnobex.ubt.model;

import com.github.galnobex.net.domain.base.BaseEntity;

public class UBTClientIdModel extends BaseEntity {

    @Override
    public String toString() {
        return "UBTClientIdModel{" +
                "clientId='" + clientId + '\'' +
                '}';
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    private String clientId;
}
