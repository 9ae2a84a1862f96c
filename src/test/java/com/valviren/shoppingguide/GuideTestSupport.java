package com.valviren.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.valviren.shoppingguide.aapush.bean.IntentDataBean;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.GuideServer;

/**
 * Shared by the tests: the server stand-in on a copy of its shipped data, the app pointed at it,
 * and waiting for answers that arrive on the main thread.
 */
public final class GuideTestSupport {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private GuideTestSupport() {
    }

    /** A copy of stubs/server/data.json that a test may edit. */
    public static File copyData() throws IOException {
        File file = File.createTempFile("guide-data", ".json");
        file.deleteOnExit();
        Files.copy(new File("stubs/server/data.json").toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    public static void editData(File file, Consumer<JsonObject> edit) throws IOException {
        JsonObject data = GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        edit.accept(data);
        long before = file.lastModified();
        Files.write(file.toPath(), GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        file.setLastModified(Math.max(System.currentTimeMillis(), before + 2000));
    }

    public static GuideServer startServer(File data) throws IOException {
        GuideServer server = GuideServer.start(0, data);
        GuideApi.setServer(RuntimeEnvironment.getApplication(), server.getUrl());
        return server;
    }

    /**
     * The server stand-in on a copy of the shipped data for each test; stop it with server.stop()
     * and bring it back on the same port with restart().
     */
    public static class ServerRule extends ExternalResource {
        public File data;
        public GuideServer server;

        @Override
        protected void before() throws IOException {
            data = copyData();
            server = startServer(data);
        }

        @Override
        protected void after() {
            server.stop();
        }

        public void restart() throws IOException {
            server = GuideServer.start(server.getPort(), data);
        }
    }

    /** A push as IndexActivity receives it. */
    public static Intent push(int type, String value) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(value);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    private static ActivityController<IndexActivity> app;

    public static IndexActivity startApp() {
        app = Robolectric.buildActivity(IndexActivity.class).setup();
        idle();
        return app.get();
    }

    /** Closes the app started last: its screen paused, stopped and destroyed. */
    public static void closeApp() {
        app.pause().stop().destroy();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds, or fails after ten seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    public static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
