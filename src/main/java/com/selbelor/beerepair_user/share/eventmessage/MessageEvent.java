package com.selbelor.beerepair_user.share.eventmessage;

/**
 * EventBus 消息
 */
public class MessageEvent {

    public String name;
    public int type;
    public String password01;
    public String password02;
    public int passwordint03;
    public int passwordint04;
    public int password07;
    public double d_value;

    public MessageEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public MessageEvent(String name, String password01) {
        this.name = name;
        this.password01 = password01;
    }

    public MessageEvent(String name, int type, String password02) {
        this.name = name;
        this.type = type;
        this.password02 = password02;
    }

    public MessageEvent(String name, int type, int password07) {
        this.name = name;
        this.type = type;
        this.password07 = password07;
    }

    public MessageEvent(String name, int type, String password01, String password02) {
        this.name = name;
        this.type = type;
        this.password01 = password01;
        this.password02 = password02;
    }

    public MessageEvent(String name, String password01, double d_value, int passwordint03, int passwordint04) {
        this.name = name;
        this.password01 = password01;
        this.d_value = d_value;
        this.passwordint03 = passwordint03;
        this.passwordint04 = passwordint04;
    }
}
