/*
 * Turns a string HTTP callback into a JSON flow keyed on the response's "code" field. onSucceed
 * parses the body and treats "0" as failure. It treats "10000" as an expired session and sends the
 * app back to Login_A. Any other code goes to doWork, either mapped by Gson into dataM or as the
 * raw JSONObject. The finally block then shows the msg toast for failed non-Gson calls and calls
 * onFinally. onFailed also calls onFinally, with code "-1", so subclasses get one closing callback
 * per request, except on session expiry.
 */
package com.selbelor.beerepair_user.nohttp;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selbelor.beerepair_user.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_user.ui.login.Login_A;
import com.selbelor.beerepair_user.utils.ActivityStack;
import com.selbelor.beerepair_user.utils.LUtils;
import com.selbelor.beerepair_user.utils.LgU;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * <p>Title: CustomHttpListener</p>
 * <p>Description:自定义处理http回调</p>
 */
public abstract class CustomHttpListener<T> implements HttpListener<String> {

    private Context context;
    private boolean isGson;//是否需要gson解析，如果否，则直接对doWork的param赋值
    public static final String MSGCODE = "code";
    public static final String MSG = "msg";
    public static final String Code_Success = "1";
    public static final String Code_Fail = "0";
    public static final String Code_Time = "10000";

    private JSONObject object;
    /**
     * Model class for Gson mapping; when it is null, doWork receives the JSONObject itself.
     */
    private Class<T> dataM;

    public CustomHttpListener(Context context,boolean isGson,Class<T> dataM) {
        this.context = context;
        this.isGson=isGson;
        this.dataM=dataM;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        LgU.more("Nohttp_OnSuccess","请求成功：\n"+response.get());
        boolean worked = true;//doWork 抛出异常时不算成功
        try {
            object = new JSONObject(response.get());
            // The failure toast appears here only when Gson parsing is on and no model class is
            // given; without Gson parsing the finally block below shows it.
            if (isGson&&dataM==null&&Code_Fail.equals(object.getString(MSGCODE))){
                LUtils.showToask(context,object.getString(MSG));
            }else if (Code_Time.equals(object.getString(MSGCODE))) {
                // On session expiry, if the calling context is itself Login_A, the top activity is
                // finished before a fresh Login_A starts. The sticky EB_ExitLogin event stays
                // available to subscribers that register later, and every activity but Login_A is
                // then popped.
                if (context.getClass().equals(Login_A.class)){
                    ActivityStack.getScreenManager().currentActivity().finish();
                }
                Intent intent = new Intent(context, Login_A.class);
                intent.putExtra("Login_Type","3");
                context.startActivity(intent);
                EventBus.getDefault().postSticky(new MessageEvent("EB_ExitLogin",1));
                ActivityStack.getScreenManager().popAllActivityExceptOne(Login_A.class);
            } else if (!Code_Fail.equals(object.getString(MSGCODE))) {
                if (isGson&&dataM!=null){
                    Gson gson=new Gson();
                    doWork(gson.fromJson(object.toString(), dataM), object.getString(MSGCODE));
                }else {
                    // Under erasure this cast is unchecked; a T other than JSONObject fails only
                    // in the subclass's doWork, and the catch below logs it and reports failure.
                    doWork((T) object, object.getString(MSGCODE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LgU.e(e.toString());
            // An exception from parsing or from doWork is recorded here, so onFinally reports
            // failure even when the code is "1".
            worked = false;
        } finally {
            try {
                // Non-Gson listeners show the server's msg for every code except "1" and "10000";
                // Gson listeners rely on the toast above, which covers only code "0" without a
                // model class.
                if (!isGson&&!Code_Success.equals(object.getString(MSGCODE)) && !Code_Time.equals(object.getString(MSGCODE))) {
                    LUtils.showToask(context,object.getString(MSG));
                }
                // onFinally is skipped on "10000" because the session-expiry branch has already
                // redirected to login.
                if (!Code_Time.equals(object.getString(MSGCODE))) {
                    onFinally(object, object.getString(MSGCODE), worked && object.getString(MSGCODE).equals(Code_Success));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure reading the code or msg here ends in onFinally with Code_Fail and
                // false, so the caller still gets its closing callback.
                onFinally(object, Code_Fail, false);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        LgU.more("Nohttp_OnSuccess","请求失败：\n"+response.get());
        // Transport failures are reported with an empty JSONObject and code "-1", which keeps them
        // apart from the server-reported "0".
        onFinally(new JSONObject(), "-1",false);
    }

    /**
     * 处理数据
     *
     * @param param 根据是否解析，可以为Gson实体类，也可以为JSONObject
     *@param code 返回MSGCODE (1成功,0失败)
     */
    public abstract void doWork(T param, String code);


    /**
     * The default does nothing; override it to act once per request after doWork. isSuccess is
     * true only when doWork did not throw and the code is "1".
     */
    public void onFinally(JSONObject obj, String code, boolean isSuccess) {

    }
}
