/*
 * Sends GET requests to a configurable server and turns the JSON replies into Java objects. The
 * base address is read from private SharedPreferences each time url builds an address, so
 * setServer applies to the next request. get builds the address on the calling thread, then runs
 * fetch and the Gson parsing on a shared pool of four threads. It posts one of onSuccess or
 * onFailure back to the main looper. Any exception becomes the failure message, whether it comes
 * from a non-200 status, a timeout or a parse error.
 */
package com.valviren.shoppingguide.data.remote;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 导购服务端的客户端：请求在后台线程执行，结果回到主线程。
 * The server address is a setting (SharedPreferences "settings", key "server_url"); by default this machine.
 */
public final class GuideApi {
    public static final String DEFAULT_SERVER = "http://localhost:8090";
    private static final String PREFS = "settings";
    private static final String KEY_SERVER = "server_url";
    /**
     * Shared by all requests: at most four run at once and further ones wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Gson GSON = new Gson();

    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String message);
    }

    private GuideApi() {
    }

    public static String getServer(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SERVER, DEFAULT_SERVER);
    }

    public static void setServer(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SERVER, url).apply();
    }

    /**
     * The address of a server path, with query parameters given as name, value pairs.
     */
    public static String url(Context context, String path, String... params) {
        Uri.Builder builder = Uri.parse(getServer(context) + path).buildUpon();
        // Reads pairs two at a time; an odd last name without a value is dropped, e.g.
        // ("a","1","b") adds only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1]);
        }
        return builder.build().toString();
    }

    /**
     * GETs path and hands the JSON answer, read as type, to callback on the main thread.
     */
    public static <T> void get(Context context, String path, final Type type, final Callback<T> callback, String... params) {
        final String address = url(context, path, params);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T data = null;
                String error = null;
                try {
                    data = GSON.fromJson(fetch(address), type);
                } catch (Exception e) {
                    // Only a thrown exception sets error, so a null parse result still goes to
                    // onSuccess.
                    error = e.toString();
                }
                final T result = data;
                final String message = error;
                // Posting to the main looper lets callbacks touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(message);
                        }
                    }
                });
            }
        });
    }

    private static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Both are in milliseconds; running over either throws and reaches onFailure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            // Any status but 200, even another 2xx, fails with a message naming the code and the
            // address.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + address);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
