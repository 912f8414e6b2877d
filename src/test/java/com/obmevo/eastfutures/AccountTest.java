/*
 * Robolectric tests of sign-in, QQ sign-in, registration, password reset and the profile fragment.
 * Helpers fill a form given as an id triple, clear the last toast and click. A test then checks
 * the toast at once when the check is local, or polls with until when the reply comes from the API
 * in the background. Login state is read back from PreferenceUtil as a "name/state" string, and
 * the profile fragment is hosted in a bare FragmentActivity.
 */
package com.obmevo.eastfutures;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.graphics.drawable.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.*;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.obmevo.eastfutures.activity.*;
import com.obmevo.eastfutures.fragment.ProfileFragment;
import com.obmevo.eastfutures.utils.PreferenceUtil;
import com.obmevo.eastfutures.utils.PreferenceUtil.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

public class AccountTest extends AppTestBase {

    /**
     * Id triples in the order submit reads them: name field, password field, submit button.
     */
    static final int[] LOGIN = {R.id.login_name, R.id.login_password, R.id.login_loginBtn};
    static final int[] REG = {R.id.reg_name, R.id.reg_password, R.id.reg_submit};

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String state() {
        PreferenceUtil p = PreferenceUtil.getInstance();
        // Both values default to empty, so a fresh install reads "/" and a signed-in demo user
        // reads "demo/true".
        return p.getString(PrefKey.USERNAME, "") + "/" + p.getString(PrefKey.LOGINSTATE, "");
    }

    static void submit(Activity a, int[] form, String name, String password) {
        ((TextView) a.findViewById(form[0])).setText(name);
        TextView p = a.findViewById(form[1]);
        p.setText(password);
        // The toast is cleared before the click, so a later toast check or until poll sees only
        // what this submission produced.
        ShadowToast.reset();
        click(a.findViewById(form[2]));
    }

    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static RegisterActivity open(Activity login, int button) {
        click(login.findViewById(button));
        // The register screen is built from the intent the login screen started, so any extras it
        // passed arrive. The same class serves registration and reset, depending on the button
        // clicked.
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    static void started(Activity a, Class<?> c) {
        // getNextStartedActivity consumes the intent, so successive calls check successive starts
        // in order.
        assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static String me(Activity h) {
        // Appends " +" when the logout control is visible, so one string shows both the name and
        // the signed-in state.
        return ((TextView) h.findViewById(R.id.me_name)).getText()
                + (h.findViewById(R.id.me_loginout).getVisibility() == View.VISIBLE ? " +" : "");
    }

    static Drawable avatar(Activity h) {
        return ((ImageView) h.findViewById(R.id.me_touxiang)).getDrawable();
    }

    static ActivityController<FragmentActivity> host() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously; idling the main looper then runs whatever
        // its startup posted.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        shadowOf(getMainLooper()).idle();
        return c;
    }

    // empty name, password under 6 or over 16, server refusal; success stored, closes
    @Test
    public void login() {
        LoginActivity a = loginScreen();
        // A blank name fails the local check and toasts at once, so no wait is needed.
        submit(a, LOGIN, " ", "123456");
        assertEquals("请输入正确的用户名", toast());
        // 5 and 17 characters lie just outside the accepted 6 to 16.
        submit(a, LOGIN, "demo", "12345");
        assertEquals("请输入正确的密码", toast());
        submit(a, LOGIN, "demo", "12345678901234567");
        assertEquals("请输入正确的密码", toast());
        // 16 characters pass the local check but the server refuses them, so the test polls;
        // nothing is stored, and the state stays "/".
        submit(a, LOGIN, "demo", "1234567890123456");
        until(() -> "用户名或密码错误".equals(toast()));
        assertEquals("/", state());
        submit(a, LOGIN, "demo", "123456");
        // Accepted credentials finish the screen after the reply arrives, and the name and state
        // are then stored.
        until(a::isFinishing);
        assertEquals("demo/true", state());
    }

    // no QQ account, a cancel, then an account signs in
    @Test
    public void qqLogin() {
        LoginActivity a = loginScreen();
        // With no device account set, the click fails at once.
        click(a.findViewById(R.id.qq_login));
        assertEquals("授权失败", toast());
        // onCancel is called directly, as the platform callback would call it.
        a.onCancel(ShareSDK.getPlatform(QQ.NAME), 1);
        assertEquals("授权取消", toast());
        // The device account lets the next authorization succeed; finally clears it so other tests
        // start without one.
        ShareSDK.setDeviceAccount(QQ.NAME, "qqUser");
        try {
            click(a.findViewById(R.id.qq_login));
        } finally {
            ShareSDK.setDeviceAccount(QQ.NAME, null);
        }
        // No until is needed here: the QQ path finishes the screen and stores the state during the
        // click itself.
        assertTrue(a.isFinishing());
        assertEquals("qqUser/true", state());
    }

    // register closes the login screen too; taken name refused; reset takes effect
    @Test
    public void registerThenReset() {
        // nanoTime gives a name no earlier run has used, so the first registration is not refused
        // as taken.
        String name = "u" + System.nanoTime();
        LoginActivity login = loginScreen();
        RegisterActivity reg = open(login, R.id.login_regBtn);
        submit(reg, REG, name, "abcdef");
        // A successful registration also finishes the login screen that opened it.
        until(() -> reg.isFinishing() && login.isFinishing());
        assertEquals(name + "/true", state());
        // A new login screen is needed because the first one has finished.
        LoginActivity login2 = loginScreen();
        RegisterActivity reset = open(login2, R.id.login_forgetBtn);
        // Reset uses the same form ids as registration and reports success with its own toast.
        submit(reset, REG, name, "newpass1");
        until(() -> reset.isFinishing() && "密码已重置".equals(toast()));
        // Registering the same name again must be refused.
        submit(open(login2, R.id.login_regBtn), REG, name, "abcdef");
        until(() -> "用户名已存在".equals(toast()));
        // The reset password signs in, which shows the reset reached the server.
        submit(login2, LOGIN, name, "newpass1");
        until(login2::isFinishing);
    }

    // state and name, login and four pages opened, clear-cache notice, logout
    @Test
    public void profile() {
        ActivityController<FragmentActivity> c = host();
        FragmentActivity h = c.get();
        // While signed out, the name area shows the prompt and there is no logout control.
        assertEquals("点击头像登录/注册", me(h));
        click(h.findViewById(R.id.me_touxiang));
        started(h, LoginActivity.class);
        // Signs in through a separate login screen; the profile is then paused and resumed so it
        // can refresh from the stored state.
        submit(loginScreen(), LOGIN, "demo", "123456");
        until(() -> state().equals("demo/true"));
        c.pause().resume();
        assertEquals("demo +", me(h));
        // ids and pages pair by index: each control must start its page.
        int[] ids = {R.id.me_message, R.id.me_about, R.id.me_feedback, R.id.me_fx};
        Class<?>[] pages = {MessageActivity.class, AboutActivity.class, FeedBackActivity.class, WxtsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(h.findViewById(ids[i]));
            started(h, pages[i]);
        }
        click(h.findViewById(R.id.me_clear));
        // Clearing the cache shows a loading dialog first; after two seconds of looper time the
        // notice toast has appeared and the dialog is closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("已清除缓存！", toast());
        assertFalse(loading.isShowing());
        // Logout opens the login screen, sets the state to false while keeping the name, and
        // brings back the prompt.
        click(h.findViewById(R.id.me_loginout));
        started(h, LoginActivity.class);
        assertEquals("demo/false", state());
        assertEquals("点击头像登录/注册", me(h));
    }

    // a gallery pick, then a photo, each shown and kept for a new ProfileFragment; logout clears
    @Test
    public void avatarKeptAndCleared() {
        // The state is stored before the fragment is built, so the fragment starts signed in.
        PreferenceUtil.getInstance().putString(PrefKey.LOGINSTATE, "true");
        FragmentActivity h = host().get();
        // No avatar has been chosen yet, so the ImageView has no drawable.
        assertNull(avatar(h));
        Uri uri = Uri.parse("content://picker/1");
        // The resolver serves a test image behind the picked Uri, so the fragment can decode it.
        shadowOf(h.getContentResolver()).registerInputStreamSupplier(uri, () -> getClass().getResourceAsStream("/thumb.png"));
        // Item 0 of the avatar dialog starts a pick for result; returning OK with the Uri as data
        // shows the image.
        shadowOf(h).receiveResult(choose(h, 0).intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(avatar(h) instanceof BitmapDrawable);
        // A new host and fragment show it too, so the choice outlives the fragment.
        assertTrue(avatar(host().get()) instanceof BitmapDrawable);
        click(h.findViewById(R.id.me_loginout));
        // After logout, a new fragment shows no avatar.
        assertNull(avatar(host().get()));
        PreferenceUtil.getInstance().putString(PrefKey.LOGINSTATE, "true");
        FragmentActivity p = host().get();
        // Item 1 asks for the camera permission first, so its returned intent is not used.
        choose(p, 1);
        ShadowActivity.PermissionsRequest asked = shadowOf(p).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Granting the permission (0 is PERMISSION_GRANTED) starts the capture intent.
        p.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is read from the EXTRA_OUTPUT Uri the app chose, so the test serves the image
        // there; the result comes back with no data intent.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(p.getContentResolver()).registerInputStreamSupplier(photo, () -> getClass().getResourceAsStream("/thumb.png"));
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(avatar(p) instanceof BitmapDrawable);
        assertTrue(avatar(host().get()) instanceof BitmapDrawable);
    }

    /**
     * Clicks the avatar, taps the dialog item at position which, and returns the next intent
     * started for result.
     */
    static ShadowActivity.IntentForResult choose(FragmentActivity h, int which) {
        click(h.findViewById(R.id.me_touxiang));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        return shadowOf(h).getNextStartedActivityForResult();
    }
}
