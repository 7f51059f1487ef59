// Stand-in for cn.sharesdk.framework.PlatformDb (ShareSDK's stored sign-in of one platform). Sign-in never succeeds
// here, so nothing is stored: every value is null.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
