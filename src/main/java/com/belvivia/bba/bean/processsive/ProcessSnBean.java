/*
 * Holds a technics template name with its list of procedure entries, and each entry can hold its
 * own list of key/value tuples. Both nested classes are static, so entries and tuples can be
 * created on their own. Entries and tuples override toString to print their fields as
 * brace-wrapped name/value text. The entry's output embeds the tuple list's printed form, so the
 * two formats nest. Only the innermost tuple class implements Serializable; the outer two do not.
 */
package com.belvivia.bba.bean.processsive;

import java.io.Serializable;
import java.util.List;

public class ProcessSnBean {

    /**
     * technicsTempletName : 一级保养
     * procedureTempletEntityList : [{"description":"1,002334.2 发·4给力公__\\/+.气手·。·,：；&*“,。·给。2/2，123456789309。。；:'!@#$%^&*(),./;'][=-～（）：”，。。：；？！=@,.%^～*()-\\\\/+______*ak发卡电饭锅发·撒旦发生发的*$^$%&^%$12123123123123*)(*&*^@@#￥%……*％……%＃％”！@￥！%＆）――＋｜}_}{:.>?,./;',;.][-=", "exampleImgUrl": null, "mimeTupleList": null, "name": "过气再继续发关气说服少发送*$*$&$^@#￥%……&(……()）*",  "needPhoto": false, "resourceIdList": null, "sn": "003", "standardOrNot": false, "technicsSn": "B18051840037556", "productCategoryNameList": [ "品类3", "型号3"]}]
     */

    private String technicsTempletName;
    /**
     * Null until set. The setter keeps the given list reference, so later edits to that list show
     * up here.
     */
    private List<ProcedureTempletEntityListBean> procedureTempletEntityList;

    public String getTechnicsTempletName() {
        return technicsTempletName;
    }

    public void setTechnicsTempletName(String technicsTempletName) {
        this.technicsTempletName = technicsTempletName;
    }

    public List<ProcedureTempletEntityListBean> getProcedureTempletEntityList() {
        return procedureTempletEntityList;
    }

    public void setProcedureTempletEntityList(List<ProcedureTempletEntityListBean> procedureTempletEntityList) {
        this.procedureTempletEntityList = procedureTempletEntityList;
    }

    /**
     * A single procedure entry. Its fields match the sample above, plus serviceBaseSn, which the
     * sample does not show but toString does print.
     */
    public static class ProcedureTempletEntityListBean {
        /**
         * description : 1,002334.2 发·4给力公__\/+.气手·。·,：；&*“,。·给。2/2，123456789309。。；:'!@#$%^&*(),./;'][=-～（）：”，。。：；？！=@,.%^～*()-\\/+______*ak发卡电饭锅发·撒旦发生发的*$^$%&^%$12123123123123*)(*&*^@@#￥%……*％……%＃％”！@￥！%＆）――＋｜}_}{:.>?,./;',;.][-=_980
         * exampleImgUrl : null
         * mimeTupleList : null
         * name : 过气再继续发关气说服少发送*$*$&$^@#￥%……&(……()）*
         * needPhoto : false
         * resourceIdList : null
         * sn : 003
         * standardOrNot : false
         * technicsSn : B18051840037556
         * productCategoryNameList : [ "品类3", "型号3"]*
         */
        private String serviceBaseSn;
        private String description;
        private String exampleImgUrl;
        private String name;
        private boolean needPhoto;
        private String sn;
        private List<MimeTupleListBean> mimeTupleList;
        private boolean standardOrNot;
        private String technicsSn;
        private List<String> productCategoryNameList;
        /**
         * Typed as a list of Integer, unlike the Object used in the processsive beans, so each
         * element is a boxed int or null.
         */
        private List<Integer> resourceIdList;

        public String getServiceBaseSn() {
            return serviceBaseSn;
        }

        public void setServiceBaseSn(String serviceBaseSn) {
            this.serviceBaseSn = serviceBaseSn;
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

        public List<MimeTupleListBean> getMimeTupleList() {
            return mimeTupleList;
        }

        public void setMimeTupleList(List<MimeTupleListBean> mimeTupleList) {
            this.mimeTupleList = mimeTupleList;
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

        public List<Integer> getResourceIdList() {
            return resourceIdList;
        }

        public void setResourceIdList(List<Integer> resourceIdList) {
            this.resourceIdList = resourceIdList;
        }
        /**
         * isStandardOrNot and getStandardOrNot both return the same primitive field, which is
         * false by default.
         */
        public boolean isStandardOrNot() {
            return standardOrNot;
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

        public List<String> getProductCategoryNameList() {
            return productCategoryNameList;
        }

        public void setProductCategoryNameList(List<String> productCategoryNameList) {
            this.productCategoryNameList = productCategoryNameList;
        }

        /**
         * Puts each string field in single quotes after a double-quoted name, and prints booleans
         * and lists bare. Because it uses string concatenation, null fields print as null. For
         * example, name "Oil" with both flags false and every other field null gives
         * {"description":'null', "exampleImgUrl":'null', "mimeTupleList":null, "name":'Oil',
         * "needPhoto":false, and so on. An ArrayList holding "A" and "B" in
         * productCategoryNameList prints as [A, B], without quotes.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"description\":'" + description + '\'' +
                    ", \"exampleImgUrl\":'" + exampleImgUrl + '\'' +
                    ", \"mimeTupleList\":" + mimeTupleList +
                    ", \"name\":'" + name + '\'' +
                    ", \"needPhoto\":" + needPhoto +
                    ", \"resourceIdList\":" + resourceIdList +
                    ", \"sn\":'" + sn + '\'' +
                    ", \"serviceBaseSn\":'" + serviceBaseSn + '\'' +
                    ", \"standardOrNot\":" + standardOrNot +
                    ", \"technicsSn\":'" + technicsSn + '\'' +
                    ", \"productCategoryNameList\":" + productCategoryNameList +
                    '}';
        }

        /**
         * Unlike the entry and outer classes, this one implements Serializable. Its only
         * constructor takes value then key, so there is no no-argument constructor.
         */
        public static class MimeTupleListBean implements Serializable{
            /**
             * key : 001519889592408
             * value : 400
             */
            private String value;
            private int key;

            /**
             * Assigns both fields as given with no checks, so value may be null.
             */
            public MimeTupleListBean(String value, int key) {
                this.value = value;
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getKey() {
                return key;
            }

            public void setKey(int key) {
                this.key = key;
            }

            /**
             * Prints value quoted and key bare: value "400" with key 7 gives {"value":'400',
             * "key":7}. Inside an entry's output, an ArrayList of two such tuples appears as
             * [{...}, {...}] after "mimeTupleList":.
             */
            @Override
            public String toString() {
                return "{" +
                        "\"value\":'" + value + '\'' +
                        ", \"key\":" + key +
                        '}';
            }
        }
    }
}
