/*
 * Holds a service name and an integer variant id as a plain mutable pair, set and read only
 * through the accessors below with no validation.
 */
package com.belvivia.bba.bean.maintain;

public class CancelWorkBean {

    /**
     * serviceBaseName :
     * receiveVariantId : 0
     */

    private String serviceBaseName;
    /**
     * Starts at 0 until set.
     */
    private int receiveVariantId;

    public String getServiceBaseName() {
        return serviceBaseName;
    }

    public void setServiceBaseName(String serviceBaseName) {
        this.serviceBaseName = serviceBaseName;
    }

    public int getReceiveVariantId() {
        return receiveVariantId;
    }

    public void setReceiveVariantId(int receiveVariantId) {
        this.receiveVariantId = receiveVariantId;
    }

}
