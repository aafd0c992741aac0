/*
 * Mutable holder of six request fields, each with a getter and setter; if one object is reused
 * across calls, fields left from an earlier call stay set until they are overwritten.
 */
package com.belvivia.bba.bean.register;

/**
 * Body of the account calls (SMS code, register, log in, reset password, change phone); unset
 * fields are left out of the JSON.
 */
public class RegisterBean {
    private String mobile;
    /**
     * The password is held as plain text in this field; no hashing happens here.
     */
    private String password;
    private String msgId;
    private String smsCode;
    /**
     * Integer rather than int, so staffId can stay null when not set instead of reading 0.
     */
    private Integer staffId;
    private String staffName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }
}
