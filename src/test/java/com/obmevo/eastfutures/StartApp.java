/*
 * Builds the launcher activity and waits until the home list has items. It then prints each pager
 * section title and the title of every home row, asserting nothing beyond those views existing.
 */
package com.obmevo.eastfutures;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obmevo.eastfutures.activity.startActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: runs the launcher activity against the API stand-in and prints its first screen. */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        startActivity activity = Robolectric.buildActivity(startActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_vp);
        final RecyclerView list = activity.findViewById(R.id.home_recycler);
        until(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("section: " + pager.getAdapter().getPageTitle(i));
        }
        // getChildCount counts only the rows currently laid out, so items beyond the screen are
        // not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.home_bottom_item_title);
            System.out.println("home news: " + title.getText());
        }
    }
}
