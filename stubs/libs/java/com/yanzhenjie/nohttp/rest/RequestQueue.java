// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): runs requests through okhttp3 on a
// background thread and delivers every callback on the main thread. For REQUEST_NETWORK_FAILED_READ_CACHE
// it keeps the last good answer per cache key (in memory, and as a file when a cache folder is set) and
// serves it when the network fails.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class RequestQueue {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, String> MEMORY_CACHE = new ConcurrentHashMap<>();

    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread runs queued requests one after another, whereas the queue from
     * NoHttp.newRequestQueue() runs several requests at once (three by default).
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "nohttp-queue");
            t.setDaemon(true);
            return t;
        }
    });

    /** cacheDir may be null: answers are then kept in memory only. */
    public RequestQueue(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        deliver(request, new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = execute(request);
                deliver(request, new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSucceed()) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    private void deliver(final Request<?> request, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    callback.run();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> Response<T> execute(Request<T> request) {
        boolean useCache = request.cacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        int code = 0;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            if (request.method() == RequestMethod.GET) {
                HttpUrl.Builder url = HttpUrl.get(request.url()).newBuilder();
                for (String[] p : request.params) {
                    url.addQueryParameter(p[0], p[1]);
                }
                builder.url(url.build()).get();
            } else {
                FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
                for (String[] p : request.params) {
                    form.add(p[0], p[1]);
                }
                builder.url(request.url()).post(form.build());
            }
            String body;
            try (okhttp3.Response reply = CLIENT.newCall(builder.build()).execute()) {
                code = reply.code();
                ResponseBody rb = reply.body();
                body = rb == null ? "" : rb.string();
            }
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + request.url());
            }
            if (useCache) {
                store(request.cacheKey(), body);
            }
            // Only string requests exist, so T is String.
            return new Response<>((T) body, null);
        } catch (Exception e) {
            String cached = useCache ? load(request.cacheKey()) : null;
            if (cached != null) {
                return new Response<>((T) cached, null);
            }
            return new Response<>(null, e);
        }
    }

    private void store(String key, String body) {
        MEMORY_CACHE.put(key, body);
        File file = cacheFile(key);
        if (file == null) return;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // The memory copy still serves this run.
        }
    }

    private String load(String key) {
        String body = MEMORY_CACHE.get(key);
        File file = cacheFile(key);
        if (body != null || file == null || !file.isFile()) return body;
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private File cacheFile(String key) {
        if (cacheDir == null) return null;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }
}
