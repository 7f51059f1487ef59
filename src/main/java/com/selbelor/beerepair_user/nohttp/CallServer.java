/*
 * Keeps one NoHttp request queue for the app. getRequestInstance returns the single CallServer.
 * The first call to add initializes NoHttp with the application context and creates the queue.
 * Every request is queued with a listener that wraps the caller's HttpListener. When the caller
 * asks and the context is an Activity, that listener shows a ProgressDialog from onStart to
 * onFinish; cancelling the dialog cancels the request. Success and failure go to the caller's
 * listener unchanged, with the same what value.
 */
package com.selbelor.beerepair_user.nohttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求队列（单例）
 */
public class CallServer {

    /**
     * Created lazily by getRequestInstance. That method is synchronized, so two threads racing on
     * the first call still share one instance.
     */
    private static CallServer callServer;
    /**
     * Null until the first add; after that one queue is reused for every request.
     */
    private RequestQueue requestQueue;

    private CallServer() {
    }

    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * @param canCancel 加载框可取消，取消时请求一并取消
     * @param isLoading 显示加载框
     */
    public void add(Context context, int what, final Request<String> request, final HttpListener<String> listener,
                    final boolean canCancel, final boolean isLoading) {
        if (requestQueue == null) {
            // The application context is passed in, so NoHttp does not keep hold of the Activity
            // that made the first call.
            NoHttp.initialize(context.getApplicationContext());
            requestQueue = NoHttp.newRequestQueue();
        }
        // A context that is not an Activity yields null here. No dialog is then shown even when
        // isLoading is true, because a ProgressDialog needs an Activity window.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        requestQueue.add(what, request, new OnResponseListener<String>() {
            // One dialog field per listener instance, so each queued request owns at most one
            // dialog.
            private ProgressDialog dialog;

            @Override
            public void onStart(int what) {
                // The isFinishing check avoids showing a dialog on an Activity that is closing,
                // which would fail to attach a window.
                if (isLoading && activity != null && !activity.isFinishing()) {
                    dialog = new ProgressDialog(activity);
                    dialog.setMessage("加载中...");
                    // Back press dismisses the dialog only when canCancel is true. A touch outside
                    // never does.
                    dialog.setCancelable(canCancel);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface d) {
                            // Cancelling the dialog also cancels the request itself, not just the
                            // dialog.
                            request.cancel();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Results are passed straight through; any parsing or error display is left to the
                // caller's listener.
                listener.onSucceed(what, response);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                listener.onFailed(what, response);
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure alike. The dialog is null when it was never shown,
                // hence the check.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
