// Stand-in for ShareSDK (not served by any registry), a sign-in service: one Platform per name. The device has no
// account for any platform until a test puts one there with setDeviceAccount (test-only).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    static final Map<String, String> deviceAccounts = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            // Any name makes a Platform in this stub, while ShareSDK returns null for a platform
            // it doesn't know.
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Test-only: puts an account of userName for platformName on the device (null removes it). */
    public static void setDeviceAccount(String platformName, String userName) {
        deviceAccounts.put(platformName, userName);
    }
}
