/*
 * Holds one 体系流程 item as a Serializable value object: its name, sn, answer list, resource ids,
 * sample image, description and related sns; SiveReportBean collects these into lists. Three
 * constructors fill different sets of fields in different argument orders, and any field a
 * constructor skips keeps its Java default. The accessors read and write fields directly with no
 * checks, and a few fields are reached through two getters or two setter names. toString renders
 * every field as one JSON-style string.
 */
package com.belvivia.bba.bean.siveprocess;

import java.io.Serializable;
import java.util.List;

/**
 * 体系流程
 */
public class SiveProBean implements Serializable {
    /**
     * Boxed Long, so it is null unless the full constructor or setId assigns it.
     */
    private Long id;//编号
    /**
     * Primitive, so the first two constructors leave it at 0.
     */
    private int index;//题号
    private List<String> list;//答案列表
    private String name;//体系流程名字
    private String sn;//返回id
    private List<Integer> resourceIdList;//返回丢的数据列表
    /**
     * Read by both isStandardOrNot and getStandardOrNot, which return the same value.
     */
    private boolean standardOrNot;//判断是否是标准
    private List<String> productCategoryNameList;//体系中车系名字
    private String exampleImgUrl;//示例图片
    private String description;//体系流程描述
    /**
     * Shared by getTechnicSn/setTechnicSn and getTechnicsSn/setTechnicsSn, so a write through
     * either setter is seen by both getters.
     */
    private String technicsSn;//返回技术的唯一sn
    private String serviceBaseSn;//所在位置的唯一sn
    private boolean needPhoto;//是否判别照片

    //    • 体系流程名字
    //    • 返回丢的数据列表
    public SiveProBean(String name, String sn, List<Integer> resourceIdList, List<String> list) {
        this.name = name;
        this.sn = sn;
        this.resourceIdList = resourceIdList;
        this.list = list;
    }

    //                • 体系流程名字
    //                • 返回丢的数据列表
    //    • 体系中车系名字
    //    • 体系流程描述
    //    • 返回技术的唯一sn
    //    • 所在位置的唯一sn
    //    • 是否判别照片
    public SiveProBean(boolean standardOrNot, String name, String sn, List<Integer> resourceIdList, List<String> list, String exampleImgUrl, List<String> productCategoryNameList, String description, String technicsSn, String serviceBaseSn, boolean needPhoto) {
        this.standardOrNot = standardOrNot;
        this.name = name;
        this.sn = sn;
        this.resourceIdList = resourceIdList;
        this.list = list;
        this.exampleImgUrl = exampleImgUrl;
        this.productCategoryNameList = productCategoryNameList;
        this.description = description;
        this.technicsSn = technicsSn;
        this.serviceBaseSn = serviceBaseSn;
        this.needPhoto = needPhoto;
    }

    //    • 编号
    //    • 题号
    //    • 答案列表
    //            • 体系流程名字
    //    • 返回id
    //    • 返回丢的数据列表
    //    • 体系中车系名字
    //    • 体系流程描述
    //    • 返回技术的唯一sn
    //    • 所在位置的唯一sn
    //    • 是否判别照片
    public SiveProBean(Long id, int index, List<String> list, String name, String sn, List<Integer> resourceIdList, boolean standardOrNot, List<String> productCategoryNameList, String exampleImgUrl, String description, String technicsSn, String serviceBaseSn, boolean needPhoto) {
        this.id = id;
        this.index = index;
        this.list = list;
        this.name = name;
        this.sn = sn;
        this.resourceIdList = resourceIdList;
        this.standardOrNot = standardOrNot;
        this.productCategoryNameList = productCategoryNameList;
        this.exampleImgUrl = exampleImgUrl;
        this.description = description;
        this.technicsSn = technicsSn;
        this.serviceBaseSn = serviceBaseSn;
        this.needPhoto = needPhoto;
    }

    /**
     * Leaves every field at its default: null references, index 0, and standardOrNot and needPhoto
     * false.
     */
    public SiveProBean() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<Integer> getResourceIdList() {
        return resourceIdList;
    }

    public void setResourceIdList(List<Integer> resourceIdList) {
        this.resourceIdList = resourceIdList;
    }

    public boolean isStandardOrNot() {
        return standardOrNot;
    }

    public void setStandardOrNot(boolean standardOrNot) {
        this.standardOrNot = standardOrNot;
    }

    /**
     * Second getter for standardOrNot; it returns exactly what isStandardOrNot returns.
     */
    public boolean getStandardOrNot() {
        return standardOrNot;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<String> getProductCategoryNameList() {
        return productCategoryNameList;
    }

    public void setProductCategoryNameList(List<String> productCategoryNameList) {
        this.productCategoryNameList = productCategoryNameList;
    }

    public String getExampleImgUrl() {
        return exampleImgUrl;
    }

    public void setExampleImgUrl(String exampleImgUrl) {
        this.exampleImgUrl = exampleImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads technicsSn, the same field that getTechnicsSn returns.
     */
    public String getTechnicSn() {
        return technicsSn;
    }

    /**
     * Writes technicsSn, so this setter and setTechnicsSn overwrite each other.
     */
    public void setTechnicSn(String technicsSn) {
        this.technicsSn = technicsSn;
    }

    public boolean isNeedPhoto() {
        return needPhoto;
    }

    public void setNeedPhoto(boolean needPhoto) {
        this.needPhoto = needPhoto;
    }

    public String getTechnicsSn() {
        return technicsSn;
    }

    public void setTechnicsSn(String technicsSn) {
        this.technicsSn = technicsSn;
    }

    public String getServiceBaseSn() {
        return serviceBaseSn;
    }

    public void setServiceBaseSn(String serviceBaseSn) {
        this.serviceBaseSn = serviceBaseSn;
    }

    /**
     * Second getter for needPhoto, returning the same value as isNeedPhoto.
     */
    public boolean getNeedPhoto() {
        return needPhoto;
    }

    /**
     * Numbers and booleans print bare, String fields are wrapped in single quotes, and lists use
     * their own toString. For id 5, index 2, name A and every other field at its default, the text
     * begins {"id":5, "index":2, "list":null, "name":'A', "sn":'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "\"id\":" + id +
                ", \"index\":" + index +
                ", \"list\":" + list +
                ", \"name\":'" + name + '\'' +
                ", \"sn\":'" + sn + '\'' +
                ", \"resourceIdList\":" + resourceIdList +
                ", \"standardOrNot\":" + standardOrNot +
                ", \"productCategoryNameList\":" + productCategoryNameList +
                ", \"exampleImgUrl\":'" + exampleImgUrl + '\'' +
                ", \"description\":'" + description + '\'' +
                ", \"technicsSn\":'" + technicsSn + '\'' +
                ", \"serviceBaseSn\":'" + serviceBaseSn + '\'' +
                ", \"needPhoto\":" + needPhoto +
                '}';
    }
}
