package com.selbelor.beerepair_user.model;

/**
 * 首页活动弹窗数据（activities，fastjson 解析），不是界面：与活动列表 ActivityListM 同一份数据
 */
public class Activity_A extends ActivityListM {
}
