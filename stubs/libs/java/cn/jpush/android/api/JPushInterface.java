// Stand-in for cn.jpush.android.api.JPushInterface (JPush push client). No push service here: its calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }
}
