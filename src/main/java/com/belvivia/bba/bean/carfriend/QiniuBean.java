package com.belvivia.bba.bean.carfriend;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The file store's answer to an upload: the stored file's resource id, key and url.
 */
public class QiniuBean {
    private DataBean data;

    /** The stored file an upload's body names; null for a body without one (plain text, nothing). */
    public static DataBean dataOf(String body) {
        try {
            QiniuBean answer = new Gson().fromJson(body, QiniuBean.class);
            return answer == null ? null : answer.getData();
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String key;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
