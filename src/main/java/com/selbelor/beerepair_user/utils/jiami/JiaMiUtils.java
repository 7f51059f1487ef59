/*
 * Derives two eight-character strings from a time string plus an app-specific value. Each is made
 * by hashing the time with MD5Utils.md5Password, slicing a fixed range, appending the value,
 * hashing again and slicing again. The public static fields are shared mutable holders that
 * neither method reads or writes.
 */
package com.selbelor.beerepair_user.utils.jiami;

public class JiaMiUtils {


  public static  String key;
  public static  String iv;
  public static long time=0;
  public static String DESIV;


    static public String getkey(String time,String appkey){
        StringBuffer buffer2=new StringBuffer(MD5Utils.md5Password(time,1));
        String  hh=buffer2.toString().substring(0,8);
        String newkey=hh.toUpperCase()+appkey;
        StringBuffer buffer=new StringBuffer(MD5Utils.md5Password(newkey,1));
        // The substring bounds need the second hash string to be at least 20 characters long;
        // getiv's bounds of 24 to 32 need 32.
        String result=buffer.toString().substring(12,20);
        return result.toLowerCase();
    }

    static public String getiv(String time,String appscreate){
        String  dd=new StringBuffer(MD5Utils.md5Password(time, 1)).substring(12,20);
        String newiv=dd.toLowerCase()+appscreate;
        StringBuffer sb=new StringBuffer(MD5Utils.md5Password(newiv, 1));
        String result=sb.substring(24,32);
        return result.toUpperCase();
    }
}
