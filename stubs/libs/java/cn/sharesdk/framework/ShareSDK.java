// Stand-in for cn.sharesdk.framework.ShareSDK (third-party sign-in/share SDK). That service is not rebuilt here:
// every platform it hands out reports failure (see Platform).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name, PLATFORMS.size() + 1);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
