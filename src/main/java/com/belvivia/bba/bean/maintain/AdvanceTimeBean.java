/*
 * Holds two time strings with getters and setters; they are neither parsed nor compared, so a
 * completion time earlier than the start is stored as given.
 */
package com.belvivia.bba.bean.maintain;

/**
 * Start and completion time of a work order, as "yyyy-MM-dd HH:mm:ss".
 */
public class AdvanceTimeBean {
    private String startTime;
    private String completeTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }
}
