/*
 * Opens the detail, feedback and text-only activities directly from built intents and checks what
 * each one shows. start runs the full create-to-resume lifecycle. web reaches the WebView that
 * each detail activity places as the first child of its web_view container. url reads the last URL
 * the Robolectric shadow recorded as loaded. The feedback check waits with until because its
 * success toast and finish come only after a reply.
 */
package com.obmevo.eastfutures;

import static com.obmevo.eastfutures.AccountTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obmevo.eastfutures.activity.*;
import com.obmevo.eastfutures.base.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PagesTest extends AppTestBase {

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static WebView web(Activity a) {
        return (WebView) ((ViewGroup) a.findViewById(R.id.web_view)).getChildAt(0);
    }

    static String url(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    // type 3 by article id, type 7 and adv_url by URL; links stay in the page
    @Test
    public void detailPages() {
        String article = AppConfig.apiUrl + "/article/2.html";
        // Type 3 carries only the article id, which the activity turns into apiUrl +
        // /article/2.html. Type 7 passes the whole URL instead.
        Activity a = start(NewsDetailsActivity.class, new Intent().putExtra("type", "3").putExtra("news_detail", "2"));
        assertEquals(article, url(a));
        assertEquals("资讯详情", text(a, R.id.title_name));
        a = start(NewsDetailsActivity.class, new Intent().putExtra("type", "7").putExtra("news_detail", article));
        assertEquals(article, url(a));
        String quote = AppConfig.apiUrl + "/quote/inner/cu.html";
        a = start(AdvOpenActivity.class, new Intent().putExtra("adv_url", quote));
        assertEquals(quote, url(a));
        assertEquals("行情详情", text(a, R.id.title_name));
        // The client consumes the link by returning true and loads it in the same WebView, so the
        // last loaded URL becomes the article.
        assertTrue(shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), article));
        assertEquals(article, url(a));
    }

    // feedback refused when empty, else sent; about, messages and risk tips pages
    @Test
    public void feedbackAndTextPages() {
        Activity a = start(FeedBackActivity.class, new Intent());
        click(a.findViewById(R.id.feedback_send));
        assertEquals("请输入反馈内容", toast());
        ((TextView) a.findViewById(R.id.feedback_text)).setText("行情很及时");
        click(a.findViewById(R.id.feedback_send));
        until(() -> a.isFinishing() && "感谢您的反馈".equals(toast()));
        Class<?>[] pages = {AboutActivity.class, MessageActivity.class, WxtsActivity.class};
        int[] texts = {R.string.about_text, R.string.no_message, R.string.wxts_text};
        String titles = "";
        // Each title is appended with a trailing space, hence the final space in the expected
        // string. Each page body must equal its string resource.
        for (int i = 0; i < 3; i++) {
            Activity b = start(pages[i].asSubclass(Activity.class), new Intent());
            titles += text(b, R.id.title_name) + " ";
            assertEquals(b.getString(texts[i]), text(b, R.id.page_text));
        }
        assertEquals("关于我们 我的消息 风险提示 ", titles);
    }
}
