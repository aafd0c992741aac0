/*
 * Holds one list of linkable customer rows. Unlike HomeCarBean and HomeUserBean it has no total
 * field, so the only count is list.size(), which needs a null check because list starts null.
 */
package com.belvivia.bba.bean.task;

import java.util.List;

/**
 * One page of the customers a task can be linked to.
 */
public class FollowCarAllBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One customer row with an int id, two name strings, a mobile, an image address and a list of
     * carNum strings.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String firstName;
        private String mobile;
        private String imgUrl;
        /**
         * Null until set; getCarNumList returns this same list, so a caller may see either null or
         * an empty list.
         */
        private List<String> carNumList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<String> getCarNumList() {
            return carNumList;
        }

        public void setCarNumList(List<String> carNumList) {
            this.carNumList = carNumList;
        }
    }
}
