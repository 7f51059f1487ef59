// Stand-in for cn.sharesdk.framework.Platform (ShareSDK sign-in platform). Third-party sign-in is not available here:
// showUser and share always report onError (on the main thread, after the call returns); no account is ever authorised.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;
    private final String name;
    private final int id;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR, " sign-in service is not available here");
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, " share service is not available here");
    }

    private void fail(final int action, final String why) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new Throwable(name + why));
            }
        });
    }

    /** What to share: title, text and link. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public boolean isAuthValid() {
        return false;
    }

    /** Nothing is ever stored, so there is nothing to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getSortId() {
        return id;
    }
}
