/*
 * Tests the editor tab, whose fragment holds a web view, a progress bar, an error layout and a
 * pull-to-refresh layout. setUp marks only goods 1002 and 1013 as editor picks in the test's data
 * copy. It then starts the app, opens the tab and keeps the tab's view and web view for both
 * tests. One test fetches the URL the web view loaded and checks the picks in its HTML. The other
 * calls the web view's chrome and view clients directly to drive progress, error and reload.
 */
package com.valviren.shoppingguide.editor;

import static com.valviren.shoppingguide.GuideTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app519921.R;
import com.google.gson.JsonElement;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.index.editor.IndexEditorSayFragment;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;

import im.delight.android.webview.AdvancedWebView;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorTest {
    @Rule
    public final GuideTestSupport.ServerRule guide = new GuideTestSupport.ServerRule();
    private IndexActivity activity;
    private View page;
    private AdvancedWebView web;

    @Before
    public void setUp() throws Exception {
        // my picks: 1002 and 1013 only
        GuideTestSupport.editData(guide.data, d -> {
            for (JsonElement g : d.getAsJsonArray("goods")) {
                String id = g.getAsJsonObject().get("id").getAsString();
                // Every goods gets the boolean, so any pick already in the data other than these
                // two is turned off.
                g.getAsJsonObject().addProperty("editor", id.equals("1002") || id.equals("1013"));
            }
        });
        activity = GuideTestSupport.startApp();
        activity.findViewById(R.id.tab_editor).performClick();
        GuideTestSupport.idle();
        page = activity.getShownTab().getView();
        web = page.findViewById(R.id.ve);
    }

    @Test
    public void editorTabLoadsTheEditorPageListingMyPicks() throws Exception {
        // Robolectric's web view renders nothing, so the test takes the URL the fragment loaded
        // and fetches that page itself.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(guide.server.getUrl() + "/editor", url);
        // The \A delimiter makes next() return the whole stream as one token.
        String page = new Scanner(new URL(url).openConnection().getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The two picks must appear in this order, one per line, with the list closing right after
        // the second.
        assertTrue(page, page.contains("<li>韩版宽松百搭纯棉短袖T恤女 ¥29.9</li>\n<li>原木抽纸加厚纸巾24包 ¥29.9</li>\n</ul>"));
        assertFalse(page.contains("连衣裙"));
    }

    @Test
    public void progressShowsWhileLoadingAndPageErrorShowsErrorLayoutWhoseReloadLoadsAgain() {
        View bar = page.findViewById(R.id.sc), error = page.findViewById(R.id.ly);
        // The test calls the clients the fragment installed, taken from the shadow, to drive the
        // page as a load would.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertTrue(shown(bar));
        assertEquals(40, ((ProgressBar) bar).getProgress());
        // The error arrives before progress reaches 100, so the finished load must end with the
        // bar hidden and the error layout shown.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", web.getUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(shown(bar));
        assertTrue(shown(error));
        page.findViewById(R.id.ah).performClick();
        assertFalse(shown(error));
        // The click makes exactly one reload, and the refresh below makes it two.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        SwipeToLoadLayout pull = page.findViewById(R.id.vb);
        pull.setRefreshing(true);
        ((IndexEditorSayFragment) activity.getShownTab()).onRefresh();
        assertEquals(2, shadowOf(web).getReloadInvocations());
        // onRefresh must also clear the refreshing state that was set by hand.
        assertFalse(pull.isRefreshing());
    }
}
