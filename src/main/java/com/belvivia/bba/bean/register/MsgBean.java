/*
 * Holds a single msg_id string; the underscore name is kept in the field and in both its getter
 * and setter.
 */
package com.belvivia.bba.bean.register;

/**
 * The id of a sent SMS code, to be sent back with the code.
 */
public class MsgBean {
    private String msg_id;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
