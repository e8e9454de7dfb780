/*
 * Robolectric tests that drive the lesson list, the data chart page and the share screens against
 * the ApiServer started in setUp. Each test reaches a coach's lesson list through helpers imported
 * from AccountSteps, taps views and types into fields. It then uses AppHost.waitFor until the
 * expected text or state appears instead of asserting at once. Screens opened by a tap are built
 * from the intent the app started, so each step checks both what was launched and what it shows.
 * Photo picking runs through GalleryStandIn, which pickPhoto sets up to answer the gallery's
 * result.
 */
package com.google.mediapipe.examples.poselandmarker;

import static com.google.mediapipe.examples.poselandmarker.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.google.mediapipe.examples.poselandmarker.activity.SelectLessonActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectShareWxActivity;
import com.google.mediapipe.examples.poselandmarker.activity.WebViewActivity;
import com.google.mediapipe.examples.poselandmarker.activity.WxShareDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Random;

import javax.imageio.ImageIO;

import stubs.server.ApiServer;

/** J7-J9: the lesson list, the data dashboard and the WeChat share screens. */
@RunWith(RobolectricTestRunner.class)
public class LessonJobsTest {

    /**
     * The two lesson names the checks look for: a search for "B班" keeps B and must hide A.
     */
    private static final String A = "少儿体适能A班";
    private static final String B = "少儿体适能B班";

    /**
     * Held so a test can stop it, which makes every later request to it fail.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = consentedApp();
    }

    @Test
    public void j7LessonListBySchoolDateAndSearchOpensALesson() {
        logIn(COACH, COACH_PWD, true);
        // Only create() runs here, so the screen exists but has not started or resumed when the
        // search text is typed.
        ActivityController<SelectLessonActivity> screen = Robolectric.buildActivity(SelectLessonActivity.class, nextStarted()).create();
        SelectLessonActivity lessons = screen.get();
        type(lessons, R.id.et_sreach, "B班");  // before the first lessons have come
        screen.start().postCreate(null).resume().visible();
        // The search typed early must already filter the first list that arrives, so B is on
        // screen once loading ends.
        AppHost.waitFor(() -> shownOn(lessons).contains(B));
        Spinner schools = lessons.findViewById(R.id.sp_school);
        // Two entries; position 1 is the second school, whose lessons differ from the default
        // school's.
        assertEquals(2, schools.getCount());
        assertEquals("阳光第二中学", schools.getItemAtPosition(1));
        assertTrue(shownOn(lessons).contains(B));

        schools.setSelection(1);
        // Each school change reloads the list, so A must vanish for the second school and come
        // back for position 0.
        AppHost.waitFor(() -> shownOn(lessons).contains("篮球提高班") && !shownOn(lessons).contains(A));
        schools.setSelection(0);
        AppHost.waitFor(() -> shownOn(lessons).contains(A));

        tap(lessons, R.id.tv_date);
        DatePicker picker = lessons.findViewById(R.id.dp_date);
        assertEquals(View.VISIBLE, picker.getVisibility());
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // DatePicker months are zero-based, hence getMonthValue() - 1; moving to tomorrow must
        // reload that day's lessons.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        AppHost.waitFor(() -> shownOn(lessons).contains("跳绳专项班") && !shownOn(lessons).contains(A));
        // The label shows the date in LocalDate's ISO yyyy-MM-dd form.
        assertTrue(shownOn(lessons).contains("日期：" + tomorrow));
        LocalDate today = LocalDate.now();
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        AppHost.waitFor(() -> shownOn(lessons).contains(A));

        type(lessons, R.id.et_sreach, "B班");
        AppHost.waitFor(() -> shownOn(lessons).contains(B) && !shownOn(lessons).contains(A));
        // A refresh shows its toast, reloads the list and empties the search field, which is why A
        // reappears and the field reads "".
        tap(lessons, R.id.iv_refresh);
        waitForToast("课程已刷新");
        AppHost.waitFor(() -> shownOn(lessons).contains(A));
        assertEquals("", ((EditText) lessons.findViewById(R.id.et_sreach)).getText().toString());

        // A refresh refused for an expired login keeps the list, and a search still filters it.
        String token = MyApplication.getInstance().getUserToken();
        // The server refuses the refresh for this token; the real token is saved first and
        // restored afterwards, so the row tap below runs logged in.
        MyApplication.getInstance().setUserToken("expired");
        tap(lessons, R.id.iv_refresh);
        waitForToast("登录状态已过期，请重新登录");
        type(lessons, R.id.et_sreach, "B班");
        AppHost.waitFor(() -> shownOn(lessons).contains(B) && !shownOn(lessons).contains(A));
        type(lessons, R.id.et_sreach, "");
        AppHost.waitFor(() -> shownOn(lessons).contains(A));
        MyApplication.getInstance().setUserToken(token);

        // The row tap starts the next screen with the lesson as a JSON string extra, and its id
        // must be B's lesson id.
        tapRow(B);
        Intent next = nextStarted();
        assertEquals("8002", JSON.parseObject(next.getStringExtra("lesson")).getString("id"));
    }

    @Test
    public void j8DataDashboardOpensTheChartPage() {
        SelectLessonActivity lessons = lessonsOfCoach();
        tap(lessons, R.id.tv_data_chart);

        WebViewActivity page = open(WebViewActivity.class);
        String url = page.getIntent().getStringExtra("url");
        // The chart URL carries the token the app holds at this moment, so it is compared with
        // getUserToken() read now.
        assertEquals("https://charts.example/app-chart?token=" + MyApplication.getInstance().getUserToken(), url);
        assertTrue(shownOn(page).contains("数据看板"));
        // The WebView must have loaded that same URL, not merely received it as an extra.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void j9ShareScreensListSportsTakeAThumbnailAndNeedWeChat() throws Exception {
        SelectLessonActivity lessons = lessonsOfCoach();
        tap(lessons, R.id.tv_share);
        SelectShareWxActivity choice = open(SelectShareWxActivity.class);
        // The student share opens the details screen with the test section hidden.
        tap(choice, R.id.tv_share_student);
        WxShareDetailsActivity test = open(WxShareDetailsActivity.class);
        assertEquals(View.GONE, test.findViewById(R.id.ly_test).getVisibility());
        assertTrue(shownOn(test).contains("体质测试成绩小助手"));

        // The choice screen is tapped again for the report share, which carries the tenant id as a
        // string extra.
        tap(choice, R.id.tv_share_report);
        WxShareDetailsActivity share = open(WxShareDetailsActivity.class);
        assertEquals("1", share.getIntent().getStringExtra("tenantId"));
        Spinner sports = share.findViewById(R.id.sp_sport);
        // Waits for both an adapter and three sports, since the spinner is filled only after the
        // screen is set up.
        AppHost.waitFor(() -> sports.getAdapter() != null && sports.getCount() == 3);
        assertTrue(shownOn(share).contains("开合跳运动测验"));
        sports.setSelection(1);
        AppHost.waitFor(() -> shownOn(share).contains("深蹲运动测验"));

        pickPhoto(share, R.id.iv_upload);
        // Luban compressed the picked photo, and the screen shows the 180x180 thumbnail made from it.
        // (Default graphics: Robolectric has no native graphics for Linux on Arm, so pixels are not decoded.)
        File[] compressed = new File(share.getExternalCacheDir(), "luban_disk_cache").listFiles();
        // A single file in Luban's disk cache shows that the picked photo was compressed once.
        assertEquals(1, compressed.length);
        Bitmap thumb = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_upload)).getDrawable()).getBitmap();
        assertEquals(180, thumb.getWidth());
        assertEquals(180, thumb.getHeight());

        // No share app is installed in this test, so the share ends in the failure toast.
        tap(share, R.id.tv_share);
        waitForToast("未检测到微信，分享失败");
    }

    @Test
    public void aSportShareWithoutItsSportListSaysSoInsteadOfSharing() {
        // A package with the share app's name and a one-byte signature is installed so the app
        // finds it. The server is then stopped, so the sport list never loads and the share must
        // fail with the toast about missing sports.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(new byte[] {1})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        server.stop();
        // Opened straight from these extras rather than through the choice screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxShareDetailsActivity.class)
                .putExtra("type", 1).putExtra("tenantId", "1");
        WxShareDetailsActivity share = Robolectric.buildActivity(WxShareDetailsActivity.class, intent).setup().get();

        tap(share, R.id.tv_share);
        waitForToast("未获取到运动项目，分享失败");
    }

    /**
     * Taps the view that opens PictureSelector's system gallery and answers the gallery's PICK with the
     * content Uri of a JPEG photo, large enough (over 100 KB) for Luban to compress.
     */
    private static void pickPhoto(Activity screen, int id) throws IOException {
        // Image, video and storage read permissions are granted before the tap, so
        // PictureSelector's permission checks pass at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // PictureSelector ignores a tap within 600 ms of the clock's start as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(screen, id);
        // The tap must start an ACTION_PICK for a result; its intent is kept so the answer is
        // delivered to that same request.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        File photo = new File(screen.getCacheDir(), "photo.jpg");
        // A 1600x900 image is built pixel by pixel. Each pixel adds a noise value n from 0 to 15
        // to every channel of the base colour, because n * 0x010101 adds n to each byte. For
        // example, n = 15 lifts the red byte from E0 to EF without a carry into the next byte. The
        // noise, seeded with 7 so it repeats, keeps the JPEG above 100 KB.
        BufferedImage image = new BufferedImage(1600, 900, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(7);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, 0xE07020 + noise.nextInt(16) * 0x010101);
            }
        }
        ImageIO.write(image, "jpg", photo);
        assertTrue(photo.length() > 100 * 1024);
        // The Uri ends in a number, which GalleryStandIn returns as the row's _ID.
        Uri picked = GalleryStandIn.pick("content://media/external/images/media/42", photo);
        // Answers the pick with RESULT_OK and the Uri as data, as the gallery app would.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ImageView target = screen.findViewById(id);
        // Done only once the view shows a bitmap 180 pixels wide, the thumbnail size j9 checks.
        AppHost.waitFor(() -> target.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) target.getDrawable()).getBitmap().getWidth() == 180);
    }
}
