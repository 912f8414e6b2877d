/*
 * Base class for every Robolectric test here: it starts ApiServer before each test and offers
 * helpers that drive the main looper by hand. Replies arrive from a background thread, so tests
 * poll with until. Clicks, fragment rebuilds and hosting all commit or idle synchronously, so
 * assertions see finished work. unreachable swaps AppConfig.apiUrl only for the length of one
 * block.
 */
package com.obmevo.eastfutures;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.obmevo.eastfutures.base.AppConfig;
import com.obmevo.eastfutures.stub.ApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.concurrent.Callable;

/** Shared setup: the API stand-in on this machine, and waiting for its replies on the main thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startApi() {
        ApiServer.start();
    }

    /** Runs the main looper until the condition holds (replies arrive from a background thread). */
    public static void until(Callable<Boolean> condition) {
        // The ten-second limit keeps a reply that never comes from hanging the test.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idles first, so replies already posted have run before the condition is checked.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error, so the catch below lets it
                    // through; that catch turns the condition's own exceptions and an interrupted
                    // sleep into failures.
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the test does while the server can't be reached, then points the app at it again. */
    public static void unreachable(Runnable during) {
        String api = AppConfig.apiUrl;
        // Requests go to port 1 on localhost, so they fail.
        AppConfig.apiUrl = "http://localhost:1";
        try {
            during.run();
        } finally {
            AppConfig.apiUrl = api;
        }
    }

    /** Clicks and runs what the click posted (ButterKnife re-enables its debounced clicks by a post). */
    public static void click(View v) {
        // Resets the debounce flag, so clicks made back to back in one test are not dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Detaches and attaches the fragment: its view is rebuilt while its activity stays. */
    public static void rebuild(Fragment f) {
        // Both commits are synchronous, so the rebuilt view exists when this returns.
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
    }

    /** The page that fm's pager shows. */
    public static Fragment visible(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // getUserVisibleHint marks the pager's current page; a page without a view is skipped.
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Shows a fragment in a plain host activity, as a screen outside a pager does. */
    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
