/*
 * Starts LoginActivity under Robolectric and answers the first-start consent prompt both ways.
 * Agreeing must hide the prompt, store isFirstInstall as false in MMKV, leave an OkGo HTTP client
 * in place and keep the activity open, and a later start must show the login screen without asking
 * again. Disagreeing must finish the activity and leave the flag unstored.
 */
package com.google.mediapipe.examples.poselandmarker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.mediapipe.examples.poselandmarker.activity.LoginActivity;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1: the first start asks for consent through InstallPop. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String AGREE = "同意";
    private static final String DISAGREE = "不同意";

    @Test
    public void agreeingStartsTheSdksAndIsNotAskedAgain() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains(AGREE));

        AppHost.click(AGREE);

        AppHost.waitFor(() -> !AppHost.visibleTexts().contains(AGREE));
        // Reading with a default of true passes only if false was actually stored.
        assertFalse(MMKV.defaultMMKV().decodeBool("isFirstInstall", true));
        assertNotNull(OkGo.getInstance().getOkHttpClient());
        assertFalse(first.get().isFinishing());

        // The first activity is closed before the second start, so only the new screen's texts are
        // read.
        first.pause().stop().destroy();
        Robolectric.buildActivity(LoginActivity.class).setup();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("登录"));
        assertFalse(AppHost.visibleTexts().contains(AGREE));
    }

    @Test
    public void disagreeingClosesTheApp() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains(DISAGREE));

        AppHost.click(DISAGREE);

        assertTrue(login.get().isFinishing());
        // The default of true is returned here because disagreeing never stored a value.
        assertTrue(MMKV.defaultMMKV().decodeBool("isFirstInstall", true));
    }
}
