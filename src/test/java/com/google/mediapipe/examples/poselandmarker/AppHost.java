package com.google.mediapipe.examples.poselandmarker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.ApiServer;

/** Runs the app's screens under Robolectric against the server stand-in of stubs/server. */
public final class AppHost {

    private static ApiServer server;

    private AppHost() {
    }

    /**
     * Starts the API server stand-in once per JVM, on a free local port, and points the app at it
     * (ApiConstant reads the setting when it loads); each later call restarts it on that port, with
     * the data of its seed.
     */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
        } else {
            int port = server.port();
            server.stop();
            server = ApiServer.start(port);
        }
        return server;
    }

    /**
     * A fresh server stand-in and coach_zhang signed in at school 11 without the login screen: consent given
     * (MMKV isFirstInstall false), SDKs on, utilcode following this test's Application, and the token of the
     * server's login endpoint set as the app keeps it.
     */
    public static ApiServer signInAsCoach() {
        ApiServer started = server();
        // what utilcode's own provider (not in this manifest) does at start: Robolectric makes a new Application
        // for each test, and utilcode's helpers (ActivityUtils, ToastUtils) then follow this test's screens
        Utils.init(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().encode("isFirstInstall", false);
        MyApplication app = MyApplication.getInstance();
        app.initSDK();
        String body = new JSONObject().fluentPut("username", "coach_zhang").fluentPut("password", "Zhang@123")
                .toJSONString();
        Request login = new Request.Builder().url(started.baseUrl() + "/system/login/v2")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response answer = new OkHttpClient().newCall(login).execute()) {
            app.setUserToken(JSON.parseObject(answer.body().string()).getJSONObject("data").getString("access_token"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        app.setSchoolId(11);
        return started;
    }

    /** The root views of every window on the screen, bottom first. */
    public static List<View> windows() {
        List<View> views = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.isShown()) {
                views.add(view);
            }
        }
        return views;
    }

    /** Runs the main looper until the condition holds, letting background calls finish. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; the screen shows " + visibleTexts());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts, and the hints of empty fields, that a person sees, top window last. */
    public static List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    /** The texts, and the hints of empty fields, that a person sees inside this view. */
    public static List<String> textsShownIn(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if (shown.length() == 0 && view instanceof EditText && text.getHint() != null) {
                shown = text.getHint();
            }
            if (shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown view with that text in the top-most window that has one. */
    public static View viewWithText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findViewWithText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view shows " + text + "; the screen shows " + visibleTexts());
    }

    /** The shown view with that text inside this view, or null. */
    public static View findViewWithText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findViewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    public static View listRowWithText(String text) {
        View row = viewWithText(text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the view that shows this text. */
    public static void click(String text) {
        viewWithText(text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws every window, bottom first, into one PNG of the screen's size. */
    public static void screenshot(File file) throws IOException {
        List<View> roots = windows();
        View bottom = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
