/*
 * Tests IndexHomeView: category tabs and menu grid, search hint, float entry, push at start,
 * footprints and the back key. setUp adds two home categories, a search hint and a float entry URL
 * to each test's data copy. startWithPush builds IndexActivity with a push intent. footprints
 * clicks a view and builds BrowseGoodsActivity from the intent the activity started. back sends a
 * full key press.
 */
package com.valviren.shoppingguide.home;

import static com.valviren.shoppingguide.GuideTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app519921.R;
import com.google.gson.JsonParser;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.model.UserBean;
import com.valviren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.index.home.IndexHomeFragment;
import com.valviren.shoppingguide.page.index.home.IndexHomeView;
import com.valviren.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.valviren.shoppingguide.util.log.LoginChecker;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {
    @Rule
    public final GuideTestSupport.ServerRule guide = new GuideTestSupport.ServerRule();

    @Before
    public void setUp() throws Exception {
        editData(guide.data, d -> {
            // The two categories plus the fixed 精选 tab give the three tabs and three grid items
            // checked below.
            d.add("home_categories", JsonParser.parseString("[{\"id\":7,\"name\":\"鞋包\"},{\"id\":8,\"name\":\"母婴\"}]"));
            d.getAsJsonObject("config").addProperty("search_hint", "搜一搜");
            // With a fixed URL, the started intent's data can be compared exactly.
            d.getAsJsonObject("config").getAsJsonObject("float_entry").addProperty("url", "http://localhost/own");
        });
    }

    /**
     * Titles come in tab order. Until the categories arrive only 精选 is present, as the error test
     * checks.
     */
    private static List<String> tabs(IndexHomeView home) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.getTabLayout().getTabCount(); i++) {
            titles.add(home.getTabLayout().getTabView(i).getText().toString());
        }
        return titles;
    }

    private static BrowseGoodsActivity footprints(IndexActivity activity) {
        activity.findViewById(R.id.qg).performClick();
        // The click only records the started intent in the shadow, and building
        // BrowseGoodsActivity from that intent runs the screen it names.
        return Robolectric.buildActivity(BrowseGoodsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static IndexActivity startWithPush(int type, String url) {
        return Robolectric.buildActivity(IndexActivity.class, push(type, url)).setup().get();
    }

    @Test
    public void homeTabShowsPagesMenuHintFloatPushAndFootprints() {
        IndexActivity activity = startWithPush(6, "http://localhost/push");
        // A type 6 push with a URL starts an activity whose data is that URL as soon as
        // IndexActivity is set up.
        assertEquals("http://localhost/push", shadowOf(activity).getNextStartedActivity().getDataString());

        IndexHomeView home = (IndexHomeView) activity.getShownTab();
        await("categories", () -> tabs(home).size() == 3);
        assertEquals(asList("精选", "鞋包", "母婴"), tabs(home));
        activity.findViewById(R.id.qs).performClick();
        GridView grid = home.getGridView();
        assertEquals(3, grid.getCount());
        assertEquals("母婴", grid.getItemAtPosition(2));
        // Grid item 2, 母婴, moves the home pager to page 2.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());

        await("search hint", () -> "搜一搜".equals(home.getSearchDescView().getText().toString()));
        // The float view is awaited because it is shown only after the config answer has arrived.
        await("float entry", () -> shown(home.getDragFloatView()));
        home.getDragFloatView().performClick();
        assertEquals("http://localhost/own", shadowOf(activity).getNextStartedActivity().getDataString());

        // With no user saved, the footprints screen shows its empty view. After u1 is saved, a
        // second opening lists three goods, with 1013 second.
        assertTrue(shown(footprints(activity).findViewById(R.id.browse_empty)));
        UserBean user = new UserBean();
        user.setId("u1");
        LoginChecker.saveUser(activity, user);
        RecyclerView list = footprints(activity).findViewById(R.id.browse_list);
        await("footprints", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("1013", ((NormGoodsAdapter) list.getAdapter()).getGoods().get(1).getId());
    }

    @Test
    public void failedCategoriesShowErrorLayoutAndReloadRecovers() throws Exception {
        guide.server.stop();
        IndexHomeView home = (IndexHomeView) startApp().getShownTab();
        await("error layout", () -> shown(home.getErrorLayout()));
        assertEquals(asList("精选"), tabs(home));
        guide.restart();
        home.getErrorLayout().findViewById(R.id.ah).performClick();
        await("categories", () -> tabs(home).size() == 3);
        assertFalse(shown(home.getErrorLayout()));
    }

    @Test
    public void noFloatEntryStaysHidden() throws Exception {
        // A JSON null float_entry must leave the float view hidden.
        editData(guide.data, d -> d.getAsJsonObject("config").add("float_entry", null));
        IndexHomeView home = (IndexHomeView) startApp().getShownTab();
        await("answers", () -> "搜一搜".equals(home.getSearchDescView().getText().toString()) && tabs(home).size() == 3);
        // The sleep and idle give a late answer time to land. A wait could not check this, because
        // the float view must never appear.
        Thread.sleep(300);
        idle();
        assertFalse(shown(home.getDragFloatView()));
    }

    @Test
    public void backClosesAnOpenMenuThenLeaves() {
        IndexActivity activity = startApp();
        View menu = activity.findViewById(R.id.kx);
        activity.findViewById(R.id.qs).performClick();
        assertTrue(shown(menu));
        // The first back press closes the open menu instead of leaving.
        back(activity);
        assertFalse(activity.isFinishing());
        // Advancing the looper by 1 s lets the menu finish closing before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(menu));
        back(activity);
        // With the menu closed, the next back press finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private static void back(IndexActivity activity) {
        // Both the down and the up event are sent, as a real key press would do.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
