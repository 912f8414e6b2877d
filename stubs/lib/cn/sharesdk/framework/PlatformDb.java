// Stand-in for ShareSDK (not served by any registry): a platform's stored authorization.
package cn.sharesdk.framework;

public class PlatformDb {
    String userName;

    /** The authorized user's name, null when not authorized. */
    public String getUserName() {
        return userName;
    }
}
