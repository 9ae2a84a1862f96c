/*
 * Tests the search page: hot words and category tags, typed suggestions, search history, and the
 * address that a search opens. Each test runs against the test server, whose hot_words and words
 * setUp replaces. Pages are built with open, which sets up a SearchActivity from an intent (or
 * none) and then calls idle; type fills the input and taps the search button. Results are checked
 * through the ACTION_VIEW intents that Robolectric records, and in one test also by fetching the
 * address from the server.
 */
package com.valviren.shoppingguide.search;

import static com.valviren.shoppingguide.GuideTestSupport.await;
import static com.valviren.shoppingguide.GuideTestSupport.shown;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app519921.R;
import com.google.gson.Gson;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.search.SearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;


@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Gson gson = new Gson();
    @Rule
    public final GuideTestSupport.ServerRule guide = new GuideTestSupport.ServerRule();

    @Before
    public void setUp() throws Exception {
        GuideTestSupport.editData(guide.data, d -> {
            d.add("hot_words", gson.toJsonTree(asList("耳机", "坚果")));
            // GuideServer.suggest scans the hot words first and then the words, skipping
            // duplicates, so for "耳" it returns 耳机, 耳机套, 无线耳机 in that order.
            d.add("words", gson.toJsonTree(asList("耳机套", "坚果礼盒", "无线耳机")));
        });
    }

    private static SearchActivity open(Intent intent) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        GuideTestSupport.idle();
        return activity;
    }

    private static void type(SearchActivity page, String text) {
        ((EditText) page.findViewById(R.id.cr)).setText(text);
        page.findViewById(R.id.pk).performClick();
    }

    @Test
    public void homeSearchBarOpensSearchPageWithHotWordsAndCategoriesAndATagSearches() {
        IndexActivity index = GuideTestSupport.startApp();
        // qj on the home page starts SearchActivity, and the intent it records is used to build
        // the page.
        index.findViewById(R.id.qj).performClick();
        SearchActivity page = open(shadowOf(index).getNextStartedActivity());
        TagFlowLayout hot = page.findViewById(R.id.di), categories = page.findViewById(R.id.dg);
        await("hot words and categories", () -> hot.getChildCount() > 0 && categories.getChildCount() > 0);
        assertEquals(asList("耳机", "坚果"), hot.getTags());
        assertEquals(asList("女装", "男装", "美食", "居家", "美妆", "数码"), categories.getTags());
        // mx is the history area: it stays hidden while the history is empty and appears once
        // something has been searched.
        assertFalse(shown(page.findViewById(R.id.mx)));
        // The sixth tag is 数码, so the search address carries q=数码.
        categories.getChildAt(5).performClick();
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, results.getAction());
        assertEquals(GuideApi.url(page, "/search", "q", "数码"), results.getDataString());
    }

    @Test
    public void typingShowsTheMatchingSuggestionsAndATapSearchesIt() {
        SearchActivity page = open(null);
        ListView list = page.findViewById(R.id.rh);
        ((EditText) page.findViewById(R.id.cr)).setText("耳");
        await("suggestions", () -> shown(page.findViewById(R.id.kt)));
        assertEquals(3, list.getCount());
        assertEquals(asList("耳机", "耳机套", "无线耳机"), asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)));
        // Position 2 is 无线耳机. performItemClick with a null view still calls the list's item click
        // listener.
        list.performItemClick(null, 2, 2);
        assertEquals(GuideApi.url(page, "/search", "q", "无线耳机"), shadowOf(page).getNextStartedActivity().getDataString());
        ((EditText) page.findViewById(R.id.cr)).setText("");
        // Clearing the input hides the suggestion panel kt again.
        assertFalse(shown(page.findViewById(R.id.kt)));
    }

    @Test
    public void searchedKeywordTopsTheHistoryOnceAndItsAddressListsTheMatchingGoods() throws Exception {
        SearchActivity page = open(null);
        // The searches run 裙, then 面膜, then 裙 again through the keyboard action. The history keeps
        // each keyword once with the latest first, so 裙 moves back to the top: [裙, 面膜].
        type(page, "裙");
        type(page, "面膜");
        ((EditText) page.findViewById(R.id.cr)).setText("裙");
        ((EditText) page.findViewById(R.id.cr)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(asList("裙", "面膜"), ((TagFlowLayout) page.findViewById(R.id.dh)).getTags());
        // Robolectric returns the most recently started intent here, which is the one for the last
        // search.
        String url = shadowOf(page).getNextStartedActivity().getDataString();
        assertEquals(guide.server.getUrl() + "/search?q=%E8%A3%99", url);
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // response body.
        String results = new Scanner(new URL(url).openConnection().getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // GuideServer.searchPage lists each goods whose title contains the keyword, ignoring case,
        // as "title ¥price", with the price's trailing zeros stripped.
        assertTrue(results, results.contains("<ul>\n<li>夏季碎花雪纺连衣裙女中长款 ¥59.9</li>\n</ul>"));
        // A page opened afresh shows the same history, so the history outlives the activity.
        assertEquals(asList("裙", "面膜"), ((TagFlowLayout) open(null).findViewById(R.id.dh)).getTags());
    }

    @Test
    public void emptyKeywordDoesNothingAndClearHistoryEmptiesIt() {
        SearchActivity page = open(null);
        // A keyword made only of spaces starts nothing and adds nothing to the history.
        type(page, "  ");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(shown(page.findViewById(R.id.mx)));
        type(page, "面膜");
        assertTrue(shown(page.findViewById(R.id.mx)));
        page.findViewById(R.id.lh).performClick();
        assertFalse(shown(page.findViewById(R.id.mx)));
        // A page opened after the clear builds no history tags, so the clear has been stored, not
        // only shown.
        assertEquals(0, ((TagFlowLayout) open(null).findViewById(R.id.dh)).getChildCount());
    }
}
