package com.google.mediapipe.examples.poselandmarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.alibaba.fastjson.JSONObject;
import com.google.mediapipe.examples.poselandmarker.activity.CameraSignActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SplitSignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

/** J21-J23: face sign-in from the sign-in board (SplitSignActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FaceSignJobsTest {

    static final String LESSON = "{\"id\":\"8001\",\"name\":\"少儿体适能A班\"}";

    ApiServer server;
    ActivityController<SplitSignActivity> board;
    final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes every screen, so the next test's Intents start from its own. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    @Before
    public void logIn() throws Exception {
        server = AppHost.server();
        // utilcode tracks the top activity (ActivityUtils.startActivity) of the Application it was
        // given: Robolectric makes a new one for each test
        Utils.init(RuntimeEnvironment.getApplication());
        MyApplication.getInstance().initSDK();
        JSONObject answer = post("/login", "{\"username\":\"coach_zhang\",\"password\":\"Zhang@123\"}");
        MyApplication.getInstance().setUserToken(answer.getJSONObject("data").getString("access_token"));
        MyApplication.getInstance().setSchoolId(11);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    // ---------------------------------------------------------------- J23

    @Test
    public void j23_faceSignInOfOneStudentPicksTheUnrecognisedOneByHand() {
        openBoard();
        clickRow("张伟");
        tap(board.get(), R.id.tv_sign);

        CameraSignActivity camera = next(CameraSignActivity.class);

        takeFacePhoto(camera);
        // the plain camera frame has no face: the server signs nobody and lists the unsigned students
        AppHost.waitFor(() -> AppHost.visibleTexts().stream().anyMatch(t -> t.contains("张子涵")));
        List<String> listed = texts(camera.findViewById(R.id.rv_students));
        assertFalse(listed.toString(), listed.stream().anyMatch(t -> t.contains("王小明")));
        clickRow(textContaining("张子涵"));
        AppHost.click("确定");

        AppHost.waitFor(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        backToBoard();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张子涵"));
    }

    @Test
    public void j23_recaptureOfAMissingFaceSignsTheStudentToThePickedCoach() {
        openBoard();
        View row = rowOf("张子涵");
        row.findViewById(R.id.tv_add_face).performClick();
        CameraSignActivity camera = next(CameraSignActivity.class);
        assertTrue(AppHost.visibleTexts().contains("补录人脸-学员：张子涵"));

        takeFacePhoto(camera);
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("选择签到教练"));
        clickItem("李娜");

        AppHost.waitFor(camera::isFinishing);
        backToBoard();
        clickRow("李娜");
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张子涵"));
        assertTrue(get("/report/nofacelist?courseId=8001").getJSONArray("data").stream()
                .noneMatch(s -> "张子涵".equals(((JSONObject) s).getString("realName"))));
    }

    // ---------------------------------------------------------------- helpers

    void openBoard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplitSignActivity.class);
        intent.putExtra("lesson", LESSON);
        intent.putExtra("tenantId", 1);
        board = Robolectric.buildActivity(SplitSignActivity.class, intent).setup();
        screens.add(board);
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张伟"));
    }

    void backToBoard() {
        board.pause().resume();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张伟"));
    }

    /** Follows the Intent the board started into the next screen. */
    <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(board.get()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    void takeFacePhoto(CameraSignActivity camera) {
        View take = camera.findViewById(R.id.tv_take_photo);
        TextView light = camera.findViewById(R.id.tv_light);
        AppHost.waitFor(() -> "0".contentEquals(light.getText()));
        take.performClick();
    }

    /** The texts shown inside a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static String textContaining(String part) {
        shadowOf(Looper.getMainLooper()).idle();
        return AppHost.visibleTexts().stream().filter(t -> t.contains(part)).findFirst()
                .orElseThrow(() -> new AssertionError("nothing shows " + part + ": " + AppHost.visibleTexts()));
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View rowOf(String text) {
        View v = AppHost.viewWithText(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of a dialog's list that shows the text. */
    static void clickItem(String text) {
        View v = AppHost.viewWithText(text);
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int at = list.getPositionForView(v);
        list.performItemClick(v, at, list.getItemIdAtPosition(at));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(String text) {
        rowOf(text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    JSONObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    JSONObject get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + MyApplication.getInstance().getUserToken());
            c.setRequestProperty("schoolid", "11");
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
