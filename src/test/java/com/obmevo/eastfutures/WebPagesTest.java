/*
 * Checks the two screens that show the quote page in a WebView: HqActivity and DiscoveryFragment.
 * web finds the WebView as the first child of the hq_webview container under either root. hq opens
 * a fresh HqActivity on every call, so ShadowDialog.getLatestDialog refers to that activity's
 * loading dialog. The tests fire progress, finish and error callbacks by hand through the shadow's
 * chrome and view clients. They then read the dialog state, the started activities and the reload
 * and back counts.
 */
package com.obmevo.eastfutures;

import static com.obmevo.eastfutures.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obmevo.eastfutures.activity.AdvOpenActivity;
import com.obmevo.eastfutures.activity.HqActivity;
import com.obmevo.eastfutures.base.AppConfig;
import com.obmevo.eastfutures.fragment.DiscoveryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebPagesTest extends AppTestBase {

    static WebView web(View root) {
        return (WebView) ((ViewGroup) root.findViewById(R.id.hq_webview)).getChildAt(0);
    }

    static View hq() {
        View v = Robolectric.buildActivity(HqActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("期货行情", text(v, R.id.title_name));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return v;
    }

    // the quote page loads; the dialog closes on progress 70, finish or error; links are dropped; back
    @Test
    public void hqShowsQuotePage() {
        WebView w = web(hq());
        ShadowWebView s = shadowOf(w);
        assertEquals(AppConfig.quoteUrl, s.getLastLoadedUrl());
        // Only two values are pinned here: the dialog is still open at progress 50 and closed by
        // 70.
        s.getWebChromeClient().onProgressChanged(w, 50);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        s.getWebChromeClient().onProgressChanged(w, 70);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Returning true while no activity is started means HqActivity swallows quote links.
        assertTrue(s.getWebViewClient().shouldOverrideUrlLoading(w, AppConfig.apiUrl + "/quote/inner/cu.html"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        w = web(hq());
        shadowOf(w).getWebViewClient().onPageFinished(w, AppConfig.quoteUrl);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View v = hq();
        w = web(v);
        // Casting null to WebResourceRequest selects the onReceivedError overload that takes a
        // request, rather than the one that takes an int and strings.
        shadowOf(w).getWebViewClient().onReceivedError(w, (android.webkit.WebResourceRequest) null, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(v.findViewById(R.id.title_back));
        // The cast relies on the back button's context being the activity itself.
        assertTrue(((Activity) v.findViewById(R.id.title_back).getContext()).isFinishing());
    }

    // quote page; the served page's inner links open AdvOpenActivity, others are dropped; retry
    @Test
    public void discoveryFollowsInnerLinks() throws Exception {
        DiscoveryFragment f = show(new DiscoveryFragment());
        View v = f.getView();
        assertEquals("行情", text(v, R.id.title_name));
        assertEquals(View.GONE, v.findViewById(R.id.title_back).getVisibility());
        WebView w = web(v);
        ShadowWebView s = shadowOf(w);
        assertEquals(AppConfig.quoteUrl, s.getLastLoadedUrl());
        // The dialog is captured before onPageFinished so that the check applies to the one the
        // fragment opened.
        Dialog d = ShadowDialog.getLatestDialog();
        s.getWebViewClient().onPageFinished(w, AppConfig.quoteUrl);
        assertFalse(d.isShowing());
        // Fetches the page actually served at quoteUrl and collects every href in it, so the links
        // tested are whatever that page holds. The \A delimiter makes the Scanner return the whole
        // stream as one token.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"")
                .matcher(new Scanner(new URL(AppConfig.quoteUrl).openStream(), "UTF-8").useDelimiter("\\A").next());
        int inner = 0, other = 0;
        while (m.find()) {
            assertTrue(s.getWebViewClient().shouldOverrideUrlLoading(w, m.group(1)));
            // getNextStartedActivity consumes the started intent, so each pass sees only the
            // activity this link opened, or null.
            Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
            if (m.group(1).contains(AppConfig.quoteInnerUrl)) {
                inner++;
                assertEquals(AdvOpenActivity.class.getName(), i.getComponent().getClassName());
                assertEquals(m.group(1), i.getStringExtra("adv_url"));
                assertEquals("2", i.getStringExtra("type"));
            } else {
                other++;
                assertNull(i);
            }
        }
        // Both branches must occur at least once; otherwise the loop could pass without ever
        // testing one of them.
        assertTrue(inner > 0 && other > 0);
        View fail = v.findViewById(R.id.load_fail_ll);
        // The panel is shown by hand. With no history the retry button reloads, and once canGoBack
        // is true the same button calls goBack instead.
        fail.setVisibility(View.VISIBLE);
        click(v.findViewById(R.id.load_fail_btn));
        assertEquals(View.GONE, fail.getVisibility());
        assertEquals(1, s.getReloadInvocations());
        s.setCanGoBack(true);
        click(v.findViewById(R.id.load_fail_btn));
        assertEquals(1, s.getGoBackInvocations());
    }
}
