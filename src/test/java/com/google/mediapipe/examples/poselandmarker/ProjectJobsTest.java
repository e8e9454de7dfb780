/*
 * Robolectric tests that sign in through ProjectScreens and walk the project screens end to end
 * against the server ProjectScreens answers for. They cover the lesson hub, the per-project test
 * list, photo and box captures on CameraActivity, and pose captures on SportCameraActivity. Each
 * screen is built from the intent the previous tap started, so the extras checked on that intent
 * are exactly what the next screen receives. Outcomes are read back through lastSent for an
 * endpoint and through the list's score cells after a pause and resume. ProjectScreens.replies
 * overrides an endpoint's reply to force a failure, and is cleared before the retry.
 */
package com.google.mediapipe.examples.poselandmarker;

import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.await;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.awaitToast;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.drawScreen;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.idle;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.lastSent;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.nextStarted;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.row;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.score;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.signIn;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.tapRow;
import static com.google.mediapipe.examples.poselandmarker.ProjectScreens.testList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bin.david.form.core.SmartTable;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.mediapipe.examples.poselandmarker.activity.CameraActivity;
import com.google.mediapipe.examples.poselandmarker.activity.LoginActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectLessonActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectProjectActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectTeacherActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SplitSignActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SportCameraActivity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity.StudentData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J24..J29: the project hub, the test list, and the camera and pose captures, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the signed-in session signIn sets up.
        signIn();
    }

    /** J24 (with the joins): the role picked at login reaches the hub a lesson tap opens. */
    @Test
    public void hubOfTheControlRoleListsProjectsScoresAndSignIn() {
        SPUtils.getInstance().put("loginCheck", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("coach_zhang");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("Zhang@123");
        // The control role picked here is what the hub intent later carries as role 1.
        login.findViewById(R.id.rb_control).performClick();
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the started intent while await polls until
        // there is one.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The lesson list is built from the intent login started, as the app would start it.
        Robolectric.buildActivity(SelectLessonActivity.class, next[0]).setup();
        await(() -> AppHost.visibleTexts().contains("少儿体适能A班"));

        tapRow("少儿体适能A班");

        Intent hubIntent = nextStarted();
        assertEquals(SelectProjectActivity.class.getName(), hubIntent.getComponent().getClassName());
        // role 1 is the control role picked at login; the tenant reaches the hub as an int extra.
        assertEquals(1, hubIntent.getIntExtra("role", 0));
        assertEquals(1, hubIntent.getIntExtra("tenantId", 0));
        SelectProjectActivity hub = Robolectric.buildActivity(SelectProjectActivity.class, hubIntent).setup().get();
        await(() -> AppHost.visibleTexts().contains("肺活量"));
        SmartTable<?> table = hub.findViewById(R.id.table);
        await(() -> table.getTableData() != null);
        // Some table row must hold the student's name and both scores in the table's own text
        // form, such as 2150.0 for a whole number.
        assertTrue(Arrays.stream(table.getCellTexts()).anyMatch(
                r -> Arrays.asList(r).containsAll(Arrays.asList("王小明", "2150.0", "128.0"))));
        // a page whose view is built again, as a pager does on detach and attach, shows its list and table again
        FragmentManager pages = hub.getSupportFragmentManager();
        // detach and attach with commitNow rebuild each page's views synchronously, as a pager
        // does. The table found afterwards must be a different view that still has data.
        for (Fragment page : pages.getFragments()) {
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
        }
        SmartTable<?> rebuilt = hub.findViewById(R.id.table);
        assertTrue(rebuilt != table && rebuilt.getTableData() != null);
        await(() -> AppHost.visibleTexts().contains("肺活量"));

        // A project row opens the test list with the project and lesson as JSON strings, project
        // id 4 and lesson id 8001.
        tapRow("肺活量");
        Intent list = nextStarted();
        assertEquals(SelectTeacherActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getStringExtra("project").contains("\"id\":4"));
        assertTrue(list.getStringExtra("lesson").contains("8001"));

        // The sign-in button opens the split sign screen with the same tenant and lesson.
        hub.findViewById(R.id.tv_sign).performClick();
        Intent sign = nextStarted();
        assertEquals(SplitSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra("tenantId", 0));
        assertTrue(sign.getStringExtra("lesson").contains("8001"));
    }

    /** J25: coach groups and their students; a score edited; stored rope-skip videos uploaded from their rows, after failures. */
    @Test
    public void testListEditsAScoreAndUploadsAStoredVideo() {
        // Two single-student CameraActivity batches for project 1 each record a video, so both
        // students later have a stored video to upload from their rows.
        for (String student : new String[]{"\"id\":\"5001\",\"realName\":\"王小明\"", "\"id\":\"5002\",\"realName\":\"李小红\""}) {
            StudentData one = GsonUtils.fromJson("{" + student + ",\"courseId\":\"8001\"}", StudentData.class);
            Intent batch = ProjectScreens.intentFor(CameraActivity.class, 1)
                    .putParcelableArrayListExtra("students", new java.util.ArrayList<>(Arrays.asList(one)));
            ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, batch).setup();
            ProjectScreens.recordVideo(camera.get());
        }

        ActivityController<SelectTeacherActivity> screen = testList(1);
        SelectTeacherActivity list = screen.get();
        assertTrue(AppHost.visibleTexts().containsAll(Arrays.asList("张伟", "李娜", "王小明", "李小红")));
        // Tapping another coach row switches the students shown; the first coach is then tapped
        // again to bring back its students.
        tapRow("李娜");
        assertTrue(AppHost.visibleTexts().contains("刘浩然"));
        tapRow("张伟");

        // A score cell opens an edit dialog. A valid number confirmed with "修改" is saved, and the
        // cell then shows it.
        row(list, "李小红").findViewById(R.id.tv_score).performClick();
        EditText edit = (EditText) ProjectRulesTest.dialogEdit();
        edit.setText("152");
        AppHost.click("修改");
        awaitToast("修改成功");
        await(() -> "152".equals(score(list, "李小红")));

        // With the DROPPED reply the upload ends in the network-failure toast, and the row's
        // upload button must come back enabled for a retry.
        ProjectScreens.replies.put("/report/uploadvideo", ProjectScreens.DROPPED);
        row(list, "王小明").findViewById(R.id.tv_upload).performClick();
        awaitToast("上传失败，请检查网络");
        await(() -> row(list, "王小明").findViewById(R.id.tv_upload).isEnabled());
        ProjectScreens.replies.clear();
        row(list, "王小明").findViewById(R.id.tv_upload).performClick();
        awaitToast("王小明,视频已上传");
        // A successful upload is followed by the rope-skip submission, after which the row shows a
        // score.
        assertNotNull(lastSent("/report/submitRopeSkipping"));
        await(() -> !score(list, "王小明").isEmpty());

        // Toasts are reset so the next check cannot match the failure toast shown earlier.
        ShadowToast.reset();
        // An HTML error page in place of JSON must end in the same failure toast.
        ProjectScreens.replies.put("/report/uploadvideo", "<html><body>502 Bad Gateway</body></html>");
        row(list, "李小红").findViewById(R.id.tv_upload).performClick();
        awaitToast("上传失败，请检查网络");
        ProjectScreens.replies.clear();
        // The row must be enabled again after the screen is paused and resumed, before the retry.
        screen.pause().resume();
        await(() -> row(list, "李小红").findViewById(R.id.tv_upload).isEnabled());
        row(list, "李小红").findViewById(R.id.tv_upload).performClick();
        awaitToast("李小红,视频已上传");
        // The second student's submission carries that student's id, 5002.
        assertTrue(lastSent("/report/submitRopeSkipping").contains("5002"));
    }

    /** J26: a vital-capacity photo, its box and the submission; the student's reading comes back. */
    @Test
    public void vitalCapacityPhotoIsUploadedAndSubmitted() {
        // In the project 4 list, a row's test button opens CameraActivity for that one student's
        // photo.
        ActivityController<SelectTeacherActivity> list = testList(4);
        row(list.get(), "李小红").findViewById(R.id.tv_test).performClick();
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, nextStarted()).setup();
        // The looper runs 600 ms and the screen is drawn before the photo, so the views have been
        // laid out when it is taken.
        idle(600);
        drawScreen();
        // A code 500 reply to the coordinate upload must show its msg as a toast and leave no
        // dialog showing.
        ProjectScreens.replies.put("/report/uploadJsonData", "{\"code\":500,\"msg\":\"坐标保存失败\"}");
        camera.get().findViewById(R.id.tv_take_photo).performClick();
        awaitToast("坐标保存失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ProjectScreens.replies.clear();

        // The retry gets the normal reply, so the screen announces completion and finishes itself.
        camera.get().findViewById(R.id.tv_take_photo).performClick();

        awaitToast("李小红 已完成采集");
        await(camera.get()::isFinishing);
        // (?s) lets .* cross line breaks; the body must hold a boxes array of exactly four
        // integers.
        assertTrue(lastSent("/report/uploadJsonData").matches("(?s).*\"boxes\":\\[\\d+,\\d+,\\d+,\\d+].*"));
        assertTrue(lastSent("/report/submitUploadData").contains("5002"));
        // The list is paused and resumed before its score cell is read back.
        list.pause().resume();
        await(() -> !score(list.get(), "李小红").isEmpty());
    }

    /** J27: the sprint lanes of the checked students are photographed and submitted together. */
    @Test
    public void sprintLanesOfCheckedStudentsAreSubmitted() {
        ActivityController<SelectTeacherActivity> list = testList(3);
        // Two students are checked, and the batch button starts one capture for both.
        row(list.get(), "王小明").findViewById(R.id.cb_test).performClick();
        row(list.get(), "李小红").findViewById(R.id.cb_test).performClick();
        AppHost.click("批量采集");
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, nextStarted()).setup();
        idle(600);
        drawScreen();

        camera.get().findViewById(R.id.tv_take_photo).performClick();

        awaitToast("已完成采集");
        String lanes = lastSent("/report/uploadJsonData");
        // With two checked students, a lane id 2 is sent and no lane id 3; the body is the failure
        // message.
        assertTrue(lanes, lanes.contains("\"runway_id\":\"2\"") && !lanes.contains("\"runway_id\":\"3\""));
        String submitted = lastSent("/report/submitSprintData");
        // Both student ids go in the one sprint submission.
        assertTrue(submitted.contains("5001") && submitted.contains("5002"));
        list.pause().resume();
        await(() -> !score(list.get(), "王小明").isEmpty() && !score(list.get(), "李小红").isEmpty());
    }

    /** J28: cloud mode records 60 s of sit-ups; the video comes back to the list, which uploads it. */
    @Test
    public void cloudModeSitUpVideoReturnsToTheListAndIsUploaded() {
        ActivityController<SelectTeacherActivity> list = testList(2);
        row(list.get(), "王小明").findViewById(R.id.tv_test).performClick();
        // Cloud mode records a video on CameraActivity and returns it to the list as an activity
        // result.
        AppHost.click("云模式");
        Intent request = nextStarted();
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, request).setup();

        ProjectScreens.recordVideo(camera.get());

        // The camera finishes with result code 1002 and the path of a non-empty video file.
        assertEquals(1002, shadowOf(camera.get()).getResultCode());
        Intent result = shadowOf(camera.get()).getResultIntent();
        assertTrue(new java.io.File(result.getStringExtra("path")).length() > 0);
        // The result is delivered for the same request intent, which makes the list upload the
        // video and submit it.
        shadowOf(list.get()).receiveResult(request, 1002, result);
        awaitToast("王小明上传成功");
        assertTrue(lastSent("/report/submitYwqzData").contains("5001"));
        await(() -> !score(list.get(), "王小明").isEmpty());
    }

    /** J29: on-device pose capture to CSV, for rope skipping and for sit-ups in local mode, uploaded and submitted. */
    @Test
    public void poseCapturesAreUploadedAndSubmitted() {
        ActivityController<SelectTeacherActivity> list = testList(1);
        row(list.get(), "王小明").findViewById(R.id.tv_test).performClick();
        ActivityController<SportCameraActivity> rope = Robolectric.buildActivity(SportCameraActivity.class, nextStarted()).setup();
        // capture with false starts at once through the immediate-start button rather than the
        // countdown.
        ProjectRulesTest.capture(rope, false);
        awaitToast("王小明上传成功");
        assertNotNull(lastSent("/report/submitRopeSkippingm"));

        ActivityController<SelectTeacherActivity> sitUpList = testList(2);
        row(sitUpList.get(), "李小红").findViewById(R.id.tv_test).performClick();
        // Local mode runs the sit-up capture on SportCameraActivity.
        AppHost.click("本地模式");
        ActivityController<SportCameraActivity> sitUps = Robolectric.buildActivity(SportCameraActivity.class, nextStarted()).setup();
        idle(200);
        // The screen asks for landscape. The qualifier plus configurationChange apply it, and the
        // screen must survive the change without finishing.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sitUps.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        sitUps.configurationChange();
        assertFalse(sitUps.get().isFinishing());
        idle(200);
        // After a pause and resume, the last child of the preview layout must again be a visible
        // SurfaceView.
        sitUps.pause().resume();
        idle(200);
        android.view.ViewGroup preview = sitUps.get().findViewById(R.id.preview_display_layout);
        assertTrue(preview.getChildAt(preview.getChildCount() - 1) instanceof android.view.SurfaceView
                && preview.getChildAt(preview.getChildCount() - 1).getVisibility() == android.view.View.VISIBLE);
        ProjectRulesTest.capture(sitUps, false);
        awaitToast("李小红上传成功");
        assertTrue(lastSent("/report/submitYwqzmData").contains("5002"));
        sitUpList.pause().resume();
        await(() -> !score(sitUpList.get(), "李小红").isEmpty());
    }
}
