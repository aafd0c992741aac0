/*
 * Holds two running counts for one item; the class does no arithmetic, so whoever adds a group or
 * service must raise bigIndex or smallIndex through the setters.
 */
package com.belvivia.bba.bean.alone;

/**
 * Counts of the recommended services of one inspection item: bigIndex is the number of service
 * groups, smallIndex the number of services in all groups; new services are numbered after them.
 */
public class ServiceNumBean {
    private int bigIndex;
    private int smallIndex;

    public ServiceNumBean(int bigIndex, int smallIndex) {
        this.bigIndex = bigIndex;
        this.smallIndex = smallIndex;
    }

    public int getBigIndex() {
        return bigIndex;
    }

    public void setBigIndex(int bigIndex) {
        this.bigIndex = bigIndex;
    }

    public int getSmallIndex() {
        return smallIndex;
    }

    public void setSmallIndex(int smallIndex) {
        this.smallIndex = smallIndex;
    }
}
