/*
 * Robolectric tests for the rules the project screens enforce, each run after signIn against the
 * ProjectScreens server. They cover the checkbox limit on a sprint batch, score validation in the
 * edit dialog, the box coordinates sent with a photo, per-project box layouts and the CSV of pose
 * rows. ProjectJobsTest also calls capture and dialogEdit, so a change to their timing or lookup
 * affects both classes. capture advances the main looper and sleeps in wall time together, and the
 * CSV checks compare each row's time with the wall-clock start it returns.
 */
package com.google.mediapipe.examples.poselandmarker;

import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.await;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.awaitToast;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.drawScreen;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.idle;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.lastSent;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.nextStarted;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.row;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.signIn;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.testList;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.toastShown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.mediapipe.examples.poselandmarker.activity.CameraActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectTeacherActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SportCameraActivity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity.StudentData;
import com.google.mediapipe.examples.poselandmarker.util.view.DragScaleView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The rules J25..J29 rest on: the 4-student limit, the score format, the box sent for a frame, the CSV rows. */
@RunWith(RobolectricTestRunner.class)
public class ProjectRulesTest {
    /**
     * One student as JSON: used as the student extra for single captures, and parsed by fastjson
     * into StudentData for batch intents.
     */
    private static final String STUDENT = "{\"id\":\"5001\",\"studentId\":\"5001\",\"realName\":\"王小明\",\"courseId\":\"8001\"}";

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void atMostFourStudentsAreCheckedForOneSprint() throws Exception {
        // Three more students are signed in for today's course through the API, so the sprint list
        // has five students to check.
        for (String id : new String[]{"5003", "5005", "5006"}) {
            JSONObject sign = new JSONObject();
            sign.put("studentId", id);
            sign.put("coachId", "1001");
            sign.put("courseId", "8001");
            sign.put("courseDate", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
            ProjectScreens.post("/report/studentsignin", sign.toJSONString(), MyApplication.getInstance().getUserToken());
        }
        SelectTeacherActivity list = testList(3).get();
        List<String> five = Arrays.asList("王小明", "李小红", "张子涵", "陈雨桐", "杨子轩");
        for (String name : five) {
            row(list, name).findViewById(R.id.cb_test).performClick();
            // A short idle after each click lets that check's effects run before the next click.
            idle(100);
        }

        // The fifth check is refused with the limit toast and stays unchecked, so the batch
        // carries only the first four.
        assertTrue(toastShown("最多同时勾选4人"));
        assertFalse(((CheckBox) row(list, "杨子轩").findViewById(R.id.cb_test)).isChecked());
        AppHost.click("批量采集");
        ArrayList<StudentData> lanes = nextStarted().getParcelableArrayListExtra("students");
        assertEquals(4, lanes.size());
        assertFalse(lanes.stream().anyMatch(s -> s.getRealName().equals("杨子轩")));
    }

    @Test
    public void emptyOrMalformedScoresAreRefusedAndNotSent() {
        SelectTeacherActivity list = testList(2).get();
        // Blank or whitespace input gets the empty-score toast; two dots, a letter, exponent form
        // or a double minus get the format toast. 1e3 is refused even though Double.parseDouble
        // would read it as 1000.0.
        String[][] cases = {{"", "成绩不能为空"}, {"   ", "成绩不能为空"}, {"1.2.3", "成绩格式不正确"},
                {"12a", "成绩格式不正确"}, {"1e3", "成绩格式不正确"}, {"--5", "成绩格式不正确"}};
        for (String[] c : cases) {
            // Reset for each case, so each toast is matched to its own input.
            org.robolectric.shadows.ShadowToast.reset();
            row(list, "王小明").findViewById(R.id.tv_score).performClick();
            EditText edit = (EditText) dialogEdit();
            edit.setText(c[0]);
            AppHost.click("修改");
            assertTrue(c[0], toastShown(c[1]));
            // After each refusal the dialog is gone, so the next case opens a new one.
            assertFalse(c[0], edit.isShown());
        }
        // No refused input may reach the score update endpoint.
        assertNull(lastSent("/report/updateScoreData"));
    }

    @Test
    public void theBoxSentForAPhotoIsTheShownFrameInThe1080Scale() {
        // Stores the project's box in MMKV as left, top, right, bottom.
        MMKV.defaultMMKV().encode("VITAL_CAPACITY", "[40,60,280,220]");
        Intent photo = ProjectScreens.intentFor(CameraActivity.class, 4).putExtra("student", STUDENT);
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, photo).setup();
        idle(600);
        drawScreen();
        camera.get().findViewById(R.id.rb_uosim).performClick();

        camera.get().findViewById(R.id.tv_take_photo).performClick();

        awaitToast("王小明 已完成采集");
        // Screen pixels map to a 1080 scale on the short side. On a 1080-pixel short side the
        // scale is 1, and at density 1 the inset is 15 px, so left 40 is sent as 55. If the scale
        // were 0.5, the same edge would be sent as 110. The int casts truncate.
        float scale = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) / 1080f;
        int inset = SizeUtils.dp2px(15);
        // replaceFirst drops a leading run of non-space characters and the space after it, so any
        // prefix before the JSON is removed before parsing.
        JSONObject sent = JSON.parseObject(lastSent("/report/uploadJsonData").replaceFirst("^\\S* ", ""));
        assertEquals(Arrays.asList((int) ((40 + inset) / scale), (int) ((60 + inset) / scale),
                (int) ((280 - inset) / scale), (int) ((220 - inset) / scale)), sent.getJSONArray("boxes").toJavaList(Integer.class));
        assertEquals(1, sent.getIntValue("device_type"));
        // The stored box stays as written; the inset and scale apply only to what is sent.
        assertEquals("[40,60,280,220]", MMKV.defaultMMKV().decodeString("VITAL_CAPACITY"));
    }

    @Test
    public void eachBoxLayoutComesBackForItsOwnProject() {
        // Each project's box is read after a drag, then on a fresh screen with no drag it must
        // reappear in the same place. The two projects move by different amounts, so a layout
        // shared between them would show up as a mismatch.
        int[] sprint = boxPlaceAfterMoving(3, 60);
        int[] rope = boxPlaceAfterMoving(1, 40);
        assertArrayEquals(sprint, boxPlaceAfterMoving(3, 0));
        assertArrayEquals(rope, boxPlaceAfterMoving(1, 0));
    }

    @Test
    public void csvRowsHoldTheTimeAndEveryLandmarkFromTheStartOnly() throws Exception {
        Intent pose = ProjectScreens.intentFor(SportCameraActivity.class, 1).putExtra("student", STUDENT);
        ActivityController<SportCameraActivity> c = Robolectric.buildActivity(SportCameraActivity.class, pose).setup();
        Locale locale = Locale.getDefault();
        // German formats decimals with a comma; the CSV pattern accepts only a point, so the rows
        // must be written without the default locale. The locale is restored in finally.
        Locale.setDefault(Locale.GERMANY); // a decimal comma
        long started;
        try {
            started = capture(c, true);
        } finally {
            Locale.setDefault(locale);
        }

        awaitToast("王小明上传成功");
        assertCsvRowsFrom(started);
    }

    @Test
    public void aCaptureAfterAFailedSubmissionStartsAFreshCsv() throws Exception {
        // The submission fails with code 500, and the start button must return to "立即开始" so a
        // second capture can begin.
        ProjectScreens.replies.put("/report/submitRopeSkippingm", "{\"code\":500,\"msg\":\"提交失败\"}");
        Intent pose = ProjectScreens.intentFor(SportCameraActivity.class, 1).putExtra("student", STUDENT);
        ActivityController<SportCameraActivity> c = Robolectric.buildActivity(SportCameraActivity.class, pose).setup();
        capture(c, false);
        awaitToast("提交失败");
        assertEquals("立即开始", ((TextView) c.get().findViewById(R.id.tv_start_now)).getText().toString());

        ProjectScreens.replies.clear();
        long started = capture(c, false);
        awaitToast("王小明上传成功");
        // The second CSV must hold only rows from its own start, none from the failed run.
        assertCsvRowsFrom(started);
    }

    /** The rows of the CSV last submitted: the time from the start on and every landmark, each. */
    private static void assertCsvRowsFrom(long started) throws Exception {
        // Takes the CSV file's URL out of the submission body, stopping at a quote or whitespace,
        // and fetches the file over HTTP.
        Matcher url = Pattern.compile("http://[^\"\\s]+/files/csv-[^\"\\s]+").matcher(lastSent("/report/submitRopeSkippingm"));
        assertTrue(url.find());
        String csv;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url.group()).build()).execute()) {
            csv = r.body().string();
        }
        // Every row, the last one included, ends in CRLF, so the split yields only complete rows.
        assertTrue(csv.endsWith("\r\n"));
        String[] rows = csv.split("\r\n");
        assertTrue(rows.length > 1);
        // A row is 13 digits of time followed by 99 comma-separated values, each with an optional
        // minus, one integer digit and five decimals, such as -0.12345.
        Pattern format = Pattern.compile("\\d{13}(,-?\\d\\.\\d{5}){99}");
        for (String row : rows) {
            assertTrue(row, format.matcher(row).matches());
            // The time before a row's first comma must not be earlier than the start capture
            // returned.
            assertTrue(row, Long.parseLong(row.substring(0, row.indexOf(','))) >= started);
        }
    }

    /** A box screen for 王小明 (project 1 or 3): its box dragged by the pixels given, its place, then the screen closed. */
    private static int[] boxPlaceAfterMoving(int project, int pixels) {
        StudentData wang = JSON.parseObject(STUDENT, StudentData.class);
        Intent boxes = ProjectScreens.intentFor(CameraActivity.class, project).putParcelableArrayListExtra("students", new ArrayList<>(List.of(wang)));
        ActivityController<CameraActivity> c = Robolectric.buildActivity(CameraActivity.class, boxes).setup();
        idle(600);
        drawScreen();
        ViewGroup parent = c.get().findViewById(R.id.rl_parent);
        // The box is taken as the last child of the parent layout.
        View box = parent.getChildAt(parent.getChildCount() - 1);
        assertTrue(box instanceof DragScaleView);
        // A drag from the box centre by the same number of pixels in x and y, with down, move and
        // up 50 ms apart.
        float x = box.getWidth() / 2f;
        float y = box.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + pixels, y + pixels, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + pixels, y + pixels, 0));
        // The place after the drag is its left, top and width. The screen is then destroyed, so
        // the next call starts a new screen that must bring the layout back.
        int[] place = {box.getLeft(), box.getTop(), box.getWidth()};
        c.pause().stop().destroy();
        return place;
    }

    /** The dialog's edit field. */
    static View dialogEdit() {
        // The last window is the topmost, the dialog; its view tree is searched depth-first for
        // the first EditText.
        List<View> windows = AppHost.windows();
        View found = find(windows.get(windows.size() - 1));
        if (found == null) {
            // The failure lists the visible texts, to show what was on screen instead.
            throw new AssertionError("no edit field; the screen shows " + AppHost.visibleTexts());
        }
        return found;
    }

    /**
     * Returns the first EditText in preorder, or null when the tree holds none.
     */
    private static View find(View v) {
        if (v instanceof EditText) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Captures on a SportCameraActivity: the countdown (采集) or 立即开始, a second of camera frames
     * while recording, then the 60 s limit. Returns the clock time recording began.
     */
    static long capture(ActivityController<SportCameraActivity> c, boolean countdown) {
        // The looper runs 300 ms before the tap, so the screen is ready to take it.
        idle(300);
        android.widget.TextView button = c.get().findViewById(countdown ? R.id.tv_take_photo : R.id.tv_start_now);
        button.performClick();
        if (countdown) {
            // Five rounds of a 100 ms sleep and one second of looper time carry the capture
            // through the countdown.
            for (int i = 0; i < 5; i++) {
                ProjectScreens.sleep(100);
                idle(1000);
            }
        }
        // the looper's clock runs ahead of the countdown's steps by uneven amounts: small steps until the button says 停止
        long started = System.currentTimeMillis();
        // The loop steps 20 ms at a time. started is re-read after each sleep and before the idle
        // that may turn the button to "停止", so it is never later than the moment recording began.
        while (!"停止".contentEquals(button.getText())) {
            ProjectScreens.sleep(20);
            started = System.currentTimeMillis(); // the rows carry wall-clock time
            idle(20);
        }
        // 1.2 s of wall time lets camera frames arrive while recording; then 61 s of looper time
        // passes the 60 s limit with a second to spare.
        ProjectScreens.sleep(1200);
        idle(61_000);
        return started;
    }
}
