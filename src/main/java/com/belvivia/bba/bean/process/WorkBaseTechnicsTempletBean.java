/*
 * Holds a template entry with a name, an sn, a procedure count and two flags; it is built with its
 * name and sn and then filled in through setters.
 */
package com.belvivia.bba.bean.process;

public class WorkBaseTechnicsTempletBean {
    private String name;
    private String sn;
    private int procedureAmount;
    private boolean standardOrNot;
    /**
     * Protected, so subclasses can read or write it directly as well as through the accessors.
     */
    protected boolean answer;

    /**
     * This is the only constructor, so callers must give name and sn. procedureAmount starts at 0
     * and both flags start at false.
     */
    public WorkBaseTechnicsTempletBean(String name, String sn) {
        this.name = name;
        this.sn = sn;
    }

    public int getProcedureAmount() {
        return procedureAmount;
    }

    public void setProcedureAmount(int procedureAmount) {
        this.procedureAmount = procedureAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isStandardOrNot() {
        return standardOrNot;
    }

    public void setStandardOrNot(boolean standardOrNot) {
        this.standardOrNot = standardOrNot;
    }

    public boolean isAnswer() {
        return answer;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

}
