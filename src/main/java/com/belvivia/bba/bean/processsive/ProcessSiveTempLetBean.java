/*
 * Holds one procedure template: descriptive text, an sn and a technics sn, flags for answered,
 * standard and photo, a procedure count, and a list of technics sns. It implements Serializable so
 * instances can be written with Java serialization. Each field is a primitive, a String, a List or
 * an Object, and the runtime contents of the List and Object fields must also be serializable for
 * that to succeed.
 */
package com.belvivia.bba.bean.processsive;

import java.io.Serializable;
import java.util.List;

public class ProcessSiveTempLetBean implements Serializable {

    /**
     * description :
     * exampleImgUrl :
     * answered : false
     * name : 一级保养
     * needPhoto : false
     * resourceIdList : null
     * sn : P_BA000101
     * standardOrNot : false
     * technicsSn : TT0001
     */

    private String description;
    private String exampleImgUrl;
    private boolean answered;
    private String name;
    /**
     * Object, so it keeps any value as given; whether serialization works depends on its runtime
     * type.
     */
    private Object resourceIdList;
    private String sn;
    private String technicsSn;
    /**
     * A primitive boolean here, unlike the Object in ProcessSiveBean, so it defaults to false and
     * can never be null.
     */
    private boolean standardOrNot;
    private boolean needPhoto;
    /**
     * Defaults to 0 until set; nothing here ties it to the size of techanicsSnList.
     */
    private int procedureAmount;
    private List<String> techanicsSnList;

    /**
     * This and getStandardOrNot both return the same field, so either name reads the one value
     * written by setStandardOrNot.
     */
    public boolean isStandardOrNot() {
        return standardOrNot;
    }

    public int getProcedureAmount() {
        return procedureAmount;
    }

    public void setProcedureAmount(int procedureAmount) {
        this.procedureAmount = procedureAmount;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExampleImgUrl() {
        return exampleImgUrl;
    }

    public void setExampleImgUrl(String exampleImgUrl) {
        this.exampleImgUrl = exampleImgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNeedPhoto() {
        return needPhoto;
    }

    public void setNeedPhoto(boolean needPhoto) {
        this.needPhoto = needPhoto;
    }

    public Object getResourceIdList() {
        return resourceIdList;
    }

    public void setResourceIdList(Object resourceIdList) {
        this.resourceIdList = resourceIdList;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean getStandardOrNot() {
        return standardOrNot;
    }

    public void setStandardOrNot(boolean standardOrNot) {
        this.standardOrNot = standardOrNot;
    }

    public String getTechnicsSn() {
        return technicsSn;
    }

    public void setTechnicsSn(String technicsSn) {
        this.technicsSn = technicsSn;
    }

    public List<String> getTechanicsSnList() {
        return techanicsSnList;
    }

    public void setTechanicsSnList(List<String> techanicsSnList) {
        this.techanicsSnList = techanicsSnList;
    }
}
