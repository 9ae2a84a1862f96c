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
import com.google.gson.JsonElement;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.aapush.bean.IntentDataBean;
import com.valviren.shoppingguide.model.NormGoodsBean;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.index.home.HomeCategoryFragment;
import com.valviren.shoppingguide.page.index.home.HomePickFragment;
import com.valviren.shoppingguide.page.index.home.IndexHomeFragment;
import com.valviren.shoppingguide.ui.adapter.NormGoodsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.GuideServer;

/**
 * The home tab's pager is not there yet: the pages are added to IndexActivity over its home tab,
 * whose float button views they use, as that pager will hold them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    private File data;
    private GuideServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        data = GuideTestSupport.copyData();
        // every goods picked: the pick list is longer than the screen
        GuideTestSupport.editData(data, d -> d.getAsJsonArray("goods").forEach(g -> g.getAsJsonObject().addProperty("pick", true)));
        server = GuideTestSupport.startServer(data);
        activity = GuideTestSupport.startApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Fragment> T show(T page) {
        activity.getSupportFragmentManager().beginTransaction().add(R.id.index_container, page).commitNow();
        return page;
    }

    /** The ids of the goods a list holds. */
    public static String ids(RecyclerView list) {
        StringBuilder ids = new StringBuilder();
        for (NormGoodsBean goods : list.getAdapter() == null ? new NormGoodsAdapter().getGoods() : ((NormGoodsAdapter) list.getAdapter()).getGoods()) {
            ids.append(ids.length() > 0 ? " " : "").append(goods.getId());
        }
        return ids.toString();
    }

    @Test
    public void pickListsThePickGoodsAndAPushBeforeTheAnswerScrollsToItsGoods() {
        HomePickFragment pick = show(HomePickFragment.newInstance("精选"));
        IntentDataBean bean = new IntentDataBean();
        bean.setType(13);
        bean.setUrl("1009");
        // as IndexHomeFragment hands a type-13 push to the pick page
        pick.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        RecyclerView list = pick.getRecyclerView();
        await("pick goods", () -> ids(list).split(" ").length == 24);
        await("scroll", () -> pick.getLayoutManager().findFirstVisibleItemPosition() == 8);
        assertEquals("每日坚果混合果仁30包", ((TextView) list.getChildAt(0).findViewById(R.id.goods_title)).getText());
        assertEquals("9/24", IndexHomeFragment.getLeftTextView().getText() + "/" + IndexHomeFragment.getRightTextView().getText());
        assertEquals(true, shown(IndexHomeFragment.getPopupLayout()));

        // another page shown meanwhile, then the pick page again: its list owns the float button
        HomeCategoryFragment page = show(HomeCategoryFragment.newInstance("男装", 2));
        await("other page", () -> ids(page.getRecyclerView()).length() > 0);
        pick.setUserVisibleHint(false);
        pick.setUserVisibleHint(true);
        IndexHomeFragment.getDimLayout().performClick();
        await("back to top", () -> pick.getLayoutManager().findFirstVisibleItemPosition() == 0);
        assertFalse(shown(IndexHomeFragment.getPopupLayout()));
    }

    @Test
    public void categoryPageSortsByTheChosenOrderAndAPullShowsTheChangedData() throws Exception {
        HomeCategoryFragment page = show(HomeCategoryFragment.newInstance("男装", 2));
        RecyclerView list = page.getRecyclerView();
        await("goods", () -> ids(list).equals("1005 1006 1007 1008") && page.getOrderByView().getChildCount() == 3);
        assertEquals("价格", ((TextView) page.getOrderByView().getChildAt(2)).getText());
        page.getOrderByView().getChildAt(2).performClick();
        await("price order", () -> ids(list).equals("1007 1006 1008 1005"));

        GuideTestSupport.editData(data, d -> d.getAsJsonArray("goods").get(5).getAsJsonObject().addProperty("price", 99));
        page.getSwipeToLoadLayout().setRefreshing(true);
        page.onRefresh();
        await("pulled", () -> ids(list).equals("1007 1008 1005 1006"));
        assertFalse(page.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void withTheServerStoppedTheErrorLayoutsShowAndReloadListsTheGoods() throws Exception {
        server.stop();
        HomePickFragment pick = show(HomePickFragment.newInstance("精选"));
        HomeCategoryFragment page = show(HomeCategoryFragment.newInstance("女装", 1));
        await("errors", () -> shown(pick.getView().findViewById(R.id.ly)) && shown(page.getErrorLayout()));
        assertFalse(shown(page.getLoadingLayout()) || pick.getSwipeToLoadLayout().isRefreshing());

        server = GuideServer.start(server.getPort(), data);
        pick.getView().findViewById(R.id.ah).performClick();
        page.getReloadButton().performClick();
        await("lists", () -> ids(pick.getRecyclerView()).length() > 0 && ids(page.getRecyclerView()).equals("1001 1002 1003 1004"));
        assertFalse(shown(pick.getView().findViewById(R.id.ly)) || shown(page.getErrorLayout()));
        assertEquals(3, page.getOrderByView().getChildCount());
    }
}
