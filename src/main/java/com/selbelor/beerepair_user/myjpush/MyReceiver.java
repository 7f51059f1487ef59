/*
 * Handles push broadcasts whose action names start with cn.jpush.android, and branches on the
 * intent action. Registration, rich-push and connection events are only logged. A received
 * notification stores its id and posts an EB_ReceiveJpush event to EventBus subscribers. Opening a
 * notification either sends a logged-out user to Login_A, or reads msg_type, direct_id and
 * order_status from the JSON extra and starts the matching web, publish-detail or order-detail
 * screen. printBundle renders every extra for the log line at the start of onReceive.
 */
package com.selbelor.beerepair_user.myjpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.selbelor.beerepair_user.base.BaseWeb_A;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.login.Login_A;
import com.selbelor.beerepair_user.ui.myOrders.OrderDetail_A;
import com.selbelor.beerepair_user.ui.myPublish.PublishDetail_A;
import com.selbelor.beerepair_user.utils.ActivityStack;
import com.selbelor.beerepair_user.utils.LgU;
import com.selbelor.beerepair_user.utils.PreferencesUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private int Flag;
    int notifactionId = 0;

    /**
     * These routing values start empty and are overwritten only for keys present in the extra; if
     * msg_type is still empty at the switch, no case matches and no screen is started.
     */
    String msg_type = "";
    String direct_id = "";
    String order_status = "";
    String reason = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        LgU.d("bundle\n" + bundle.toString());

        // printBundle walks every extra key here, before the action is examined, so each broadcast
        // type is logged in full.
        Log.d(TAG, "----------1------------------[MyReceiver] onReceive-----" + intent.getAction() + ", extras: " + printBundle(bundle));


        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "---------2-------------------[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "======================3========  [MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "======================4 =========  [MyReceiver] 接收到推送下来的通知");
            // The id is read as an int, the same way printBundle formats this key; getInt gives 0
            // when the key is absent.
            notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "----------5------------------[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            // Subscribers get a MessageEvent tagged EB_ReceiveJpush with value 1 for every
            // notification that arrives, whatever its content.
            EventBus.getDefault().post(new MessageEvent("EB_ReceiveJpush", 1));

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "-----------6-----------------[MyReceiver] 用户点击打开了通知");
            LgU.d(TAG, "bundle\n" + bundle.toString());
            //打开自定义的Activity
            bundle.getString("cn.jpush.android.MESSAGE");

            // An empty id or "0" (also the value passed as the default here) sends the user to
            // login instead of to the notification's target.
            String user_id = PreferencesUtils.getString(context, "UserID", "0");
            Intent i = new Intent();

            if (TextUtils.isEmpty(user_id) || user_id.equals("0")) {
                i.setClass(context, Login_A.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an
                // Activity; a Login_A already on top is finished first, so only the new one
                // remains.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Activity currentactivity = ActivityStack.getScreenManager().currentActivity();
                if (Login_A.class.isInstance(currentactivity)) {
                    ActivityStack.getScreenManager().currentActivity().finish();
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {

                try {
                    // Any exception while parsing or reading the extra falls to the catch, which
                    // sets all three values to "0", so the switch takes its no-op case.
                    JSONObject obj_extra = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    LgU.d(TAG, "--------------0 openNotification--------------  ||" + obj_extra.toString());
                    if (obj_extra.has("msg_type")) {//通知消息类型：msg_type 0为无类别;1为网页;2为订单信息
                        msg_type = obj_extra.getString("msg_type");
                    }
                    if (obj_extra.has("direct_id")) {
                        direct_id = obj_extra.getString("direct_id");
                    }
                    if (obj_extra.has("order_status")) {
                        order_status = obj_extra.getString("order_status");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_type = "0";
                    direct_id = "0";
                    order_status = "0";
                }


                Intent intent1 = null;
                // "0" does nothing, "1" opens BaseWeb_A with WebType 100 and direct_id as Web_ID,
                // and "2" opens an order screen; any other value also leaves intent1 null.
                switch (msg_type) {
                    case "0":
                        break;
                    case "1":
                        intent1 = new Intent(context, BaseWeb_A.class);
                        intent1.putExtra("WebType", 100);
                        intent1.putExtra("Web_ID", direct_id);
                        // If the same screen type is on top, it is finished first, so the new
                        // intent replaces it with the new id instead of stacking two copies; the
                        // order branches below do the same.
                        if (BaseWeb_A.class.isInstance(ActivityStack.getScreenManager().currentActivity()))
                            ActivityStack.getScreenManager().currentActivity().finish();
                        break;
                    case "2":
                        // An empty or "0" order_status cannot be routed, so the method returns
                        // without opening anything.
                        if (TextUtils.isEmpty(order_status) || TextUtils.equals(order_status, "0")) {
                            LgU.d(TAG, "订单状态获取异常,怎么跳？");
                            return;
                        }
                        // Statuses "1" and "2" go to PublishDetail_A, and every other status, e.g.
                        // "3", goes to OrderDetail_A; both get direct_id as OrderNo.
                        if (TextUtils.equals(order_status, "1") || TextUtils.equals(order_status, "2")) {//去抢单
                            intent1 = new Intent(context, PublishDetail_A.class);
                            intent1.putExtra("OrderNo", direct_id);
                            if (PublishDetail_A.class.isInstance(ActivityStack.getScreenManager().currentActivity()))
                                ActivityStack.getScreenManager().currentActivity().finish();
                        } else {//去订单
                            intent1 = new Intent(context, OrderDetail_A.class);
                            intent1.putExtra("OrderNo", direct_id);
                            if (OrderDetail_A.class.isInstance(ActivityStack.getScreenManager().currentActivity()))
                                ActivityStack.getScreenManager().currentActivity().finish();
                        }
                        break;
                }

                // intent1 stays null for type "0" and for unknown types, so nothing is launched;
                // otherwise NEW_TASK is again required when starting from a receiver context.
                if (intent1 != null) {
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "------------7----------------[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The flag defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "-------------8---------------[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "--------------9--------------[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    // 打印所有的 intent extra数据
    @RequiresApi(api = 9)
    private static String printBundle(Bundle bundle) {
        // Keys are formatted by type: NOTIFICATION_ID as int and CONNECTION_CHANGE as boolean,
        // because getString would not return their values; EXTRA is expanded as JSON, and every
        // other key is read with getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                LgU.d(TAG, "--------------10--------------  ||" + sb.toString());
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                LgU.d(TAG, "--------------11--------------  ||" + sb.toString());
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is skipped with an info log and adds nothing to the output.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    LgU.d(TAG, "--------------12--------------  ||" + json.toString());
                    // Each top-level JSON key becomes its own line; e.g.
                    // {"msg_type":"2","direct_id":"A1"} yields "key:cn.jpush.android.EXTRA, value:
                    // [msg_type - 2]" and a matching line for direct_id, and optString renders
                    // non-string values as text.
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                        LgU.d(TAG, "--------------13--------------  ||" + json.toString());
                    }

                } catch (JSONException e) {
                    // On malformed JSON this extra contributes no lines, and the loop goes on with
                    // the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                LgU.d(TAG, "--------------14--------------  ||" + sb.toString());
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
