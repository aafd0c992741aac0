/*
 * Holds one time slot: its start and end text and whether it may be booked. TimeAdapter joins the
 * two ends into a row label and uses canAppoint to decide whether the row can be selected.
 */
package com.belvivia.bba.mvp.view.groundpush.bean;

public class GetDateTimeBean {

    private String timeHignRange;
    private boolean canAppoint;
    private String timeLowRange;

    public String getTimeHignRange() {
        return timeHignRange;
    }

    public void setTimeHignRange(String timeHignRange) {
        this.timeHignRange = timeHignRange;
    }

    public boolean isCanAppoint() {
        return canAppoint;
    }

    public void setCanAppoint(boolean canAppoint) {
        this.canAppoint = canAppoint;
    }

    public String getTimeLowRange() {
        return timeLowRange;
    }

    public void setTimeLowRange(String timeLowRange) {
        this.timeLowRange = timeLowRange;
    }
}
