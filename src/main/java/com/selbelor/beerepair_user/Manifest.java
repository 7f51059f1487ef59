package com.selbelor.beerepair_user;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Must match the custom permission name declared in the app manifest.
     */
    public static final String JPUSH_MESSAGE="com.selbelor.beerepair_user.permission.JPUSH_MESSAGE";
  }
}
