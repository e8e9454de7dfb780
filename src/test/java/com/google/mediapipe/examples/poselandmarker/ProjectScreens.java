package com.google.mediapipe.examples.poselandmarker;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.mediapipe.examples.poselandmarker.activity.SelectTeacherActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import stubs.server.ApiServer;

/** Shared steps of the project-test jobs (J24..J29): sign-in, extras, rows, and what the app sends. */
final class ProjectScreens {
    static final String LESSON = "{\"id\":\"8001\",\"name\":\"少儿体适能A班\"}";
    static final String[] PROJECTS = {"", "1分钟跳绳", "1分钟仰卧起坐", "50米跑", "肺活量", "坐位体前屈"};

    /** Bodies of the app's requests, as "path body" (multipart file parts left out). */
    static final List<String> sent = new CopyOnWriteArrayList<>();
    /** Bodies the app gets instead of the server's, by path end, once the server has taken the request; DROPPED drops the connection. */
    static final Map<String, String> replies = new ConcurrentHashMap<>();
    static final String DROPPED = "";
    static ApiServer server;

    private ProjectScreens() {
    }

    /** Fresh server, consent given, SDKs on, coach_zhang signed in, camera allowed, sounds playable. */
    static void signIn() {
        server = AppHost.signInAsCoach();
        // ActivityUtils follows this test's screens: screens of earlier tests are closed.
        ActivityUtils.finishAllActivities();
        sent.clear();
        replies.clear();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Request r = chain.request();
            String body = "";
            if (r.body() != null && (r.body().contentType() == null || !"multipart".equals(r.body().contentType().type()))) {
                Buffer b = new Buffer();
                r.body().writeTo(b);
                body = b.readUtf8();
            }
            sent.add(r.url().encodedPath() + " " + r.url().query() + " " + body);
            String path = r.url().encodedPath();
            String reply = replies.entrySet().stream().filter(e -> path.endsWith(e.getKey())).map(Map.Entry::getValue).findFirst().orElse(null);
            Response answer = chain.proceed(r);
            if (reply == null) {
                return answer;
            }
            answer.close();
            if (reply.equals(DROPPED)) {
                throw new IOException("connection reset");
            }
            return answer.newBuilder().body(ResponseBody.create(MediaType.parse(reply.startsWith("{") ? "application/json" : "text/html"), reply)).build();
        }).build();
        OkGo.getInstance().setOkHttpClient(client);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A request to the server stand-in outside the app (test setup only). */
    static String post(String path, String json, String token) throws IOException {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            b.header("Authorization", "Bearer " + token);
        }
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    static String project(int id) {
        return "{\"id\":" + id + ",\"name\":\"" + PROJECTS[id] + "\"}";
    }

    static Intent intentFor(Class<? extends Activity> screen, int project) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("lesson", LESSON).putExtra("project", project(project));
    }

    /** The coach/student test list of lesson 8001 for a project, once its students are shown. */
    static ActivityController<SelectTeacherActivity> testList(int project) {
        ActivityController<SelectTeacherActivity> c =
                Robolectric.buildActivity(SelectTeacherActivity.class, intentFor(SelectTeacherActivity.class, project)).setup();
        await(() -> AppHost.visibleTexts().contains("王小明"));
        return c;
    }

    /** Runs the main looper, its clock moving on, until the condition holds (network answers, delayed posts). */
    static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out; the screen shows " + AppHost.visibleTexts());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown row of the student list with that name. */
    static View row(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rv_student);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name + "; the screen shows " + AppHost.visibleTexts());
    }

    static String score(Activity screen, String name) {
        return ((TextView) row(screen, name).findViewById(R.id.tv_score)).getText().toString();
    }

    static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    /** The query and body of the last request sent to a path ending so, or null. */
    static String lastSent(String pathEnd) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            String path = sent.get(i).substring(0, sent.get(i).indexOf(' '));
            if (path.endsWith(pathEnd)) {
                return sent.get(i).substring(path.length() + 1);
            }
        }
        return null;
    }

    /** Taps the list row (RecyclerView item) that shows this text. */
    static void tapRow(String text) {
        AppHost.listRowWithText(text).performClick();
        idle(0);
    }

    static boolean toastShown(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && texts(toast.getView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void awaitToast(String text) {
        await(() -> toastShown(text));
    }

    private static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Records on a CameraActivity (projects 1, 2): the 5 s countdown, then the 60 s limit; the screen closes. */
    static void recordVideo(Activity camera) {
        idle(600);
        drawScreen();
        camera.findViewById(R.id.tv_take_photo).performClick();
        for (int i = 0; i < 6; i++) {
            idle(1000);
        }
        sleep(1500);
        drawScreen();
        idle(61_000);
        await(camera::isFinishing);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws every window once, as the screen does (the capture boxes learn their place when drawn). */
    static void drawScreen() {
        for (View root : AppHost.windows()) {
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                    Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }
}
