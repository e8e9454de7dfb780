/*
 * Robolectric tests that drive a lesson's sign-in board (SplitSignActivity) and the screens it
 * opens, against the local test server that a fresh sign-in brings up. Each test calls openBoard,
 * which waits for the "未签到" group, then taps rows and buttons and polls with AppHost.waitFor until
 * a toast or a list change appears. Screens the board starts are not launched by Robolectric: a
 * test takes the started intent with nextStarted and builds that activity itself, then pauses and
 * resumes the board so it reloads. The toast helpers accept both plain toasts and toasts whose
 * text sits inside a custom view, and get/http reach the server directly, outside the app's HTTP
 * client.
 */
package com.google.mediapipe.examples.poselandmarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.mediapipe.examples.poselandmarker.activity.InputScoreActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectScoreProjectActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SplitSignActivity;
import com.google.mediapipe.examples.poselandmarker.activity.StudentAddActivity;
import com.google.mediapipe.examples.poselandmarker.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J10-J20: the sign-in board of a lesson and the screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignBoardJobsTest {

    /**
     * The board opened by the current test; groupNames reads it, so a test must assign it through
     * openBoard before calling groupNames.
     */
    private ActivityController<SplitSignActivity> board;

    /**
     * Runs before every test, so no test sees sign-ins, tokens or server changes left by another.
     */
    @Before
    public void setUp() {
        logIn();
    }

    /** A fresh server stand-in, consent given, coach_zhang signed in at school 11, today's lessons. */
    static void logIn() {
        AppHost.signInAsCoach();
        // Today's date makes the board list today's lessons; j16 and j17 also build their expected
        // report text and URL from LocalDate.now().
        MyApplication.getInstance().setLessonDate(LocalDate.now().toString());
    }

    @Test
    public void j10GroupsAndStudentsOfALesson() {
        // The board opens on the unsigned group, and each group tab shows its head count: 6
        // unsigned, 2 with 张伟, 1 with 李娜.
        board = openBoard("8001", "少儿体适能A班");
        List<String> texts = AppHost.visibleTexts();
        assertTrue(texts.containsAll(List.of("未签到", "6人", "张伟", "2人", "李娜", "1人", "张子涵", "新增学生")));
        assertFalse(texts.contains("王小明"));
        // An unsigned student's row offers a face re-capture but no remark; remarks (j14) appear
        // only on rows in a coach's group.
        List<String> unsigned = AppHost.textsShownIn(row("张子涵"));
        assertTrue(unsigned.contains("补录人脸") && !unsigned.contains("备注"));

        pickGroup("张伟");
        assertTrue(AppHost.visibleTexts().containsAll(List.of("王小明", "李小红", "签到", "成绩录入")));
        assertFalse(AppHost.visibleTexts().contains("张子涵"));

        pickGroup("未签到");
        assertTrue(AppHost.visibleTexts().containsAll(List.of("张子涵", "新增学生")));
        // Score entry is offered only inside a coach's group, never in the unsigned one.
        assertFalse(AppHost.visibleTexts().contains("成绩录入"));

        // titleBarRight is the last child of the title bar, which on this screen is the refresh
        // action.
        titleBarRight(board.get()).performClick();
        waitForToast("数据已刷新");

        // a refresh once the login has expired says so and keeps the groups shown
        pickGroup("李娜");
        // With a bad token the refresh request fails, and the board must keep its current tabs and
        // 李娜's student 刘浩然 on screen instead of clearing them.
        MyApplication.getInstance().setUserToken("expired");
        titleBarRight(board.get()).performClick();
        waitForToast("登录状态已过期");
        assertTrue(AppHost.visibleTexts().containsAll(List.of("未签到", "张伟", "李娜", "刘浩然")));
    }

    @Test
    public void j11ManualSignInGoesToThePickedCoach() {
        board = openBoard("8001", "少儿体适能A班");
        tapInRow("张子涵", "人工签到");
        assertTrue(AppHost.visibleTexts().containsAll(List.of("人工签到", "张伟", "李娜", "取消")));

        // The dialog lists the coaches' groups; tapping a name signs the student into that coach's
        // group.
        AppHost.click("李娜");

        waitForToast("签到成功");
        // The counts move by one student: unsigned goes from 6 to 5 and 李娜 from 1 to 2, so both
        // texts are shown only after the board has reloaded.
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("2人") && AppHost.visibleTexts().contains("5人"));
        pickGroup("李娜");
        assertTrue(AppHost.visibleTexts().containsAll(List.of("张子涵", "刘浩然")));
        pickGroup("张伟");
        assertFalse(AppHost.visibleTexts().contains("张子涵"));
    }

    @Test
    public void j12MoveAStudentToAnotherGroup() {
        board = openBoard("8001", "少儿体适能A班");
        pickGroup("张伟");
        tapInRow("王小明", "更改班级");

        AppHost.click("李娜");

        waitForToast("换组成功");
        // The student leaves the shown 张伟 list only after the board reloads following the server's
        // answer.
        AppHost.waitFor(() -> !AppHost.visibleTexts().contains("王小明"));
        pickGroup("李娜");
        assertTrue(AppHost.visibleTexts().containsAll(List.of("王小明", "刘浩然")));
    }

    @Test
    public void j13ChangeClassHours() {
        board = openBoard("8001", "少儿体适能A班");
        pickGroup("张伟");
        // tv_num holds the student's class-hour count, which reads 18 before the change.
        assertEquals("18", rowText("王小明", R.id.tv_num));
        tapInRow("王小明", "更改课时");
        assertTrue(AppHost.visibleTexts().contains("【王小明】本次签到"));

        // One tap on the add button followed by commit takes the shown count from 18 to 17, and
        // the rl_change_hour panel must be hidden afterwards.
        board.get().findViewById(R.id.iv_hour_add).performClick();
        board.get().findViewById(R.id.tv_hour_commit).performClick();

        waitForToast("修改成功");
        AppHost.waitFor(() -> "17".equals(rowText("王小明", R.id.tv_num)));
        assertFalse(board.get().findViewById(R.id.rl_change_hour).isShown());
    }

    @Test
    public void j14Remark() {
        board = openBoard("8001", "少儿体适能A班");
        pickGroup("张伟");
        tapInRow("王小明", "备注");
        TextView remark = board.get().findViewById(R.id.et_remark);
        remark.setText("今天表现很好");
        board.get().findViewById(R.id.tv_remark_commit).performClick();
        waitForToast("修改成功");
        AppHost.waitFor(() -> !board.get().findViewById(R.id.tv_remark_commit).isShown());

        // Clearing the field first ensures that a text read later can only have come back from the
        // server, not from what was typed.
        remark.setText("");
        // the board reloads its groups after the change: the remark opened again reads back from the server
        AppHost.waitFor(() -> {
            // The row is tapped again on each poll, because the first taps may land before the
            // reload has brought the new remark.
            tapInRow("王小明", "备注");
            return "今天表现很好".equals(remark.getText().toString());
        });
    }

    @Test
    public void j15AddACoachGroup() {
        board = openBoard("8001", "少儿体适能A班");
        TextView search = openCoachSearch(board.get());
        // A single character is enough for the search to return coaches whose names contain it.
        search.setText("王");
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("王强"));

        row("王强").performClick();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("确认添加教练【王强】的分组？"));
        AppHost.click("确认");
        assertFalse(AppHost.visibleTexts().contains("确认添加教练【王强】的分组？"));

        waitForToast("成功添加【王强】分组");
        AppHost.waitFor(() -> groupNames().contains("王强"));
        // The new group is appended after the existing ones, so the tab order is fixed.
        assertEquals(List.of("未签到", "张伟", "李娜", "王强"), groupNames());
    }

    @Test
    public void j16StudentReportSharesAndSavesItsCard() throws IOException {
        board = openBoard("8001", "少儿体适能A班");
        pickGroup("张伟");
        tapInRow("王小明", "查看报告");
        Intent intent = nextStarted(WebViewActivity.class);
        // The report screen is opened with type 0 (no "type" extra also reads as 0 here), and the
        // URL it carries is fetched directly to check the page.
        assertEquals(0, intent.getIntExtra("type", 0));
        String url = intent.getStringExtra("url");
        String page = get(url);
        assertTrue(page.contains("王小明 体测报告"));

        // Media permissions are granted before the report screen starts, so saving an image is not
        // blocked by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        WebViewActivity report = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = report.findViewById(R.id.wv_web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(AppHost.visibleTexts().containsAll(List.of("王小明  " + LocalDate.now(), "少儿体适能A班")));
        // On this screen the title bar's right action is share; with no WeChat installed under
        // Robolectric it must fail with a message.
        titleBarRight(report).performClick();
        waitForToast("未检测到微信，分享失败");

        // Pulls the src attribute of the img tagged id="card" out of the page; if the page has no
        // such tag, replaceAll leaves the whole page unchanged.
        String card = page.replaceAll("(?s).*<img id=\"card\"[^>]*src=\"([^\"]+)\".*", "$1");
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, card));
        // The long-click must report that it consumed the event and open a dialog whose first item
        // is the save action.
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("保存图片", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Saving hands exactly one path to the media scanner; that path must lie directly in the
        // public Pictures folder.
        AppHost.waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 1);
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(pictures, saved.getParentFile());
        // The file name starts with tice_ and the student's name, and a size over 1000 bytes shows
        // real image data was written.
        assertTrue(saved.getName().startsWith("tice_王小明") && saved.length() > 1000);

        // A network image is no inline picture: saving it fails with a message.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "https://app.example/card.png"));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The toast carries the decoder's message after the failure text.
        waitForToast("下载失败：bad base-64");
    }

    @Test
    public void j17SendTheDaysReports() throws IOException {
        board = openBoard("8001", "少儿体适能A班");
        // The report page of lesson 8001 for student 5001 on today's date lives at the server
        // root, so the "/apiv3" part of the API base is removed; its text shows whether the report
        // was sent.
        String report = System.getProperty("api.base.url").replace("/apiv3", "") + "/report/8001/5001/" + LocalDate.now();
        assertTrue(get(report).contains("报告未发送"));

        AppHost.click("发送报告");

        waitForToast("发送成功");
        assertTrue(get(report).contains("报告已发送"));
    }

    @Test
    public void j18AddAStudentAndSignThemIn() {
        board = openBoard("8001", "少儿体适能A班");
        AppHost.click("新增学生");
        // The add screen is built from the intent the board started, so it gets the board's extras
        // (coaches, lesson).
        ActivityController<StudentAddActivity> screen =
                Robolectric.buildActivity(StudentAddActivity.class, nextStarted(StudentAddActivity.class)).setup();
        StudentAddActivity add = screen.get();
        AppHost.waitFor(() -> AppHost.visibleTexts().containsAll(List.of("张伟", "一年级")));

        // Submitting with an empty name must be refused with a toast and leave the screen open.
        AppHost.click("提交并签到");
        waitForToast("姓名不能为空！");
        assertFalse(add.isFinishing());

        ((TextView) add.findViewById(R.id.et_name)).setText("钱多多");
        AppHost.click("提交并签到");
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        // Destroying the add screen and pausing and resuming the board makes the board reload,
        // after which 张伟's count goes from 2 to 3.
        screen.pause().stop().destroy();
        board.pause().resume();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("3人"));
        pickGroup("张伟");
        assertTrue(AppHost.visibleTexts().contains("钱多多"));
    }

    @Test
    public void j19EditAStudent() {
        board = openBoard("8001", "少儿体适能A班");
        pickGroup("张伟");
        tapInRow("王小明", "修改信息");
        ActivityController<StudentAddActivity> screen =
                Robolectric.buildActivity(StudentAddActivity.class, nextStarted(StudentAddActivity.class)).setup();
        StudentAddActivity edit = screen.get();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("三年级"));
        // The male option is already checked once the student's details have loaded, alongside the
        // grade.
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.rb_man)).isChecked());

        ((TextView) edit.findViewById(R.id.et_name)).setText("王晓明");
        AppHost.click("修改");
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());

        screen.pause().stop().destroy();
        // As in j18, resuming the board reloads it, so the changed name shows in the list.
        board.pause().resume();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("王晓明"));
    }

    /** Edit and add refuse to submit while the student's details or the grades have not come. */
    @Test
    public void editAndAddWithoutDetailsOrGradesAreRefused() {
        // With an expired token the details request fails, so the edit screen never receives the
        // student's data.
        MyApplication.getInstance().setUserToken("expired");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), StudentAddActivity.class).putExtra("type", 1)
                .putExtra("student", "{\"studentId\":\"5001\",\"realName\":\"王小明\"}");
        StudentAddActivity editing = Robolectric.buildActivity(StudentAddActivity.class, edit).setup().get();
        waitForToast("登录状态已过期");
        AppHost.click("修改");
        waitForToast("未获取到学员信息");
        assertFalse(editing.isFinishing());

        // This add intent carries coaches and lesson, but the expired token makes the grade list
        // request fail, so submission must be refused.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), StudentAddActivity.class)
                .putExtra("teachers", "[{\"coachId\":\"1001\",\"name\":\"张伟\"}]")
                .putExtra("lesson", "{\"id\":\"8001\",\"name\":\"少儿体适能A班\"}");
        StudentAddActivity adding = Robolectric.buildActivity(StudentAddActivity.class, add).setup().get();
        ((TextView) adding.findViewById(R.id.et_name)).setText("钱多多");
        AppHost.click("提交并签到");
        waitForToast("未获取到年级列表");
        assertFalse(adding.isFinishing());
    }

    @Test
    public void j20EnterScoresForAProject() {
        board = openBoard("8001", "少儿体适能A班");
        pickGroup("张伟");
        AppHost.click("成绩录入");
        Robolectric.buildActivity(SelectScoreProjectActivity.class, nextStarted(SelectScoreProjectActivity.class)).setup();
        AppHost.click("50米跑");
        Intent input = nextStarted(InputScoreActivity.class);
        // The score screen gets the project as type 3 (the 50 m run) and the teacherId 1001 of
        // 张伟's group.
        assertEquals(3, input.getIntExtra("type", 0));
        assertEquals("1001", input.getStringExtra("teacherId"));
        InputScoreActivity first = Robolectric.buildActivity(InputScoreActivity.class, input).setup().get();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("李小红"));

        ((TextView) row("王小明").findViewById(R.id.et_50m)).setText("9.6");
        AppHost.click("提交");
        waitForToast("保存成功");
        assertTrue(first.isFinishing());

        // Opening the score screen again with the same intent must load the saved 9.6 back from
        // the server.
        Robolectric.buildActivity(InputScoreActivity.class, input).setup();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("王小明"));
        assertEquals("9.6", ((TextView) row("王小明").findViewById(R.id.et_50m)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the board of a lesson with the extras SelectLessonActivity gives it. */
    static ActivityController<SplitSignActivity> openBoard(String lessonId, String lessonName) {
        // The true flag keeps the keys in insertion order, so the JSON string has id before name.
        JSONObject lesson = new JSONObject(true);
        lesson.put("id", lessonId);
        lesson.put("name", lessonName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplitSignActivity.class)
                .putExtra("lesson", lesson.toJSONString()).putExtra("tenantId", 1);
        ActivityController<SplitSignActivity> board = Robolectric.buildActivity(SplitSignActivity.class, intent).setup();
        // The board is ready only once the unsigned group tab shows; later steps rely on its rows
        // being present.
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("未签到"));
        return board;
    }

    /** The list row (a RecyclerView child) that shows this text. */
    static View row(String text) {
        // Only rows currently attached to a list are found; an AppHost helper does the search.
        return AppHost.listRowWithText(text);
    }

    static void pickGroup(String name) {
        row(name).performClick();
        // Runs the main-looper tasks already due, so the tapped group's students are shown before
        // the next assertion.
        idle();
    }

    /** Taps the shown button with this text in the row of a student. */
    static void tapInRow(String student, String button) {
        View found = AppHost.findViewWithText(row(student), button);
        // A missing button fails with the whole visible text, which shows what the row held
        // instead.
        if (found == null) {
            throw new AssertionError(student + "'s row shows no " + button + "; the screen shows " + AppHost.visibleTexts());
        }
        found.performClick();
        idle();
    }

    /** Taps the add button on the last group tab; returns the coach search field it opens. */
    static TextView openCoachSearch(Activity board) {
        RecyclerView groups = board.findViewById(R.id.rv_teacher);
        // Only the last attached group tab carries the add button, so the search field opens from
        // there.
        groups.getChildAt(groups.getChildCount() - 1).findViewById(R.id.iv_add).performClick();
        return board.findViewById(R.id.et_sreach);
    }

    static String rowText(String student, int id) {
        return ((TextView) row(student).findViewById(id)).getText().toString();
    }

    List<String> groupNames() {
        // Only attached children of rv_teacher are read, in their layout order, each by its
        // tv_title text.
        RecyclerView groups = board.get().findViewById(R.id.rv_teacher);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            names.add(((TextView) groups.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return names;
    }

    /** The right text (refresh, share) of a screen's title bar. */
    static View titleBarRight(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.title);
        // The last child of the title bar is its right-hand action, which is refresh on the board
        // and share on the report screen.
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    static Intent nextStarted(Class<?> screen) {
        // Taking the intent removes it from the started-activity queue, so each started screen can
        // be fetched once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for a toast that starts with this text (utilcode's toasts carry their text in a view). */
    static void waitForToast(String prefix) {
        try {
            awaitToast(prefix);
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + prefix + "; the latest says " + lastToast(), e);
        }
    }

    static void awaitToast(String prefix) {
        AppHost.waitFor(() -> {
            // Three checks in turn: an exact match through ShadowToast, a prefix of the latest
            // toast's text, then a prefix of the first TextView inside each shown toast's view.
            if (ShadowToast.showedToast(prefix) || lastToast() != null && lastToast().startsWith(prefix)) {
                return true;
            }
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                TextView text = toast.getView() == null ? null : (TextView) find(toast.getView(), TextView.class);
                if (text != null && text.getText().toString().startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The text of the latest toast (utilcode's toasts may carry it in their view). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with plain text, or with no view to search, answers with that text (or null);
        // otherwise the first TextView in its view is read.
        if (ShadowToast.getTextOfLatestToast() != null || toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = (TextView) find(toast.getView(), TextView.class);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Depth-first and in child order: the view itself, then each child's subtree, returning the
     * first view of the type.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        // Runs only the main-looper tasks due now without moving the clock on, so delayed posts
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String get(String url) throws IOException {
        // A plain OkHttp client, not the app's, so the request does not go through the app's
        // settings.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    static String http(String path, String json) {
        // A request without the coach's headers.
        return http(path, json, false);
    }

    /** A request to the server stand-in outside the app (test setup only), as coach_zhang once signed in. */
    static String http(String path, String body, boolean asCoach) {
        Request.Builder request = new Request.Builder().url(System.getProperty("api.base.url") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body));
        if (asCoach) {
            // The app's current token and school 11 make the request act as the signed-in coach.
            request.header("Authorization", "Bearer " + MyApplication.getInstance().getUserToken()).header("schoolid", "11");
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // Network failures surface as test failures, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
