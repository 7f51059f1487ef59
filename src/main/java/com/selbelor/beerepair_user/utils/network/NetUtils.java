/*
 * Only declares three network kinds: Wi-Fi, mobile or none.
 */
package com.selbelor.beerepair_user.utils.network;

/**
 * 网络类型
 */
public class NetUtils {

    public enum NetType {
        WIFI, MOBILE, NONE
    }
}
