/*
 * Holds one procedure's details: description and example image strings, a photo flag, its own sn
 * and a technicsSn, plus typed lists of tuples and category names. There is no explicit
 * constructor, so every field keeps Java's default until a setter is called. The accessors store
 * and return values and references as given.
 */
package com.belvivia.bba.bean.processsive;

import java.util.List;

public class ProcessSiveBean {
    /**
     * description :
     * exampleImgUrl :
     * answered : false
     * name : 一级保养
     * needPhoto : false
     * productCategoryNameList : null
     * mimeTupleList : null
     * resourceIdList : null
     * sn : P_BA000101
     * standardOrNot : null
     * technicsSn : TT0001
     */

    private String description;
    private String exampleImgUrl;
    private boolean answered;
    private String name;
    private boolean needPhoto;
    /**
     * Typed as Object, so it holds whatever value is set, from null to any list or other object.
     * Callers must cast it before use.
     */
    private Object resourceIdList;
    private String sn;
    /**
     * Also Object rather than boolean, which lets it be null as in the sample above. The primitive
     * needPhoto, by contrast, is always false or true.
     */
    private Object standardOrNot;
    private String technicsSn;
    /**
     * Elements use the nested class below, not the similarly named class inside ProcessSnBean, so
     * the two are not interchangeable.
     */
    private List<MimeTupleListBean> mimeTupleList;
    private List<String> productCategoryNameList;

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

    public Object getStandardOrNot() {
        return standardOrNot;
    }

    public void setStandardOrNot(Object standardOrNot) {
        this.standardOrNot = standardOrNot;
    }

    public String getTechnicsSn() {
        return technicsSn;
    }

    public void setTechnicsSn(String technicsSn) {
        this.technicsSn = technicsSn;
    }

    public List<MimeTupleListBean> getMimeTupleList() {
        return mimeTupleList;
    }

    public void setMimeTupleList(List<MimeTupleListBean> mimeTupleList) {
        this.mimeTupleList = mimeTupleList;
    }


    public List<String> getProductCategoryNameList() {
        return productCategoryNameList;
    }

    public void setProductCategoryNameList(List<String> productCategoryNameList) {
        this.productCategoryNameList = productCategoryNameList;
    }

    /**
     * Has only the implicit no-argument constructor. key is an int, so it defaults to 0, while
     * mimeType and value are strings and default to null.
     */
    public static class MimeTupleListBean {
        /**
         * key : 0123
         * mimeType : rate
         * value : 400
         */

        private int key;
        private String mimeType;
        private String value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
