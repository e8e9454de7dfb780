/*
 * Drives the coach's sign-in board (SplitSignActivity) under Robolectric into the group face-sign
 * screen and the single face-sign screen, then checks both what the screens show and what
 * ApiServer records, read back over HTTP. Each test signs in as a coach in logIn, opens screens
 * through openBoard and next or through groupScreen, and adds every ActivityController to screens
 * so closeScreens can destroy them. Group photos are JPEGs drawn by groupPhoto, and Box reads each
 * face frame and its candidate list from the view tree under rl_parent. Clicks and text changes
 * are followed by idling the main looper, so posted work runs before the next assertion.
 */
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.mediapipe.examples.poselandmarker.activity.CameraSignActivity;
import com.google.mediapipe.examples.poselandmarker.activity.CameraSignGroupActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SplitSignActivity;
import com.google.mediapipe.examples.poselandmarker.adapter.ExchangeHourAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity2.ExchangeHourDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.ApiServer;

/** J21-J23: face sign-in from the sign-in board (SplitSignActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FaceSignJobsTest {

    /**
     * Lesson JSON sent as the "lesson" extra to every screen opened here; its id 8001 is the
     * courseId used in the queries made through get and signedTo.
     */
    static final String LESSON = "{\"id\":\"8001\",\"name\":\"少儿体适能A班\"}";

    /**
     * Set by AppHost.signInAsCoach in logIn; get builds every request URL from its baseUrl.
     */
    ApiServer server;
    /**
     * Set only by openBoard; next and backToBoard read it, so a test must call openBoard before
     * them.
     */
    ActivityController<SplitSignActivity> board;
    /**
     * Every controller built in this class is added here; the list is never cleared, so
     * closeScreens can meet the same screen twice.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes every screen, so the next test's Intents start from its own. */
    @After
    public void closeScreens() {
        // Screens already destroyed, for example by the closeScreens call inside
        // boxesMarkedAsErrors, are skipped so destroy does not run on them a second time.
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * Runs before each test; granting these permissions on the shadow application makes the
     * screens' permission checks pass for camera and gallery use.
     */
    @Before
    public void logIn() {
        server = AppHost.signInAsCoach();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    // ---------------------------------------------------------------- J21

    @Test
    public void j21_groupPhotoFromTheCameraThenAStudentAddedByHandIsSignedIn() {
        openBoard();
        clickRow("张伟");
        tap(board.get(), R.id.tv_sign_group);
        AppHost.click("拍照");
        CameraSignGroupActivity group = next(CameraSignGroupActivity.class);
        // Taking a photo needs the ImageCapture kept on MyApplication, so the tap waits until the
        // screen has set it.
        AppHost.waitFor(() -> MyApplication.getInstance().getImageCapture() != null);

        tap(group, R.id.tv_take_photo);
        // the plain camera frame shows no face: no box, only the commit
        AppHost.waitFor(() -> group.findViewById(R.id.tv_sign_commit).isShown());
        // Adds a student who is not on any face box; search then picks 陈雨桐 from the search panel.
        tap(group, R.id.tv_add_self);
        search(group, "陈雨", "陈雨桐");
        tap(group, R.id.tv_sign_commit);

        // One new student signed in, three in total for 张伟's group after the commit.
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张伟组，签到成功1人，已签到：3人"));
        // The screen finishes only after a delay, so three seconds of main-looper time pass before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(group.isFinishing());
        // Pausing and resuming the board runs its resume path again, after which its list is
        // expected to show the newly signed student.
        backToBoard();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("陈雨桐"));
    }

    @Test
    public void j21_groupPhotoFromTheGalleryWithPickModifyDeleteAndAdd() throws Exception {
        openBoard();
        clickRow("张伟");
        tap(board.get(), R.id.tv_sign_group);
        // Chooses the gallery option of the photo source dialog instead of the camera.
        AppHost.click("相册");
        // PictureSelector drops taps within 600 ms of the clock's start as double taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.click("确定");
        // the system gallery is answered as a phone's gallery answers PictureSelector's pick
        ShadowActivity.IntentForResult pick = shadowOf(board.get()).getNextStartedActivityForResult();
        // PictureSelector starts the system gallery through ACTION_PICK; the test answers it in
        // place of a gallery app.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(board.get()).getNextStartedActivity(); // the same pick, in the list of all started
        // The result's data Uri comes from GalleryStandIn.pick over a three-face photo, so the
        // board goes on as with an image picked on a phone.
        shadowOf(board.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .setData(GalleryStandIn.pick("content://test.gallery/images/media/1", groupPhoto(3))));
        // The group screen is started only after the picked image has been handled, so the wait
        // ends when the board has started another activity.
        AppHost.waitFor(() -> shadowOf(board.get()).peekNextStartedActivity() != null);
        CameraSignGroupActivity group = next(CameraSignGroupActivity.class);
        AppHost.waitFor(() -> group.findViewById(R.id.tv_sign_commit).isShown());
        // Three faces give three boxes, in the server's answer order, each with several candidates
        // listed first to last.
        List<Box> boxes = boxes(group);
        assertEquals("[李小红, 黄俊杰]", boxes.get(0).names().toString());
        assertEquals("[杨子轩, 黄俊杰]", boxes.get(1).names().toString());
        assertEquals("[周思雨(非本班), 黄俊杰, 吴宇航(非本班)]", boxes.get(2).names().toString());

        // A plain click checks 黄俊杰 as the candidate this box will send.
        boxes.get(0).row("黄俊杰").performClick();                       // pick
        // Long-clicking a candidate opens a dialog whose 删除 button removes that candidate from the
        // box.
        boxes.get(1).row("杨子轩").performLongClick();                   // delete
        press("删除");
        // 修改 opens the search panel, so the candidate is replaced by whoever search confirms.
        boxes.get(2).row("周思雨(非本班)").performLongClick();            // modify
        press("修改");
        search(group, "赵一", "赵一诺");
        tap(group, R.id.tv_add_self);                                   // add by hand
        search(group, "陈雨", "陈雨桐");
        tap(group, R.id.tv_sign_commit);

        // 黄俊杰, 赵一诺 and 陈雨桐 are new; with 李小红 and 王小明 signed before, the group holds five.
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张伟组，签到成功3人，已签到：5人"));
        assertEquals("[李小红, 王小明, 赵一诺, 陈雨桐, 黄俊杰]", signedTo("张伟").toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        backToBoard();
        AppHost.waitFor(() -> AppHost.visibleTexts().containsAll(List.of("黄俊杰", "赵一诺", "陈雨桐")));
    }

    // ---------------------------------------------------------------- J22

    @Test
    public void j22_conversionGivesANonClassCandidateHoursOfThisLesson() {
        CameraSignGroupActivity group = groupScreen(3);
        // The third box lists 周思雨(非本班) first, a student outside this class, so it is drawn as an
        // error.
        Box box = boxes(group).get(2);
        assertTrue(box.error());
        AppHost.click("课包转换");
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("显示全部课包"));
        // 1.5 hours taken out of 跳绳专项, priced as this lesson at 100 an hour, shows an out price of
        // 1.5 × 100 = 150.
        exchangeRow("跳绳专项").<TextView>findViewById(R.id.et_convert_classhour).setText("1.5");
        assertEquals("150", topText(R.id.tv_out_price));
        setText(R.id.et_convert_classhour_in, "1.5");
        press("确认");

        // Confirming the conversion redraws the box without the error colour once the server has
        // answered.
        AppHost.waitFor(() -> !box.error());
        // The converted student loses the (非本班) suffix; the other candidates stay as they were.
        assertEquals("[周思雨, 黄俊杰, 吴宇航(非本班)]", box.names().toString());
        assertFalse(AppHost.visibleTexts().contains("课包转换"));  // the box's title
        // Reads back the hours the server now holds for this lesson and student after the
        // conversion.
        JSONObject hours = get("/report/courseHourConvertInfo?courseId=8001&studentId=5009").getJSONObject("data");
        assertEquals("1.5", hours.getJSONObject("inCourseHour").getString("residueClasshour"));
        assertEquals("8.5", hours.getJSONArray("outCourseHour").getJSONObject(0).getString("residueClasshour"));
        tap(group, R.id.tv_sign_commit);
        // 杨子轩 and 周思雨 are new; with the two signed before, 张伟's group holds four.
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张伟组，签到成功2人，已签到：4人"));
        assertTrue(signedTo("张伟").contains("周思雨"));
    }

    // ---------------------------------------------------------------- rules

    /** A box is an error when it has no candidate, several, or one not in this class. */
    @Test
    public void boxesMarkedAsErrors() {
        // With three faces every box has more than one candidate, which alone makes it an error.
        for (Box box : boxes(groupScreen(3))) {     // several candidates each
            assertTrue(box.names().toString(), box.names().size() > 1 && box.error());
        }
        // Destroys the three-face screen before the ten-face one opens, so only one group screen
        // is live.
        closeScreens();
        List<Box> boxes = boxes(groupScreen(10)); // more faces than students with a face
        int single = 0;
        for (Box box : boxes) {
            List<String> names = box.names();
            // An error is expected for zero or several candidates, or for a lone candidate marked
            // (非本班).
            boolean expected = names.size() != 1 || names.get(0).endsWith("(非本班)");
            assertEquals(names.toString(), expected, box.error());
            // Counts boxes with exactly one in-class candidate, the only case drawn without the
            // error colour.
            single += names.size() == 1 && !expected ? 1 : 0;
        }
        // Of the ten faces, six map to one in-class student and two to no candidate at all.
        assertEquals(6, single);
        assertEquals(2, boxes.stream().filter(b -> b.names().isEmpty()).count());
    }

    /** Unchanged, each box sends its first candidate; the server signs those it can. */
    @Test
    public void signGroupCommitSendsTheCheckedCandidateOfEachBox() {
        CameraSignGroupActivity group = groupScreen(3);
        tap(group, R.id.tv_sign_commit);
        // 李小红 was signed already and 周思雨 is not in this class: only 杨子轩 is signed in
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张伟组，签到成功1人，已签到：3人"));
        // Names come back sorted by signedTo, so the order does not follow the server's reply.
        assertEquals("[李小红, 杨子轩, 王小明]", signedTo("张伟").toString());
    }

    /** Deleting a box's checked candidate takes its 课包转换 label away. */
    @Test
    public void deletingTheCheckedCandidateTakesTheConversionLabel() {
        CameraSignGroupActivity group = groupScreen(3);
        // The label shows because the third box's checked candidate is not in this class.
        assertTrue(AppHost.visibleTexts().contains("课包转换"));
        boxes(group).get(2).row("周思雨(非本班)").performLongClick();
        press("删除");
        assertFalse(AppHost.visibleTexts().contains("课包转换"));
    }

    /** Unchecked, the conversion lists only the packages priced as this lesson's (100). */
    @Test
    public void conversionPriceFilter() {
        groupScreen(3);
        // Opens the conversion dialog for the box whose checked candidate is outside this class.
        AppHost.click("课包转换");
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("显示全部课包"));
        assertTrue(AppHost.visibleTexts().containsAll(List.of("跳绳专项", "篮球提高")));
        // The dialog opens showing both packages; this click narrows the list to 跳绳专项, priced as
        // the lesson, and the next click brings 篮球提高 back.
        AppHost.click("显示全部课包");
        assertTrue(AppHost.visibleTexts().contains("跳绳专项"));
        assertFalse(AppHost.visibleTexts().contains("篮球提高"));
        AppHost.click("显示全部课包");
        assertTrue(AppHost.visibleTexts().containsAll(List.of("跳绳专项", "篮球提高")));

        // a lone "." typed into an hour field counts as 0
        exchangeRow("跳绳专项").<TextView>findViewById(R.id.et_convert_classhour).setText(".");
        // With 0 hours the out price shows 0; the in-hours field is then checked the same way.
        assertEquals("0", topText(R.id.tv_out_price));
        setText(R.id.et_convert_classhour_in, ".");
        assertEquals("0", topText(R.id.tv_in_price));
    }

    /** A conversion row bound again to another package writes only to that package. */
    @Test
    public void aReboundConversionRowWritesOnlyToItsPackage() {
        groupScreen(3);
        AppHost.click("课包转换");
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("显示全部课包"));
        // The conversion dialog is the last window opened, so its out-package list is looked up
        // there.
        RecyclerView rows = AppHost.windows().get(AppHost.windows().size() - 1).findViewById(R.id.rv_exchange_out);
        ExchangeHourAdapter adapter = (ExchangeHourAdapter) rows.getAdapter();
        // Keeps the bean first bound to the row and its hours, to compare after the row is bound
        // to another package.
        ExchangeHourDataEntity.CourseHourBean rope = adapter.getDatas().get(0);
        String ropeHours = rope.getConvertClasshour();
        // Replacing the data with the second package alone makes the row that showed 跳绳专项 show
        // 篮球提高.
        adapter.setDatas(List.of(adapter.getDatas().get(1)));  // the rope row now shows 篮球提高
        // Idling lets the RecyclerView rebind the row before its field is typed into.
        shadowOf(Looper.getMainLooper()).idle();
        exchangeRow("篮球提高").<TextView>findViewById(R.id.et_convert_classhour).setText("1");
        // Typing 1 into the rebound row must leave the first package's hours as they were.
        assertEquals(ropeHours, rope.getConvertClasshour());
    }

    /** A screen opened with an image has no camera: its brightness buttons change nothing. */
    @Test
    public void brightnessWithoutACameraDoesNothing() {
        CameraSignGroupActivity group = groupScreen(3);
        TextView light = group.findViewById(R.id.tv_light);
        // The label's text before the taps is what it must still show after both.
        String shown = light.getText().toString();
        tap(group, R.id.tv_light_right);
        tap(group, R.id.tv_light_left);
        assertEquals(shown, light.getText().toString());
    }

    /** A retake that fails after a good photo leaves that photo's data for the commit. */
    @Test
    public void aFailedRetakeKeepsTheLastPhotosDataForTheCommit() {
        // No "type" or "image" extra, so this screen takes its photo from the camera instead of a
        // file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSignGroupActivity.class)
                .putExtra("teacher", "{\"coachId\":\"1001\",\"name\":\"张伟\"}").putExtra("lesson", LESSON);
        ActivityController<CameraSignGroupActivity> screen = Robolectric.buildActivity(CameraSignGroupActivity.class, intent).setup();
        screens.add(screen);
        CameraSignGroupActivity group = screen.get();
        AppHost.waitFor(() -> MyApplication.getInstance().getImageCapture() != null);
        tap(group, R.id.tv_take_photo);
        AppHost.waitFor(() -> group.findViewById(R.id.tv_sign_commit).isShown());

        // With this token set, requests made from here on carry it; the retake fails and hides the
        // group photo.
        MyApplication.getInstance().setUserToken("expired");
        tap(group, R.id.tv_take_photo);
        AppHost.waitFor(() -> !group.findViewById(R.id.iv_group_photo).isShown());
        // The commit sends the first photo's data, and with the token still set to "expired" the
        // server answers 401, shown in the toast.
        tap(group, R.id.tv_sign_commit);
        SignBoardJobsTest.waitForToast("签到失败：401");
    }

    /** The group-sign screen as the board opens it with a gallery image (type 1), its boxes shown. */
    CameraSignGroupActivity groupScreen(int faces) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSignGroupActivity.class);
        intent.putExtra("teacher", "{\"coachId\":\"1001\",\"name\":\"张伟\"}");
        intent.putExtra("lesson", LESSON);
        intent.putExtra("type", 1);
        try {
            intent.putExtra("image", groupPhoto(faces).getPath());
        } catch (IOException e) {
            // The helper cannot throw the checked IOException from groupPhoto, so a failed write
            // ends the test as an assertion error.
            throw new AssertionError(e);
        }
        ActivityController<CameraSignGroupActivity> screen = Robolectric.buildActivity(CameraSignGroupActivity.class, intent).setup();
        screens.add(screen);
        AppHost.waitFor(() -> screen.get().findViewById(R.id.tv_sign_commit).isShown());
        return screen.get();
    }

    /** A face box on the photo and the candidate list under it (null when it has none). */
    static final class Box {
        final View frame;
        final RecyclerView list;

        Box(View frame, RecyclerView list) {
            this.frame = frame;
            this.list = list;
        }

        /**
         * A box without a list has no candidates, so names is empty rather than failing.
         */
        List<String> names() {
            return list == null ? List.of() : texts(list);
        }

        /**
         * Looks only at the list's attached children and returns the first whose texts include the
         * exact name; otherwise fails and shows every name the box lists.
         */
        View row(String name) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name)) {
                    return list.getChildAt(i);
                }
            }
            throw new AssertionError(name + " not in " + names());
        }

        /** Whether the frame is drawn in the error colour. */
        boolean error() {
            Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
            frame.draw(canvas);
            ShadowCanvas drawn = shadowOf(canvas);
            int color = drawn.getDrawnRect(drawn.getRectPaintHistoryCount() - 1).paint.getColor();
            return color == frame.getContext().getColor(R.color.mp_color_error);
        }
    }

    /** The boxes in the order of the server's answer: each list and title come before their box. */
    static List<Box> boxes(Activity group) {
        ViewGroup parent = group.findViewById(R.id.rl_parent);
        List<Box> boxes = new ArrayList<>();
        RecyclerView list = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RecyclerView) {
                list = (RecyclerView) child;
            } else if (child.getClass().getSimpleName().equals("DragScaleNoTouchView")) {
                boxes.add(new Box(child, list));
                list = null;
            }
        }
        return boxes;
    }

    /** Types in the search panel and confirms the student found. */
    static void search(Activity group, String text, String name) {
        ((TextView) group.findViewById(R.id.et_sreach)).setText(text);
        AppHost.waitFor(() -> texts(group.findViewById(R.id.rv_students)).stream().anyMatch(t -> t.contains(name)));
        clickRow(textContaining(name));
        press("确认");
    }

    /** Taps a button of the dialog on top, which closes once the button has done its work. */
    static void press(String button) {
        View dialog = AppHost.windows().get(AppHost.windows().size() - 1);
        AppHost.click(button);
        assertFalse(button + " left its dialog open", dialog.isShown());
    }

    /**
     * Reads the row of a package in the conversion dialog's list by the package name it shows.
     */
    static View exchangeRow(String course) {
        return rowOf(course);
    }

    /**
     * Reads a TextView of the last window opened, which is the dialog on top.
     */
    static String topText(int id) {
        View root = AppHost.windows().get(AppHost.windows().size() - 1);
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Writes into the top window's field, then idles so anything posted in reaction runs before
     * the caller reads prices or rows.
     */
    static void setText(int id, String text) {
        View root = AppHost.windows().get(AppHost.windows().size() - 1);
        ((TextView) root.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Names of the students the server has signed in to the lesson with that coach, sorted. */
    List<String> signedTo(String coach) {
        for (Object g : get("/coach/listgroup?coruseId=8001&projectId=1&courseDate="
                + MyApplication.getInstance().getLessonDate()).getJSONArray("data")) {
            JSONObject group = (JSONObject) g;
            if (coach.equals(group.getString("name"))) {
                return group.getJSONArray("reportList").stream().map(s -> ((JSONObject) s).getString("realName"))
                        .sorted().collect(Collectors.toList());
            }
        }
        throw new AssertionError("no group " + coach);
    }

    /** A real JPEG of a class photo: a grey wall with one skin-coloured oval per face. */
    static File groupPhoto(int faces) throws IOException {
        BufferedImage img = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(90, 100, 110));
        g.fillRect(0, 0, 1280, 720);
        g.setColor(new java.awt.Color(224, 172, 140));
        for (int i = 0; i < faces; i++) {
            g.fillOval(60 + i * (1160 / faces), 200 + (i % 2) * 80, 90, 120);
        }
        g.dispose();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "class-" + faces + ".jpg");
        ImageIO.write(img, "jpg", file);
        return file;
    }

    // ---------------------------------------------------------------- J23

    @Test
    public void j23_faceSignInOfOneStudentPicksTheUnrecognisedOneByHand() {
        openBoard();
        clickRow("张伟");
        // tv_sign opens the single-student face screen for the row clicked before it.
        tap(board.get(), R.id.tv_sign);

        CameraSignActivity camera = next(CameraSignActivity.class);

        takeFacePhoto(camera);
        // the plain camera frame has no face: the server signs nobody and lists the unsigned students
        View list = camera.findViewById(R.id.rv_students);
        AppHost.waitFor(() -> texts(list).stream().anyMatch(t -> t.contains("张子涵")));
        List<String> listed = texts(list);
        // 王小明 is already signed in for this lesson, so the list of students to pick from leaves
        // them out.
        assertFalse(listed.toString(), listed.stream().anyMatch(t -> t.contains("王小明")));
        clickRow(textContaining("张子涵"));
        AppHost.click("确定");

        AppHost.waitFor(camera::isFinishing);
        // The screen hands the board RESULT_OK, which the board is expected to act on when it
        // resumes.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        backToBoard();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张子涵"));
    }

    @Test
    public void j23_recaptureOfAMissingFaceSignsTheStudentToThePickedCoach() {
        openBoard();
        // The 补录人脸 button is looked up inside 张子涵's own row, so it belongs to that student.
        AppHost.findViewWithText(rowOf("张子涵"), "补录人脸").performClick();
        CameraSignActivity camera = next(CameraSignActivity.class);
        assertTrue(AppHost.visibleTexts().contains("补录人脸-学员：张子涵"));

        takeFacePhoto(camera);
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("选择签到教练"));
        // Choosing a coach in the dialog decides which group the student is signed in to.
        clickItem("李娜");

        AppHost.waitFor(camera::isFinishing);
        backToBoard();
        // Opens 李娜's group on the board to show the student signed in there.
        clickRow("李娜");
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张子涵"));
        // After the face is taken again, the server no longer lists 张子涵 among students without a
        // face.
        assertTrue(get("/report/nofacelist?courseId=8001").getJSONArray("data").stream()
                .noneMatch(s -> "张子涵".equals(((JSONObject) s).getString("realName"))));
    }

    // ---------------------------------------------------------------- helpers

    void openBoard() {
        // Opens the board with the lesson and tenantId 1; the wait on 张伟 ends once the coach
        // groups are shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplitSignActivity.class);
        intent.putExtra("lesson", LESSON);
        intent.putExtra("tenantId", 1);
        board = Robolectric.buildActivity(SplitSignActivity.class, intent).setup();
        screens.add(board);
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("张伟"));
    }

    /**
     * Pausing and resuming the board runs its resume handling, as happens when a screen on top of
     * it closes.
     */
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

    /**
     * The photo is taken only after tv_light reads "0"; clicking before that point is not done.
     */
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

    /**
     * Idles first so text posted by earlier steps is shown, then returns the whole first visible
     * text that contains the part.
     */
    static String textContaining(String part) {
        shadowOf(Looper.getMainLooper()).idle();
        return AppHost.visibleTexts().stream().filter(t -> t.contains(part)).findFirst()
                .orElseThrow(() -> new AssertionError("nothing shows " + part + ": " + AppHost.visibleTexts()));
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View rowOf(String text) {
        // The lookup is done by AppHost.listRowWithText; the row is what the caller clicks or
        // searches in.
        return AppHost.listRowWithText(text);
    }

    /**
     * Idles after the click so work the click posted to the main looper is done before the caller
     * goes on.
     */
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

    /**
     * Clicks the row that shows the text, then idles so the click's posted work has run.
     */
    static void clickRow(String text) {
        rowOf(text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a GET with the app's current user token and a schoolid header and parses the reply as
     * JSON; any failure, including an error status making getInputStream throw, ends the test as
     * an assertion error.
     */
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
