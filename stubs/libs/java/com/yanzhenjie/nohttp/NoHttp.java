// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): entry point that makes string requests and
// request queues; initialize(Context) sets the folder where answers kept for the cache modes are stored.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.io.File;

public class NoHttp {

    private static File sCacheDir;

    private NoHttp() {
    }

    public static void initialize(Context context) {
        sCacheDir = new File(context.getCacheDir(), "nohttp_cache");
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(sCacheDir);
    }
}
