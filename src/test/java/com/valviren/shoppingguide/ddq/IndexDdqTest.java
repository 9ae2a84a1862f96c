/*
 * Tests the ddq tab, where IndexDdqNewFragment hosts a round indicator and a pager of
 * IndexDdqNewListFragment pages. openTab starts the app and taps the tab, and page() waits for the
 * visible child page to finish loading. rows and texts turn a list's laid-out children into one
 * string each for comparison. The tests cover the round and goods texts, an empty round followed
 * by a refresh, and the error layouts with retry after the server is stopped and restarted.
 */
package com.valviren.shoppingguide.ddq;

import static com.valviren.shoppingguide.GuideTestSupport.await;
import static com.valviren.shoppingguide.GuideTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.google.gson.JsonElement;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.valviren.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.valviren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class IndexDdqTest {
    @Rule
    public final GuideTestSupport.ServerRule guide = new GuideTestSupport.ServerRule();
    /**
     * Set by openTab, and read by page() and the assertions, so each test must call openTab first.
     */
    private IndexDdqNewFragment host;

    private void openTab() {
        IndexActivity activity = GuideTestSupport.startApp();
        activity.findViewById(R.id.tab_ddq).performClick();
        host = (IndexDdqNewFragment) activity.getShownTab();
    }

    /** The shown round's page once its answer is in. */
    private IndexDdqNewListFragment page() {
        // A page counts as ready when it exists, its loading layout is hidden and its swipe layout
        // is not refreshing. page(host) is looked up anew on each poll because the visible page
        // changes as the pager moves.
        await("the round's goods", () -> page(host) != null && !shown(page(host).getLoadingLayout())
                && !page(host).getSwipeLayout().isRefreshing());
        return page(host);
    }

    private static IndexDdqNewListFragment page(IndexDdqNewFragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // The visible page is the child whose user-visible hint is set and whose view exists;
            // neighbouring pages the pager has built but not shown have the hint false.
            if (f.getUserVisibleHint() && f.getView() != null) {
                return (IndexDdqNewListFragment) f;
            }
        }
        // Returns null while no page is visible yet, and page() keeps polling in that case.
        return null;
    }

    /** The texts each shown row (or tab) holds, one string per row. */
    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // trim drops the trailing space that texts leaves after the last TextView.
            rows.add(texts(list.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String texts(View v) {
        // A TextView contributes its text plus a space only when shown; any other view contributes
        // its children's texts in child order.
        if (v instanceof TextView) {
            return shown(v) ? ((TextView) v).getText() + " " : "";
        }
        StringBuilder s = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain View with no children yields
        // an empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void tabShowsTheRoundsAndEachRoundsGoodsWithTheirState() {
        openTab();
        IndexDdqNewListFragment page = page();
        RecyclerIndicatorView rounds = host.getIndicatorView();
        assertEquals(Arrays.asList("08:00 已开抢", "10:00 已开抢", "20:00 即将开抢"), rows(rounds));
        // Index 1 is the 10:00 round, which is the round whose goods the first page lists.
        assertEquals(1, rounds.getSelectedPosition());
        assertEquals(Arrays.asList("夏季碎花雪纺连衣裙女中长款 ¥59.9 券 20 元 · 已售 12580 · 已开抢",
                "每日坚果混合果仁30包 ¥99 券 40 元 · 已售 15600 · 已开抢",
                "玻尿酸补水保湿面膜20片 ¥39 券 20 元 · 已售 28700 · 已开抢",
                "无线蓝牙耳机半入耳式 ¥129 券 60 元 · 已售 7600 · 已开抢"), rows(page.getRecyclerView()));

        // Clicking the third round moves the pager to item 2. page() then polls until that new
        // page is visible and loaded, before its rows are read.
        rounds.getChildAt(2).performClick();
        assertEquals(2, host.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList("运动速干短裤男夏季 ¥39.9 券 15 元 · 已售 6730 · 即将开抢",
                "网红辣条零食大礼包 ¥6.9 券 2 元 · 已售 52100 · 即将开抢",
                "一次性洗脸巾抽取式 ¥7.9 券 3 元 · 已售 41200 · 即将开抢"), rows(page().getRecyclerView()));
    }

    @Test
    public void roundWithoutGoodsShowsTheEmptyViewAndAPullReloads() throws Exception {
        // Removing the round from every goods leaves all rounds empty, so the shown page's adapter
        // holds nothing and its empty view shows.
        GuideTestSupport.editData(guide.data, d -> {
            for (JsonElement g : d.getAsJsonArray("goods")) {
                g.getAsJsonObject().remove("round");
            }
        });
        openTab();
        IndexDdqNewListFragment page = page();
        assertEquals(0, page.getRecyclerView().getAdapter().getItemCount());
        assertTrue(shown(page.getEmptyBaseView()));

        // Only the first goods is given the 10:00 round, the round on screen, so the refresh must
        // list exactly that one row.
        GuideTestSupport.editData(guide.data, d -> d.getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("round", "10:00"));
        // Refreshing is set by hand before onRefresh is called directly, as a pull would do, so
        // page() can wait for it to be cleared when the answer arrives.
        page.getSwipeLayout().setRefreshing(true);
        page.onRefresh();
        assertEquals(Arrays.asList("夏季碎花雪纺连衣裙女中长款 ¥59.9 券 20 元 · 已售 12580 · 已开抢"), rows(page().getRecyclerView()));
        assertFalse(shown(page.getEmptyBaseView()));
    }

    @Test
    public void serverStoppedShowsTheErrorLayoutAndRetryRecovers() throws Exception {
        guide.server.stop();
        openTab();
        // The host's own error layout is awaited here, before any page exists.
        await("the rounds' error layout", () -> shown(host.getErrorLayout()));
        guide.restart();
        host.getRetryButton().performClick();
        IndexDdqNewListFragment page = page();
        // Four is the number of goods the data gives the shown round, the same four rows the first
        // test checks.
        assertEquals(4, page.getRecyclerView().getAdapter().getItemCount());

        guide.server.stop();
        // With the page already loaded, stopping the server makes the page's own refresh fail.
        // That shows the page's reload layout rather than the host's.
        page.onRefresh();
        await("the goods' error layout", () -> shown(page.getErrorReloadLayout()));
        guide.restart();
        page.getErrorReloadButton().performClick();
        assertEquals(4, page().getRecyclerView().getAdapter().getItemCount());
        assertFalse(shown(page.getErrorReloadLayout()));
    }
}
