/*
 * Field names mirror the JSON keys ws, cw and w, so a field renamed here no longer receives its
 * key's value; every list is null until set.
 */
package com.belvivia.bba.bean.alone;

import java.util.List;

/**
 * One result of the speech recogniser, as JSON: words (ws), each with its candidates (cw), each
 * with its text (w).
 */
public class SpeechBean {
    private List<WsBean> ws;

    public List<WsBean> getWs() {
        return ws;
    }

    public void setWs(List<WsBean> ws) {
        this.ws = ws;
    }

    public static class WsBean {
        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        public void setCw(List<CwBean> cw) {
            this.cw = cw;
        }

        /**
         * The lowest level: one candidate holding only its text.
         */
        public static class CwBean {
            private String w;

            public String getW() {
                return w;
            }

            public void setW(String w) {
                this.w = w;
            }
        }
    }
}
