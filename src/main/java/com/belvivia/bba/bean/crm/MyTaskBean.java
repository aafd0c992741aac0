/*
 * Holds one page of tasks plus the paging figures beside it. No member computes anything, so total
 * and pages are stored as given and are never checked against the size of list.
 */
package com.belvivia.bba.bean.crm;

import java.util.List;

/**
 * One page of the tasks of the signed-in staff member.
 */
public class MyTaskBean {
    private int total;
    /**
     * Reads 0 when never set, so a loop bounded by pages would run no times.
     */
    private int pages;
    /**
     * Null until set; callers must check it before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String content;
        /**
         * Status kept as raw text; no fixed set of values is checked here.
         */
        private String status;
        /**
         * Creation time as unparsed text.
         */
        private String mgtCreate;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMgtCreate() {
            return mgtCreate;
        }

        public void setMgtCreate(String mgtCreate) {
            this.mgtCreate = mgtCreate;
        }
    }
}
