/*
 * Holds the reply to a deposit refund request: only code and msg. Unlike the other models here,
 * code is an int.
 */
package com.selbelor.beerepair_user.model;

/**
 * 退还订金
 */
public class ReturnMoneymodel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
