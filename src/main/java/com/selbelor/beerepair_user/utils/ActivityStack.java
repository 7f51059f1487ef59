/*
 * Keeps a static, process-wide list of open activities in the order they were pushed, with the
 * most recent on top. It finishes them singly, by class, or all at once. One lazily created
 * instance exposes most methods, while finishActivity is static, and all of them share the same
 * static stack.
 */
package com.selbelor.beerepair_user.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 已打开界面的栈（BaseActivity 创建时入栈、销毁时出栈）
 */
public class ActivityStack {

    private static final Stack<Activity> activityStack = new Stack<>();
    /**
     * Created on the first getScreenManager call. The stack itself is static, so no state lives in
     * the instance.
     */
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Removing first keeps each activity in the stack at most once, and pushing an existing
        // one moves it to the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    /** 从栈中移除（不关闭） */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 移出栈并关闭 */
    public static void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        // Skips finish() for an activity that is already finishing; a repeated call only removes
        // it from the stack again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** 栈顶界面，栈空时为 null */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 关闭指定类的界面，找到并关闭时返回 true */
    public boolean popOneActivity(Class<?> cls) {
        boolean found = false;
        // Iterates over a copy because finishActivity removes from the stack during the loop.
        // Every instance of exactly this class is finished; subclasses do not match equals.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                found = true;
            }
        }
        return found;
    }

    /** 关闭除指定类以外的所有界面 */
    public void popAllActivityExceptOne(Class<?> cls) {
        // Works on a copy for the same reason. Instances of cls stay both open and on the stack.
        List<Activity> all = new ArrayList<>(activityStack);
        for (Activity activity : all) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** 关闭所有界面 */
    public void popAllActivitys() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }
}
