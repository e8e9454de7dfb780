/*
 * Drives the login, register, tenant-pick and settings screens under Robolectric against the
 * ApiServer from stubs/server, which setUp restarts with its seed data before every test. Each
 * test acts on a screen through AccountSteps, then follows the Intent the app started with
 * nextStarted or open, building the next screen from that Intent so that its extras are checked as
 * well. The tests share MMKV, utilcode's SPUtils and OkGo's singleton client, so a test that
 * changes one of these must set it back: setUp resets the first two, and the captcha test restores
 * the client itself.
 */
package com.google.mediapipe.examples.poselandmarker;

import static com.google.mediapipe.examples.poselandmarker.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.mediapipe.examples.poselandmarker.activity.LoginActivity;
import com.google.mediapipe.examples.poselandmarker.activity.RegisterActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectLessonActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectTenantActivity;
import com.google.mediapipe.examples.poselandmarker.activity.WebViewActivity;
import com.google.mediapipe.examples.poselandmarker.setting.SeetingActivity;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

import stubs.server.ApiServer;

/** J2-J6: agreements, log in, register, pick a tenant, settings; and the checks log-in and register make. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Login and register both show this toast when the agreement tick is not set; POP_LINKS is the
     * text of the first-start dialog that carries the agreement links.
     */
    private static final String TICK_FIRST = "请先阅读并同意《用户协议》及《隐私政策》";
    private static final String POP_LINKS = "您可以阅读完整版《用户协议》和《隐私政策》";

    /**
     * Comes fresh from consentedApp for each test; the deletion-failure test stops it so that the
     * app's request fails.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // Restarts the server on its port with the seed data, marks consent as given and clears
        // SPUtils, so no account is remembered from an earlier test.
        server = consentedApp();
    }

    @Test
    public void j2AgreementPagesOpenFromEveryLink() {
        // Turns first-install back on after consentedApp turned it off, so that this login screen
        // shows the consent dialog and its links.
        MMKV.defaultMMKV().encode("isFirstInstall", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains(POP_LINKS));
        // The dialog and the login screen link to the same page under different hosts, so each
        // entry point is checked against its own url extra.
        tapLink((TextView) AppHost.viewWithText(POP_LINKS), "隐私政策");
        assertAgreement(nextStarted(), "隐私政策", "https://app.example/web2/privacy.html");
        tapLink(login.findViewById(R.id.tvUserAgreement), "隐私政策");
        assertAgreement(nextStarted(), "隐私政策", "https://docs.example/web2/privacy.html");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tapLink(register.findViewById(R.id.tvUserAgreement), "用户协议");
        assertAgreement(nextStarted(), "用户协议", "https://docs.example/user.html");
        SeetingActivity settings = Robolectric.buildActivity(SeetingActivity.class).setup().get();
        // Unlike the other links, this one is followed into the WebViewActivity, so the page's
        // shown title and the WebView's loaded address are checked too.
        tap(settings, R.id.openXY);

        WebViewActivity page = open(WebViewActivity.class);
        assertAgreement(page.getIntent(), "用户协议", "https://app.example/user.html");
        assertTrue(shownOn(page).contains("用户协议"));
        // Robolectric's WebView records the address and loads nothing: no outside host is reached.
        assertEquals("https://app.example/user.html", shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    /**
     * type is read with a default of 0, so an Intent without that extra fails the check for 1.
     */
    private static void assertAgreement(Intent intent, String title, String url) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void j3LogInWithOneTenantGoesStraightToItsLessons() {
        // The coach has a single tenant, so the next started screen is the lesson list and no
        // tenant list appears in between.
        logIn(COACH, COACH_PWD, true);

        SelectLessonActivity lessons = open(SelectLessonActivity.class);
        assertEquals("1", lessons.getIntent().getStringExtra("tenantId"));
        // The lessons arrive from the server after setup, so the loop keeps running the looper
        // until they are shown.
        AppHost.waitFor(() -> shownOn(lessons).contains("少儿体适能A班"));
        // The account is remembered for the next start, the password is not.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A second login screen is built here only to read which fields come prefilled.
        assertEquals(COACH, ((TextView) next.findViewById(R.id.et_account)).getText().toString());
        assertEquals("", ((TextView) next.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void logInIsRefusedWithoutTheTickOrAFieldAndShowsTheServersMessage() {
        // logIn taps the tick only when its remembered state differs from the request, so the
        // second call ticks it again. The first two refusals are local checks; the wrong password
        // is refused with the server's message.
        logIn(COACH, COACH_PWD, false);
        waitForToast(TICK_FIRST);
        logIn(COACH, "", true);
        waitForToast("账号密码不能为空");
        logIn(COACH, "Zhang@124", true);
        waitForToast("用户名或密码错误");

        // Returns null when no Intent was queued, so none of the three attempts may open a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void j4RegisterWithTheCaptchaThenLogsIn() {
        RegisterActivity register = registerScreen();
        // The expected code is read from the screen, which fetched it along with the captcha
        // image.
        fill(register, "coach_wang", "王教练", "13800000009", register.getCaptchaValue(), "Wang@1234", "Wang@1234");
        // A fresh register screen starts without the tick, as the last refusal row in the next
        // test shows.
        tap(register, R.id.agreementLayout);
        tap(register, R.id.register);

        waitForToast("注册成功");
        SelectLessonActivity lessons = open(SelectLessonActivity.class);
        assertEquals("1", lessons.getIntent().getStringExtra("tenantId"));
        // The register screen finishes itself after it starts the lesson list.
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerChecksEachFieldInTurnAndShowsTheServersRefusal() {
        RegisterActivity register = registerScreen();
        String captcha = register.getCaptchaValue();
        // Each row holds the six field values followed by the toast expected for them. Each row
        // fills one more field, so every check is reached in the screen's order: "0000" differs
        // from the fetched captcha, "Ab@12" has five characters, and "Ab@123" against "Ab@124" is
        // a mismatch.
        String[][] steps = {
            {"", "", "", "", "", "", "请输入用户名"},
            {"coach_zhang", "", "", "", "", "", "请输入昵称"},
            {"coach_zhang", "张", "", "", "", "", "请输入手机号"},
            {"coach_zhang", "张", "13800000009", "", "", "", "请输入校验码"},
            {"coach_zhang", "张", "13800000009", "0000", "", "", "校验码错误"},
            {"coach_zhang", "张", "13800000009", captcha, "", "", "请输入密码"},
            {"coach_zhang", "张", "13800000009", captcha, "Ab@12", "Ab@12", "输入密码长度不能小于6位"},
            {"coach_zhang", "张", "13800000009", captcha, "Ab@123", "Ab@124", "两次输入密码不一致"},
            {"coach_zhang", "张", "13800000009", captcha, "Ab@123", "Ab@123", TICK_FIRST},
        };
        for (String[] step : steps) {
            // Copying the first six entries leaves the expected toast out of what fill types.
            fill(register, Arrays.copyOf(step, 6));
            tap(register, R.id.register);
            waitForToast(step[6]);
        }
        // With the tick set, every local check passes and the server refuses, because COACH
        // already exists in the seed data.
        tap(register, R.id.agreementLayout);
        tap(register, R.id.register);
        waitForToast("保存用户'coach_zhang'失败，注册账号已存在");

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registerClosedBeforeItsCaptchaArrivesTakesNoAnswer() {
        // Holds the captcha request inside the interceptor until the screen has been destroyed.
        CountDownLatch held = new CountDownLatch(1);
        // The original client is kept here so that it can be restored at the end; OkGo is a
        // singleton shared by later tests.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // newBuilder shares the original dispatcher, so runningCallsCount on the original client
        // also counts the held call.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
        // The screen goes through its whole lifecycle while its captcha request is still blocked.
        Robolectric.buildActivity(RegisterActivity.class).setup().pause().stop().destroy();

        // Releasing the latch lets the request finish. Idling the looper then delivers the answer
        // to the destroyed screen, and the test fails if that delivery throws.
        held.countDown();
        AppHost.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        OkGo.getInstance().setOkHttpClient(client);
    }

    private static RegisterActivity registerScreen() {
        // Waits for both the captcha value and its image, because fill and the field checks need
        // the value.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ImageView image = register.findViewById(R.id.captchaImg);
        AppHost.waitFor(() -> !register.getCaptchaValue().isEmpty() && image.getDrawable() != null);
        return register;
    }

    /**
     * values are matched by position to the six fields, so fewer than six values throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void fill(RegisterActivity register, String... values) {
        int[] fields = {R.id.name, R.id.nike, R.id.phone, R.id.captcha, R.id.pwd, R.id.pwd2};
        for (int i = 0; i < fields.length; i++) {
            type(register, fields[i], values[i]);
        }
    }

    @Test
    public void j5SeveralTenantsArePickedFromAListFirst() {
        // The admin belongs to two tenants, so a tenant list is shown first.
        logIn(ADMIN, ADMIN_PWD, true);
        SelectTenantActivity tenants = open(SelectTenantActivity.class);
        AppHost.waitFor(() -> shownOn(tenants).containsAll(Arrays.asList("阳光少儿体育", "星河体能训练营")));
        // peek leaves the queue untouched: no lesson screen may start before a row is tapped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        tapRow("星河体能训练营");

        SelectLessonActivity lessons = open(SelectLessonActivity.class);
        // tenantId "2" comes from the row that was tapped, not from the first tenant in the list.
        assertEquals("2", lessons.getIntent().getStringExtra("tenantId"));
        AppHost.waitFor(() -> shownOn(lessons).containsAll(Arrays.asList("星河育英学校", "青少年体能班")));
    }

    @Test
    public void j6SettingsSignOutAndDeleteTheAccount() {
        SelectLessonActivity lessons = lessonsOfCoach();
        tap(lessons, R.id.seeting);
        SeetingActivity settings = open(SeetingActivity.class);
        // Signing out goes back to login with FLAG_ACTIVITY_CLEAR_TASK and finishes settings.
        tap(settings, R.id.outLogin);
        assertBackAtLogin(nextStarted());
        assertTrue(settings.isFinishing());

        // The same lesson screen opens a second settings screen, this time to delete the account
        // on the server.
        tap(lessons, R.id.seeting);
        settings = open(SeetingActivity.class);
        tap(settings, R.id.offLogin);
        waitForToast("账号注销成功");
        assertBackAtLogin(nextStarted());

        // After deletion the server refuses the same credentials.
        logIn(COACH, COACH_PWD, true);
        waitForToast("用户名或密码错误");
    }

    private static void assertBackAtLogin(Intent intent) {
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void accountDeletionThatFailsDoesNotSaySoSucceeded() {
        SelectLessonActivity lessons = lessonsOfCoach();
        tap(lessons, R.id.seeting);
        SeetingActivity settings = open(SeetingActivity.class);
        // Stopping the server makes the deletion request fail.
        server.stop();

        tap(settings, R.id.offLogin);

        waitForToast("注销失败");
        // Checks that no success toast appeared in addition to the failure toast.
        assertFalse(toastShown("注销成功"));
        assertFalse(settings.isFinishing());
    }
}
