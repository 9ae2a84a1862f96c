/*
 * Runs under Robolectric in native graphics mode, which lets root.draw fill a real bitmap. The
 * tour works on a copy under target, so the stubs data file itself is never edited, and the server
 * is stopped once all six tabs are saved.
 */
package com.valviren.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.model.UserBean;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.util.log.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import server.GuideServer;

/**
 * The README's start command, not a test: starts the server stand-in on a free local port with a
 * copy of its data file, signs in as the data's first user, starts IndexActivity, taps through the
 * six tabs and prints the texts each screen shows, saving target/tour-N.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tour {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_ddq, R.id.tab_nine, R.id.tab_editor, R.id.tab_collect, R.id.tab_personal};

    @Test
    public void tour() throws Exception {
        File data = new File("target/tour-data.json");
        // REPLACE_EXISTING lets repeated runs overwrite the previous copy; without it Files.copy
        // throws when target/tour-data.json already exists.
        Files.copy(new File("stubs/server/data.json").toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        GuideServer server = GuideTestSupport.startServer(data);
        System.out.println("server stand-in: " + server.getUrl());
        UserBean user = new UserBean();
        user.setId("u1");
        user.setName("爱丽丝");
        // The user is saved before startApp, so the activity already finds a signed-in user when
        // it is created.
        LoginChecker.saveUser(org.robolectric.RuntimeEnvironment.getApplication(), user);
        IndexActivity activity = GuideTestSupport.startApp();
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            // Sixty rounds of idling with 25 ms pauses give each tab about 1.5 s for the server's
            // answers to arrive and be posted to the main looper before its texts are read.
            for (int n = 0; n < 60; n++) {
                GuideTestSupport.idle();
                Thread.sleep(25);
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            // The tab button is cast to TextView so that its caption labels each printed line.
            System.out.println("== " + ((TextView) activity.findViewById(TABS[i])).getText() + ":" + texts);
            // The bitmap takes the decor view's laid-out size; a view with zero width or height
            // would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/tour-" + (i + 1) + ".png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        server.stop();
    }

    /**
     * Walks the view tree depth first and appends each non-empty TextView text after a " | "
     * separator. A view that is not shown is skipped along with its whole subtree, so hidden tabs
     * and layouts add nothing.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
