/*
 * Holds global settings read throughout the app: the server base address, a debug switch, and the
 * shared enter and exit animations for dialogs.
 */
package com.selbelor.beerepair_user.share;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;

/**
 * 全局配置
 */
public class Const {

    /** 后台地址（本机上的服务端）；测试时改为测试服务端的地址 */
    public static String BaseUrl = "http://localhost:8090/";

    /** 调试模式：验证码自动填写 */
    public static boolean ISDebug = true;

    /** 对话框进出动画 */
    public static BaseAnimatorSet DialogIn = new BounceEnter();
    /**
     * One shared animation instance for exit, paired with DialogIn for entry.
     */
    public static BaseAnimatorSet DialogOut = new SlideBottomExit();
}
