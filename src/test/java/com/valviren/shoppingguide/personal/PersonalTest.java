/*
 * Checks the personal tab of IndexActivity against the test server. Before each test, signInAlice
 * saves Alice as the signed-in user directly rather than through the login screen. Tests open the
 * tab with open, find views of the shown tab by resource id, and read the intents that Robolectric
 * records for started activities, because under Robolectric a click records the next activity
 * instead of launching it.
 */
package com.valviren.shoppingguide.personal;

import static com.valviren.shoppingguide.GuideTestSupport.await;
import static com.valviren.shoppingguide.GuideTestSupport.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;

import com.dataoke.shoppingguide.app519921.R;
import com.google.gson.JsonParser;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.personal.setting.UserSettingActivity;
import com.valviren.shoppingguide.util.log.LoginChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends UserPageTestBase {
    @Before
    public void signIn() {
        signInAlice();
    }

    @Test
    public void showsTheNameAndTheSummedSaving() throws Exception {
        // Two savings of 12 and 30, so the tab is expected to show their sum: 42 元.
        GuideTestSupport.editData(guide.data, d -> d.getAsJsonArray("users").get(0).getAsJsonObject().add("savings",
                JsonParser.parseString("[{\"coupon_num\":12},{\"coupon_num\":30}]")));
        IndexActivity activity = open(R.id.tab_personal).get();
        await("saving", () -> shown(find(activity, R.id.oj)));
        assertEquals("42 元", text(activity, R.id.z8));
        assertEquals("爱丽丝", text(activity, R.id.z9));
        // z7 is the login entry: it is hidden while someone is signed in, and the sign-out test
        // taps it to reach the login screen.
        assertFalse(shown(find(activity, R.id.z7)));
    }

    @Test
    public void eachEntryOpensItsTarget() {
        IndexActivity activity = open(R.id.tab_personal).get();
        // The tap loop starts only after zb has text, which is taken as the sign that the config
        // has loaded.
        await("config", () -> !text(activity, R.id.zb).isEmpty());
        int[] rows = {R.id.qo, R.id.qn, R.id.om, R.id.ok, R.id.oc, R.id.oh};
        // codes[i] belongs to rows[i]; the two arrays are paired by index, so a row added to or
        // removed from one must also change the other.
        String[] codes = {"30002", "30001", "20007", "20008", "20009", "20010"};
        for (int i = 0; i < rows.length; i++) {
            find(activity, rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop step reads only
            // the intent its own click started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://localhost/pages/" + codes[i], intent.getDataString());
        }
        find(activity, R.id.og).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        find(activity, R.id.ol).performClick();
        // The share row starts a chooser, and the share intent itself travels in the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我在用省钱导购"));
        find(activity, R.id.of).performClick();
        // The collect row starts no activity; it switches IndexActivity to its own collect tab.
        assertEquals(IndexActivity.TAB_COLLECT, activity.getCurrentTab());
    }

    /** Shipped data: "old" 1.1.0 is newer than this app (versionCode 1), "pro" is not. */
    @Test
    public void newerVersionRemindsAndDownloads() {
        IndexActivity activity = open(R.id.tab_personal).get();
        await("versions", () -> text(activity, R.id.zb).equals("1.1.0"));
        assertTrue(shown(find(activity, R.id.zd)) && shown(find(activity, R.id.z_)));
        assertFalse(shown(find(activity, R.id.ze)) || shown(find(activity, R.id.za)));
        find(activity, R.id.op).performClick();
        // "download" is the value of Context.DOWNLOAD_SERVICE; the shadow of this DownloadManager
        // keeps the requests that have been queued.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService("download"));
        assertEquals("http://localhost/download/old.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals("正在下载新版本 1.1.0", text(activity, R.id.z5));
        assertTrue(shown(find(activity, R.id.lv)));
        // Tapping the up-to-date entry gives only a toast; the request count staying at 1 shows
        // that no second download was queued.
        find(activity, R.id.oq).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void signOutBringsLoginBackAndItSignsInAgain() {
        ActivityController<IndexActivity> app = open(R.id.tab_personal);
        IndexActivity activity = app.get();
        find(activity, R.id.oo).performClick();
        // The settings screen is built from the intent that the tap recorded. Logging out there
        // must finish the screen and clear the saved login.
        UserSettingActivity screen = Robolectric.buildActivity(UserSettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.setting_logout).performClick();
        assertTrue(screen.isFinishing() && !LoginChecker.isLoggedIn(screen));
        // pause then resume has the tab recheck its signed-in state, as when returning from
        // settings.
        app.pause().resume();
        assertTrue(shown(find(activity, R.id.z7)));
        assertFalse(shown(find(activity, R.id.z9)) || shown(find(activity, R.id.oj)));

        find(activity, R.id.z7).performClick();
        // GuideServer.login looks the account up by account only. It answers that user's id and
        // name, or the account itself for both when no user matches.
        signInOn(shadowOf(activity).getNextStartedActivity(), "bob");
        app.pause().resume();
        await("bob's saving", () -> shown(find(activity, R.id.oj)));
        // Bob's name and total must replace Alice's; his 30 元 comes from his savings in the data
        // file.
        assertEquals("鲍勃 30 元", text(activity, R.id.z9) + " " + text(activity, R.id.z8));
        assertFalse(shown(find(activity, R.id.z7)));
    }
}
