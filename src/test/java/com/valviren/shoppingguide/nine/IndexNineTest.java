/*
 * Drives the nine-nine tab of IndexActivity under Robolectric against the test server rule, whose
 * data setUp and some tests edit before acting. setUp adds three nine categories, each tied to a
 * home category, and builds the activity. Each test then calls openTab, which taps the tab button
 * and keeps the shown fragment in nine, so openTab must run before page or texts are used. page
 * and texts read back what the pager pages and the navigation strip show, and the tests pass
 * conditions on them to await before asserting.
 */
package com.valviren.shoppingguide.nine;

import static com.valviren.shoppingguide.GuideTestSupport.await;
import static com.valviren.shoppingguide.GuideTestSupport.shown;
import static com.valviren.shoppingguide.home.HomeListsTest.ids;
import static com.valviren.shoppingguide.GuideTestSupport.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.index.home.HomeCategoryFragment;
import com.valviren.shoppingguide.page.index.home.IndexHomeFragment;
import com.valviren.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;



@RunWith(RobolectricTestRunner.class)
public class IndexNineTest {
    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * ServerRule and its own copy of the data that editData changes.
     */
    @Rule
    public final GuideTestSupport.ServerRule guide = new GuideTestSupport.ServerRule();
    private ActivityController<IndexActivity> app;
    private IndexNineNewFragment nine;

    @Before
    public void setUp() throws Exception {
        // Each entry pairs a nine-category id with a home category number. In
        // GuideServer.listGoods an id such as 950 selects goods of category 6 priced at most 9.9.
        // The array order, 数码 then 美食 then 女装, is the order texts() expects and the positions 0, 1
        // and 2 that the clicks and pager checks use.
        GuideTestSupport.editData(guide.data, d -> d.add("nine_categories", JsonParser.parseString(
                "[{id:950,name:'数码',category:6},{id:951,name:'美食',category:3},{id:952,name:'女装',category:1}]")));
        // setup() runs the activity through create, start and resume, so it is live before any
        // test taps a tab.
        app = Robolectric.buildActivity(IndexActivity.class).setup();
    }

    private void openTab() {
        app.get().findViewById(R.id.tab_nine).performClick();
        // The cast assumes the click has already made the nine fragment the shown tab; openTab
        // therefore depends on the activity built in setUp.
        nine = (IndexNineNewFragment) app.get().getShownTab();
    }

    /** The goods ids the page of that category lists ("" while it is not there). */
    private String page(String categoryId) {
        // Matches pages by their tag rather than by pager position, because a
        // FragmentStatePagerAdapter may drop pages that are far from the current one; a page whose
        // view is null counts as not there.
        for (Fragment page : nine.getPagerFragmentManager().getFragments()) {
            if (((HomeCategoryFragment) page).getPageTag().equals(categoryId) && page.getView() != null) {
                // The await conditions compare this with space-separated ids such as "1023 1024",
                // and the 美食 check splits it on spaces to count them.
                return ids(((HomeCategoryFragment) page).getRecyclerView());
            }
        }
        // Returns an empty string, not null, so an await condition can call equals on it while the
        // page is still loading.
        return "";
    }

    private String texts() {
        String texts = "";
        for (int i = 0; i < nine.getNavigationRecycler().getChildCount(); i++) {
            // Pairs the i-th navigation item with the i-th tab as "nav/tab", so a mismatch between
            // the two strips shows up in one string; setUp's data gives "数码/数码 美食/美食 女装/女装".
            texts += ((TextView) nine.getNavigationRecycler().getChildAt(i)).getText() + "/" + nine.getTabLayout().getTabView(i).getText() + " ";
        }
        // trim drops the space left after the last pair.
        return texts.trim();
    }

    @Test
    public void tabListsTheNineCategoriesAndEachPageItsGoodsAtNineNineOrLessWithItsOwnFloatButton() throws Exception {
        // 美食 (category 3): 1011, 1012 and 30 more at 6.9, a page longer than the screen
        GuideTestSupport.editData(guide.data, d -> {
            for (int i = 0; i < 30; i++) {
                // deepCopy makes each copy a separate object, so setting its id leaves goods 11
                // itself unchanged; the copies get ids 2000 to 2029.
                JsonObject goods = d.getAsJsonArray("goods").get(11).getAsJsonObject().deepCopy();
                goods.addProperty("id", String.valueOf(2000 + i));
                d.getAsJsonArray("goods").add(goods);
            }
        });
        openTab();
        // 950 is the first nine category, so its page is the one shown first; its goods must be
        // there before the labels and the loading view are checked.
        await("first page", () -> page("950").equals("1023 1024"));
        assertEquals("数码/数码 美食/美食 女装/女装", texts());
        assertFalse(shown(nine.getLoadingView()));

        // Tapping the third navigation item must move both the pager and the tab layout to index
        // 2, keeping the two strips in step.
        nine.getNavigationRecycler().getChildAt(2).performClick();
        await("女装 page", () -> page("952").equals("1004"));
        assertEquals(2, nine.getViewPager().getCurrentItem());
        assertEquals(2, nine.getTabLayout().getCurrentTab());

        nine.getNavigationRecycler().getChildAt(1).performClick();
        // The two original goods plus the 30 copies make 32 ids.
        await("美食 page", () -> page("951").split(" ").length == 32);
        // instantiateItem returns the fragment the adapter already holds for position 1, so this
        // reaches the 美食 page that is on screen rather than a new one.
        HomeCategoryFragment food = (HomeCategoryFragment) ((FragmentStatePagerAdapter) nine.getViewPager().getAdapter())
                .instantiateItem(nine.getViewPager(), 1);
        food.getRecyclerView().scrollToPosition(20);
        await("9块9 float", () -> shown(IndexNineNewFragment.getPopupLayout()));
        int first = food.getLayoutManager().findFirstVisibleItemPosition();
        assertTrue(first > 1);
        // first is zero-based, while the float counts from one: if item 19 is the first visible
        // one, xg and xh read "20" and "32".
        assertEquals((first + 1) + "/32", text(R.id.xg) + "/" + text(R.id.xh));
        // The home tab's float is a separate view reached statically, and it has to stay hidden
        // while the nine one shows.
        assertFalse(shown(IndexHomeFragment.getPopupLayout()));

        // The to-top button must scroll the list back to position 0 and hide the float again.
        IndexNineNewFragment.getToTopLayout().performClick();
        await("back to top", () -> food.getLayoutManager().findFirstVisibleItemPosition() == 0);
        assertFalse(shown(IndexNineNewFragment.getPopupLayout()));
    }

    private String text(int id) {
        return ((TextView) IndexNineNewFragment.getNumberLayout().findViewById(id)).getText().toString();
    }

    @Test
    public void aPushShowsThePageOfACategoryNameOrIdAlsoBeforeTheyLoaded() {
        openTab();
        // Sent right after openTab, possibly before the categories have arrived, so the page named
        // 美食 (index 1 in setUp's list) has to be shown once they load.
        app.newIntent(push(0, "美食"));
        await("美食 page", () -> page("951").equals("1011 1012"));
        assertEquals(1, nine.getViewPager().getCurrentItem());
        // This time the push carries the id, and the pager is checked without await, so the switch
        // must already have happened when newIntent returns.
        app.newIntent(push(0, "952"));
        assertEquals(2, nine.getViewPager().getCurrentItem());
    }

    @Test
    public void serverStoppedShowsTheErrorLayoutReloadRecoversAndAPullShowsChanges() throws Exception {
        // Stopping the server before the tab opens makes the first load fail.
        guide.server.stop();
        openTab();
        await("error layout", () -> shown(nine.getErrorReloadLayout()));
        assertFalse(shown(nine.getLoadingView()));

        guide.restart();
        // Once the server has been restarted, the reload button must load the first page and hide
        // the error layout again.
        nine.getErrorReloadButton().performClick();
        await("first page", () -> page("950").equals("1023 1024"));
        assertFalse(shown(nine.getErrorReloadLayout()));

        // GuideServer rereads its data file when the file's modification time or length changes,
        // so the next request sees the new name 手机.
        GuideTestSupport.editData(guide.data, d -> d.getAsJsonArray("nine_categories").get(0).getAsJsonObject().addProperty("name", "手机"));
        // Turns the spinner on as a pull would, then calls onRefresh directly; afterwards the
        // spinner is expected to be off.
        nine.getSwipeLayout().setRefreshing(true);
        nine.onRefresh();
        await("renamed", () -> texts().startsWith("手机/手机 ") && page("950").equals("1023 1024"));
        assertFalse(nine.getSwipeLayout().isRefreshing());
    }
}
