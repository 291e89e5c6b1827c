/*
 * Carries one distributor's name, real name, id and logo. All four are Strings that stay null
 * until set, and the class is Serializable so it can be passed as an extra.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class DistributorsInfo implements Serializable {

    private String distributorName;
    private String realName;
    /**
     * Kept as text, and no numeric form or check is made here.
     */
    private String distributorId;
    private String distributorLogo;

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    /**
     * Returns the logo string as stored; nothing here loads or validates it.
     */
    public String getDistributorLogo() {
        return distributorLogo;
    }

    public void setDistributorLogo(String distributorLogo) {
        this.distributorLogo = distributorLogo;
    }
}
