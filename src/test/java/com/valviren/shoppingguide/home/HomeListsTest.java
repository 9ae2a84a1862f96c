/*
 * Tests the home tab's pager pages: HomePickFragment under item id -1 and a HomeCategoryFragment
 * for each category. setUp marks every goods as picked, so the pick list is longer than the
 * screen. start builds IndexActivity with a given intent and keeps its home fragment, and ids
 * reads a list's goods ids from its NormGoodsAdapter. The tests cover a push that scrolls the pick
 * list, sorting and refresh on a category page, and the error layouts with reload.
 */
package com.valviren.shoppingguide.home;

import static com.valviren.shoppingguide.GuideTestSupport.await;
import static com.valviren.shoppingguide.GuideTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.model.NormGoodsBean;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.index.home.HomeCategoryFragment;
import com.valviren.shoppingguide.page.index.home.HomePickFragment;
import com.valviren.shoppingguide.page.index.home.IndexHomeFragment;
import com.valviren.shoppingguide.ui.adapter.NormGoodsAdapter;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;


@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    @Rule
    public final GuideTestSupport.ServerRule guide = new GuideTestSupport.ServerRule();
    private IndexHomeFragment home;

    @Before
    public void setUp() throws Exception {
        // every goods picked: the pick list is longer than the screen
        GuideTestSupport.editData(guide.data, d -> d.getAsJsonArray("goods").forEach(g -> g.getAsJsonObject().addProperty("pick", true)));
    }

    /** The ids of the goods a list holds. */
    public static String ids(RecyclerView list) {
        NormGoodsAdapter adapter = (NormGoodsAdapter) list.getAdapter();
        // ids reads the adapter rather than the views, so the string holds every loaded goods in
        // order, whether on screen or not. With no adapter yet it returns an empty string, which
        // the awaits treat as not loaded.
        return adapter == null ? "" : adapter.getGoods().stream().map(NormGoodsBean::getId).collect(Collectors.joining(" "));
    }

    private void start(Intent intent) {
        home = (IndexHomeFragment) Robolectric.buildActivity(IndexActivity.class, intent).setup().get().getShownTab();
    }

    /** The home pager's page of that category id (精选: -1). */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int id) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", so this
        // lookup returns null until the pager has created that page.
        return (T) home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.a3u + ":" + id);
    }

    private HomeCategoryFragment showPage(int id) {
        // Seven tabs are the 精选 tab plus the data's categories; a click made earlier could target
        // a tab that does not exist yet.
        await("categories", () -> home.getTabLayout().getTabCount() == 7);
        home.getTabLayout().getTabView(id).performClick();
        // For the pages used here the tab index equals the category id, so the same number selects
        // the tab and finds its page.
        return page(id);
    }

    @Test
    public void pickListsItsGoodsAndAPushAtStartScrollsToThePushedGoods() {
        // The push has type 13 and carries goods 1009. That goods is the ninth of 24, so the list
        // must scroll until position 8 is the first visible.
        start(GuideTestSupport.push(13, "1009"));
        HomePickFragment pick = page(-1);
        RecyclerView list = pick.getRecyclerView();
        await("pick goods", () -> ids(list).split(" ").length == 24);
        await("scroll", () -> pick.getLayoutManager().findFirstVisibleItemPosition() == 8);
        assertEquals("每日坚果混合果仁30包", ((TextView) list.getChildAt(0).findViewById(R.id.goods_title)).getText());
        // 9 and 24 are the 1-based position of the first visible goods and the list's length.
        assertEquals("9/24", IndexHomeFragment.getLeftTextView().getText() + "/" + IndexHomeFragment.getRightTextView().getText());
        assertEquals(true, shown(IndexHomeFragment.getPopupLayout()));

        // another page shown meanwhile, then 精选 again: its list owns the float button
        HomeCategoryFragment page = showPage(2);
        await("other page", () -> ids(page.getRecyclerView()).length() > 0);
        // Tab 0 is 精选. The to-top click must then scroll the pick list back to position 0, not the
        // category page shown in between.
        home.getTabLayout().getTabView(0).performClick();
        IndexHomeFragment.getToTopLayout().performClick();
        await("back to top", () -> pick.getLayoutManager().findFirstVisibleItemPosition() == 0);
        assertFalse(shown(IndexHomeFragment.getPopupLayout()));
    }

    @Test
    public void categoryPageSortsByTheChosenOrderAndAPullShowsChangedData() throws Exception {
        start(new Intent());
        HomeCategoryFragment page = showPage(2);
        RecyclerView list = page.getRecyclerView();
        // The wait also covers the three order-by children, so the click below hits a laid-out
        // view.
        await("goods", () -> ids(list).equals("1005 1006 1007 1008") && page.getOrderByView().getChildCount() == 3);
        assertEquals("价格", ((TextView) page.getOrderByView().getChildAt(2)).getText());
        page.getOrderByView().getChildAt(2).performClick();
        // Sorted by price, the goods come in the order 1007, 1006, 1008, 1005.
        await("price order", () -> ids(list).equals("1007 1006 1008 1005"));

        // The goods at array index 5 gets price 99. The expected order shows it is 1006, which
        // moves from second to last.
        GuideTestSupport.editData(guide.data, d -> d.getAsJsonArray("goods").get(5).getAsJsonObject().addProperty("price", 99));
        // Refreshing is set first, as a pull would do, so the check after the wait shows that
        // onRefresh's answer cleared it.
        page.getSwipeToLoadLayout().setRefreshing(true);
        page.onRefresh();
        await("pulled", () -> ids(list).equals("1007 1008 1005 1006"));
        assertFalse(page.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void withTheServerStoppedTheErrorLayoutsShowAndReloadListsTheGoods() throws Exception {
        guide.server.stop();
        start(new Intent());
        HomePickFragment pick = page(-1);
        await("pick error", () -> shown(pick.getView().findViewById(R.id.ly)));
        // A failed load must not leave the refresh spinner running.
        assertFalse(pick.getSwipeToLoadLayout().isRefreshing());
        guide.restart();
        // The home fragment's error layout and the pick page's each have a reload button, and both
        // are clicked so both loads run again.
        home.getErrorLayout().findViewById(R.id.ah).performClick();
        pick.getView().findViewById(R.id.ah).performClick();
        await("pick goods", () -> ids(pick.getRecyclerView()).length() > 0);
        assertFalse(shown(pick.getView().findViewById(R.id.ly)));

        HomeCategoryFragment page = showPage(1);
        // Category 1 holds goods 1001 to 1004.
        await("goods", () -> ids(page.getRecyclerView()).equals("1001 1002 1003 1004"));
        guide.server.stop();
        // onRefresh is called directly after the server stops, so the category page's own error
        // layout shows.
        page.onRefresh();
        await("page error", () -> shown(page.getErrorLayout()));
        guide.restart();
        page.getReloadButton().performClick();
        // The reload is done when neither the error layout nor the loading layout is shown.
        await("reloaded", () -> !shown(page.getErrorLayout()) && !shown(page.getLoadingLayout()));
    }
}
