package com.valviren.shoppingguide.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.GuideTestSupport;
import com.valviren.shoppingguide.model.UserBean;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.personal.login.UserLoginActivity;
import com.valviren.shoppingguide.util.log.LoginChecker;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The server stand-in on a copy of the data; open a tab, sign in, read the tab's views.
 */
public abstract class UserPageTestBase {
    @Rule
    public final GuideTestSupport.ServerRule guide = new GuideTestSupport.ServerRule();

    /** IndexActivity with that tab button tapped. */
    protected static ActivityController<IndexActivity> open(int tabButton) {
        ActivityController<IndexActivity> app = Robolectric.buildActivity(IndexActivity.class).setup();
        app.get().findViewById(tabButton).performClick();
        GuideTestSupport.idle();
        return app;
    }

    protected static void signInAlice() {
        UserBean alice = new UserBean();
        alice.setId("u1");
        alice.setName("爱丽丝");
        LoginChecker.saveUser(RuntimeEnvironment.getApplication(), alice);
    }

    /** Signs in as account on the sign-in screen that login starts, as a user does. */
    protected static void signInOn(Intent login, String account) {
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.login_account)).setText(account);
        screen.findViewById(R.id.login_button).performClick();
        GuideTestSupport.await("signed in", screen::isFinishing);
    }

    /** A view of the shown tab (the tabs' layouts share ids). */
    protected static <T extends View> T find(IndexActivity activity, int id) {
        return activity.getShownTab().getView().findViewById(id);
    }

    protected static String text(IndexActivity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }
}
