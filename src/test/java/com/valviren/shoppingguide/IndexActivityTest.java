/*
 * Drives IndexActivity's bottom bar under Robolectric, with a server that the ServerRule field
 * sets up for each test. One test taps the six tabs and checks four things on each tap: the
 * current index, the shown fragment's class, that fragment's visibility and the tapped button's
 * selected state. The other test opens three tabs and closes the app. It then checks that the
 * static layout references are cleared and that the shown tab's web view was destroyed.
 */
package com.valviren.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.valviren.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.valviren.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.valviren.shoppingguide.page.index.home.IndexHomeFragment;
import com.valviren.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.valviren.shoppingguide.page.index.personal.IndexPersonalFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import im.delight.android.webview.AdvancedWebView;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public final GuideTestSupport.ServerRule guide = new GuideTestSupport.ServerRule();

    @Test
    public void bottomBarSwitchesThroughTheSixTabs() {
        IndexActivity activity = GuideTestSupport.startApp();
        int[] ids = {R.id.tab_home, R.id.tab_ddq, R.id.tab_nine, R.id.tab_editor, R.id.tab_collect, R.id.tab_personal};
        Class<?>[] pages = {IndexHomeFragment.class, IndexDdqNewFragment.class, IndexNineNewFragment.class,
                IndexEditorSayFragment.class, IndexCollectFragment.class, IndexPersonalFragment.class};
        // Going from the last tab down to the first makes each tap a switch away from another tab.
        // ids[i] and pages[i] share the index i, which must also equal what getCurrentTab reports.
        for (int i = ids.length - 1; i >= 0; i--) {
            activity.findViewById(ids[i]).performClick();
            GuideTestSupport.idle();
            assertEquals(i, activity.getCurrentTab());
            assertEquals(pages[i], activity.getShownTab().getClass());
            assertTrue(activity.getShownTab().isVisible());
            assertTrue(activity.findViewById(ids[i]).isSelected());
        }
    }

    @Test
    public void closingTheAppLetsGoOfTheTabsViews() {
        IndexActivity activity = GuideTestSupport.startApp();
        for (int id : new int[]{R.id.tab_ddq, R.id.tab_nine, R.id.tab_editor}) {
            activity.findViewById(id).performClick();
            GuideTestSupport.idle();
        }
        // The web view is taken while the editor tab, the last one tapped, is still shown. This
        // lets the destroy check after closeApp ask about that same view.
        AdvancedWebView web = activity.getShownTab().getView().findViewById(R.id.ve);
        GuideTestSupport.closeApp();
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexNineNewFragment.getNumberLayout());
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
