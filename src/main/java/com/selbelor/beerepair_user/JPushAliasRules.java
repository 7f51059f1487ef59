/*
 * Keeps two private strings that describe push alias formats as text.
 */
package com.selbelor.beerepair_user;

public class JPushAliasRules {

    private String 极光别明规则="推送，别名是 md_加上用户的id";
    private String 极光别明规则2="推送，别名是 md_user加上用户的id";
}
