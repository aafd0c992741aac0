/*
 * Has no setters; isSuccess is true only when code equals 200, so for example 201 or 500 counts as
 * a failure.
 */
package com.belvivia.bba.base;

/**
 * The server's envelope around every answer: a code (200 is success), a message for the user and
 * the data.
 */
public class BaseCallModel<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
