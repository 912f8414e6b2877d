// Stand-in for ShareSDK (not served by any registry): a sign-in platform. authorize() signs in with the device's
// account of this platform (ShareSDK.setDeviceAccount) and stores it in the db, or reports an error when there is none.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Clears the stored authorization. */
    public void removeAccount(boolean removeCookie) {
        db.userName = null;
    }

    /**
     * The flag is ignored in this stub, whereas ShareSDK with true skips client SSO and signs in
     * through web authorization.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        String account = ShareSDK.deviceAccounts.get(name);
        if (account == null) {
            listener.onError(this, ACTION_AUTHORIZING, new IllegalStateException("no " + name + " account on this device"));
            return;
        }
        db.userName = account;
        listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
    }
}
