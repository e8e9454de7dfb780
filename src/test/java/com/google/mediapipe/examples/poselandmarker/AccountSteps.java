package com.google.mediapipe.examples.poselandmarker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.mediapipe.examples.poselandmarker.activity.LoginActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectLessonActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.ApiServer;

/** Steps shared by the account and lesson job tests: a consented start, log-in, following Intents. */
final class AccountSteps {

    static final String COACH = "coach_zhang";
    static final String COACH_PWD = "Zhang@123";
    static final String ADMIN = "admin_li";
    static final String ADMIN_PWD = "Li@123456";

    private AccountSteps() {
    }

    /** A fresh server stand-in and an app whose first-start consent was given (J1). */
    static ApiServer consentedApp() {
        ApiServer server = AppHost.server();
        MMKV.defaultMMKV().encode("isFirstInstall", false);
        MyApplication.getInstance().initSDK();
        // Robolectric makes a new Application per test; utilcode keeps the first one unless told,
        // and keeps its SPUtils (with the last test's values) for good: start them empty.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        return server;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills in the login screen, sets the agreement tick as asked (it is remembered) and taps 登录. */
    static LoginActivity logIn(String account, String pwd, boolean ticked) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_pwd, pwd);
        if (login.isReadCheck() != ticked) {
            tap(login, R.id.agreementLayout);
        }
        tap(login, R.id.tv_login);
        return login;
    }

    /** The next Intent the app starts, waiting for it (time passes) while calls finish. */
    static Intent nextStarted() {
        AppHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Follows the next started Intent into the screen it names. */
    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in as the one-tenant coach and opens the lesson list with its lessons shown. */
    static SelectLessonActivity lessonsOfCoach() {
        logIn(COACH, COACH_PWD, true);
        SelectLessonActivity lessons = open(SelectLessonActivity.class);
        AppHost.waitFor(() -> shownOn(lessons).contains("少儿体适能A班"));
        return lessons;
    }

    /** Taps the list row that shows this text. */
    static void tapRow(String text) {
        AppHost.listRowWithText(text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the link of a TextView's text that covers these words. */
    static void tapLink(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String covered = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            if (covered.contains(words)) {
                span.onClick(view);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no link on " + words + " in " + text);
    }

    /** Whether a toast with this text was shown (as plain text or in a toast's own view). */
    static boolean toastShown(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && text.equals(textIn(toast.getView()))) {
                return true;
            }
        }
        return false;
    }

    static void waitForToast(String text) {
        AppHost.waitFor(() -> toastShown(text));
    }

    /** The texts shown on this screen's own window (hints of empty fields included). */
    static List<String> shownOn(Activity screen) {
        return AppHost.textsShownIn(screen.getWindow().getDecorView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textIn(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

}
