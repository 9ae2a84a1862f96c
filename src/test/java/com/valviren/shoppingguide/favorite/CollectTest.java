/*
 * Tests the favourites tab with helpers inherited from UserPageTestBase: open, find, text and the
 * sign-in helpers. The local row and checked helpers read a row's title and price, or its
 * checkbox, by position among the laid-out children. The tests cover the sign-in redirect, an
 * empty account on the login screen, deleting checked goods in edit mode, and the error layout
 * with reload.
 */
package com.valviren.shoppingguide.favorite;

import static com.valviren.shoppingguide.GuideTestSupport.await;
import static com.valviren.shoppingguide.GuideTestSupport.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.personal.login.UserLoginActivity;
import com.valviren.shoppingguide.personal.UserPageTestBase;
import com.valviren.shoppingguide.util.log.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.GuideServer;

@RunWith(RobolectricTestRunner.class)
public class CollectTest extends UserPageTestBase {
    /**
     * i counts laid-out children, not adapter positions, so it matches the data order only while
     * every row is on screen.
     */
    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.goods_title)).getText() + " " + ((TextView) row.findViewById(R.id.goods_price)).getText();
    }

    private static boolean checked(RecyclerView list, int i) {
        return ((CheckBox) list.getChildAt(i).findViewById(R.id.goods_check)).isChecked();
    }

    @Test
    public void signInAgainFromToLoginShowsThatUsersFavourites() {
        ActivityController<IndexActivity> app = open(R.id.tab_collect);
        IndexActivity activity = app.get();
        assertTrue(shown(find(activity, R.id.o1)));
        // Without a signed-in user, opening the tab starts UserLoginActivity at once.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tab_home).performClick();
        activity.findViewById(R.id.tab_collect).performClick();
        // Returning to the tab does not start the login screen a second time.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // backed out of the sign-in screen: 去登录 opens it again
        find(activity, R.id.am).performClick();
        signInOn(shadowOf(activity).getNextStartedActivity(), "bob");
        // Pause and resume act as the return from the login screen, and bob's list is awaited only
        // after them.
        app.pause().resume();
        RecyclerView list = find(activity, R.id.ve);
        await("bob's favourites", () -> list.getChildCount() == 3);
        assertFalse(shown(find(activity, R.id.o1)));
        assertEquals("男士商务休闲长袖衬衫免烫 ¥89", row(list, 0));
        assertEquals("【失效】20000毫安充电宝快充 ¥69", row(list, 1));
        // The two counters read side by side give 1 and 3 for bob's three favourites; after the
        // deletion below they give 0 and 3.
        assertEquals("1 3", text(activity, R.id.wn) + " " + text(activity, R.id.wj));
    }

    @Test
    public void anEmptyAccountIsRefused() {
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_account)).setText("  ");
        screen.findViewById(R.id.login_button).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing() || LoginChecker.isLoggedIn(screen));
    }

    @Test
    public void deletingCheckedInvalidRemovesExactlyThose() {
        signInAlice();
        IndexActivity activity = open(R.id.tab_collect).get();
        RecyclerView list = find(activity, R.id.ve);
        // Alice has four favourites. After the first click the button reads 完成 and the extra bar
        // shows, and the clicks below use that bar.
        await("alice's favourites", () -> list.getAdapter().getItemCount() == 4);
        find(activity, R.id.wp).performClick();
        assertEquals("完成", text(activity, R.id.wp));
        assertTrue(shown(find(activity, R.id.lj)));
        // nothing checked: nothing happens (three left below, not none)
        find(activity, R.id.li).performClick();
        // One click of this control checks rows 0 and 2. A second click of it, followed by one of
        // the next control, leaves only row 2 checked, so the delete removes that one row.
        find(activity, R.id.aw).performClick();
        GuideTestSupport.idle();
        assertTrue(checked(list, 0) && checked(list, 2));
        find(activity, R.id.aw).performClick();
        find(activity, R.id.ax).performClick();
        GuideTestSupport.idle();
        assertTrue(!checked(list, 0) && checked(list, 2));
        find(activity, R.id.li).performClick();
        // The wait covers both the adapter count and the laid-out child count, so row() reads the
        // list after it has been redrawn.
        await("deleted", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("每日坚果混合果仁30包 ¥99", row(list, 1));
        assertEquals("玻尿酸补水保湿面膜20片 ¥39", row(list, 2));
        assertEquals("0 3", text(activity, R.id.wn) + " " + text(activity, R.id.wj));
    }

    @Test
    public void serverStoppedShowsErrorAndReloadRecovers() throws Exception {
        signInAlice();
        // The server is stopped after sign-in but before the tab opens, so the tab's first load
        // fails.
        guide.server.stop();
        IndexActivity activity = open(R.id.tab_collect).get();
        await("error layout", () -> shown(find(activity, R.id.ly)));
        guide.restart();
        find(activity, R.id.ah).performClick();
        RecyclerView list = find(activity, R.id.ve);
        // Four is the same count alice's list holds in the deletion test.
        await("reloaded", () -> list.getAdapter().getItemCount() == 4);
        assertFalse(shown(find(activity, R.id.ly)));
    }
}
