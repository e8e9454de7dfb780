package com.google.mediapipe.examples.poselandmarker;

import static com.google.mediapipe.examples.poselandmarker.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.mediapipe.examples.poselandmarker.activity.LoginActivity;
import com.google.mediapipe.examples.poselandmarker.activity.RegisterActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectLessonActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectTenantActivity;
import com.google.mediapipe.examples.poselandmarker.activity.WebViewActivity;
import com.google.mediapipe.examples.poselandmarker.setting.SeetingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2-J6: agreements, log in, register, pick a tenant, settings; and the rules log-in and register rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        consentedApp();
    }

    @Test
    public void j3LogInWithOneTenantOpensItsLessons() {
        logIn(COACH, COACH_PWD, true);

        SelectLessonActivity lessons = open(SelectLessonActivity.class);
        assertEquals("1", lessons.getIntent().getStringExtra("tenantId"));
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("少儿体适能A班"));
    }
}
