/*
 * Describes one 体系诊断 report entry as a Serializable object that SiveTotalReportBean collects:
 * identifiers, answered and standard flags, three counters, and the list of SiveProBean items it
 * covers. It is filled through the full constructor or through the setters. Nothing here derives
 * one field from another, so totalPath, procedureAmount and answerCount agree with each other only
 * if the caller sets them that way. toString nests each SiveProBean's own toString output.
 */
package com.belvivia.bba.bean.siveprocess;

import java.io.Serializable;
import java.util.List;

/**
 * 体系诊断的bean
 */
public class SiveReportBean implements Serializable {
    /**
     * Boxed Long, null until set; currentId is a separate String and is not derived from it.
     */
    private Long id;
    private String currentId;
    private boolean answered;//是否回答
    private boolean standardOrNot;//是否属于标准
    private String name;//名字
    private String sn;
    /**
     * These primitive counters default to 0 when the no-argument constructor is used.
     */
    private int totalPath;//总数(包括全部的体系流程数量)
    private int procedureAmount;//当前体系流程数量
    private int answerCount;//答案数量(当前流程回答数量)
    /**
     * Holds the sns as Strings; its accessors are getTechanicsSnList and setTechanicsSnList.
     */
    private List<String> techanicsSnList;//技术的唯一sn
    /**
     * Stored by reference; toString prints it with List.toString, which calls each SiveProBean's
     * toString in turn.
     */
    private List<SiveProBean> siveProBeanList;//体系流程列表

    //    • 编号
    //    • 是否回答
    //    • 是否属于标准
    //    • 名字
    //    • 全部的体系流程数量
    //    • 当前体系流程数量
    //    • 答案数量（当前流程回答数量）
    //    • 体系流程信息
    public SiveReportBean(Long id, String currentId, boolean answered, boolean standardOrNot, String name, String sn, int totalPath, int procedureAmount, int answerCount, List<String> techanicsSnList, List<SiveProBean> siveProBeanList) {
        this.id = id;
        this.currentId = currentId;
        this.answered = answered;
        this.standardOrNot = standardOrNot;
        this.name = name;
        this.sn = sn;
        this.totalPath = totalPath;
        this.procedureAmount = procedureAmount;
        this.answerCount = answerCount;
        this.techanicsSnList = techanicsSnList;
        this.siveProBeanList = siveProBeanList;
    }

    /**
     * Leaves references null, the counters at 0 and both booleans false.
     */
    public SiveReportBean() {

    }

    public List<String> getTechanicsSnList() {
        return techanicsSnList;
    }

    public void setTechanicsSnList(List<String> techanicsSnList) {
        this.techanicsSnList = techanicsSnList;
    }

    public int getTotalPath() {
        return totalPath;
    }

    public void setTotalPath(int totalPath) {
        this.totalPath = totalPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public boolean isStandardOrNot() {
        return standardOrNot;
    }

    public void setStandardOrNot(boolean standardOrNot) {
        this.standardOrNot = standardOrNot;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProcedureAmount() {
        return procedureAmount;
    }

    public void setProcedureAmount(int procedureAmount) {
        this.procedureAmount = procedureAmount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public List<SiveProBean> getSiveProBeanList() {
        return siveProBeanList;
    }

    public void setSiveProBeanList(List<SiveProBean> siveProBeanList) {
        this.siveProBeanList = siveProBeanList;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Second getter for standardOrNot, returning the same value as isStandardOrNot.
     */
    public boolean getStandardOrNot() {
        return standardOrNot;
    }

    /**
     * Second getter for answered, returning the same value as isAnswered.
     */
    public boolean getAnswered() {
        return answered;
    }

    /**
     * For currentId "c1", answered true and a two-item siveProBeanList, the text contains
     * "currentId":'c1', "answered":true and "siveProBeanList":[{...}, {...}], where each brace
     * pair is one SiveProBean's toString.
     */
    @Override
    public String toString() {
        return "{" +
                "\"id\":" + id +
                ", \"currentId\":'" + currentId + '\'' +
                ", \"answered\":" + answered +
                ", \"standardOrNot\":" + standardOrNot +
                ", \"name\":'" + name + '\'' +
                ", \"sn\":'" + sn + '\'' +
                ", \"totalPath\":" + totalPath +
                ", \"procedureAmount\":" + procedureAmount +
                ", \"answerCount\":" + answerCount +
                ", \"techanicsSnList\":" + techanicsSnList +
                ", \"siveProBeanList\":" + siveProBeanList +
                '}';
    }
}
