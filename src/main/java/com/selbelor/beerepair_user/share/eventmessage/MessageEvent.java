/*
 * Carries an EventBus message. The name selects the receiver's handling case. Each constructor
 * fills only some fields; the rest keep Java defaults of null for strings and 0 for numbers. A
 * receiver must therefore read only the fields its sender's constructor set.
 */
package com.selbelor.beerepair_user.share.eventmessage;

/**
 * EventBus 消息
 */
public class MessageEvent {

    /**
     * MainActivity switches on this value and ignores messages whose name is empty.
     */
    public String name;
    public int type;
    public String str01;
    public String str02;
    public int int03;
    public int int04;
    public int int07;
    public double d_value;

    /**
     * Sets only name and type.
     */
    public MessageEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public MessageEvent(String name, String str01) {
        this.name = name;
        this.str01 = str01;
    }

    public MessageEvent(String name, int type, String str02) {
        this.name = name;
        this.type = type;
        this.str02 = str02;
    }

    public MessageEvent(String name, int type, int int07) {
        this.name = name;
        this.type = type;
        this.int07 = int07;
    }

    /**
     * This is the four-value form that MainActivity's EB_GetServiceType case reads.
     */
    public MessageEvent(String name, int type, String str01, String str02) {
        this.name = name;
        this.type = type;
        this.str01 = str01;
        this.str02 = str02;
    }

    /**
     * The only constructor that sets d_value, int03 and int04; type stays 0 with it.
     */
    public MessageEvent(String name, String str01, double d_value, int int03, int int04) {
        this.name = name;
        this.str01 = str01;
        this.d_value = d_value;
        this.int03 = int03;
        this.int04 = int04;
    }
}
