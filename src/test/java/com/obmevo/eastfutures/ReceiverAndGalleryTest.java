/*
 * Covers the push receiver and the gallery view. The receiver is reached once through a real
 * broadcast, delivered after idling the main looper. Otherwise push calls it directly, first
 * clearing the log, and returns the entries under the receiver's log tag, so "[]" means nothing
 * was logged. opened takes the next activity started from the application context, and null means
 * none was started. The gallery test places a GalleryView in a hosted fragment's activity, lays it
 * out, flings it and draws it to check card size, selection and scale.
 */
package com.obmevo.eastfutures;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obmevo.eastfutures.View.gallery.GalleryAdapter;
import com.obmevo.eastfutures.View.gallery.GalleryView;
import com.obmevo.eastfutures.activity.startActivity;
import com.obmevo.eastfutures.bean.ZiXunBean;
import com.obmevo.eastfutures.receiver.MyReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class ReceiverAndGalleryTest extends AppTestBase {

    static final String P = "cn.jpush.android.", I = P + "intent.";

    static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String push(Intent i) {
        ShadowLog.clear();
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), i);
        return ShadowLog.getLogsForTag("gold-Example").toString();
    }

    // a tapped notification opens startActivity with the push extras
    @Test
    public void tappedNotificationOpensApp() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(I + "NOTIFICATION_OPENED").putExtra(P + "EXTRA", "{}"));
        shadowOf(getMainLooper()).idle();
        Intent i = opened();
        assertEquals(startActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("{}", i.getStringExtra(P + "EXTRA"));
        // The comparison is exact equality, so the intent must carry both these flags and no
        // others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, i.getFlags());
    }

    // other actions only log; null extras end handling; bad or empty EXTRA logged
    @Test
    public void receiverBranches() {
        assertTrue(push(new Intent(I + "REGISTRATION").putExtra(P + "REGISTRATION_ID", "r1")).contains("Id : r1"));
        assertTrue(push(new Intent(I + "MESSAGE_RECEIVED").putExtra(P + "MESSAGE", "m1")).contains("消息: m1"));
        assertTrue(push(new Intent(I + "NOTIFICATION_RECEIVED").putExtra(P + "NOTIFICATION_ID", 5)).contains("ID: 5"));
        assertTrue(push(new Intent(I + "ACTION_RICHPUSH_CALLBACK").putExtra(P + "EXTRA", "{\"a\":1}"))
                .contains("value: [a - 1]"));
        assertTrue(push(new Intent(I + "CONNECTION").putExtra(P + "CONNECTION_CHANGE", true)).contains("to true"));
        // The extras bundle exists but EXTRA is empty. The receiver therefore reports no data,
        // then reports the unhandled action, and starts nothing.
        String log = push(new Intent("other").putExtra(P + "EXTRA", ""));
        assertTrue(log.contains("no Extra data") && log.contains("Unhandled intent - other"));
        assertNull(opened());
        // With no extras at all, the opened action logs nothing and opens nothing. With malformed
        // JSON it logs the error but still starts the app.
        assertEquals("[]", push(new Intent(I + "NOTIFICATION_OPENED")));
        assertNull(opened());
        assertTrue(push(new Intent(I + "NOTIFICATION_OPENED").putExtra(P + "EXTRA", "{bad")).contains("JSON error"));
        assertEquals(startActivity.class.getName(), opened().getComponent().getClassName());
    }

    // cards 580/640 of the screen wide, half as high; coverflow scale; fling moves one
    @Test
    public void galleryCards() {
        Fragment f = show(new Fragment());
        Activity a = f.getActivity();
        GalleryView g = new GalleryView(a);
        g.setAdapter(new GalleryAdapter(JSON.parseArray("[{title:'card 0'},{},{}]", ZiXunBean.ZixunItem.class), a, f));
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(g);
        shadowOf(getMainLooper()).idle();
        // The arithmetic is integer division. For example, a 480 px wide screen gives 480 * 580 /
        // 640 = 435 px wide cards that are 217 px high.
        int w = a.getResources().getDisplayMetrics().widthPixels * 580 / 640;
        View card = g.getSelectedView();
        assertEquals(w, card.getWidth());
        assertEquals(w / 2, card.getHeight());
        assertEquals("card 0", ((TextView) card.findViewById(R.id.more_video_tv)).getText().toString());
        // A strong leftward fling of -3000 px/s over 200 px must still move the selection by only
        // one item. The clock is advanced a second so the scroll finishes before the main looper
        // is idled.
        g.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0),
                MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 50, 0), -3000, 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, g.getSelectedItemPosition());
        // The scales are checked after a full draw pass: the selected card must stay at 1, and
        // every other child must be at 0.85.
        g.draw(new Canvas(Bitmap.createBitmap(g.getWidth(), g.getHeight(), Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            assertEquals(c == g.getSelectedView() ? 1f : 0.85f, c.getScaleX(), 0.01f);
        }
    }
}
