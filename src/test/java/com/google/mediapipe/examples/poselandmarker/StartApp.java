package com.google.mediapipe.examples.poselandmarker;

import com.google.mediapipe.examples.poselandmarker.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The app's start (not a test: Surefire's default run leaves it out). Runs the launcher,
 * LoginActivity, under Robolectric against the server stand-in, prints the texts on the screen
 * and writes a screenshot to target/start/LoginActivity.png (drawn with Robolectric's native graphics
 * where it has them: see the profile start-native-graphics in pom.xml).
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in: " + AppHost.server().baseUrl());
        Robolectric.buildActivity(LoginActivity.class).setup();
        AppHost.waitFor(() -> !AppHost.windows().isEmpty());
        System.out.println("Screen LoginActivity shows:");
        for (String text : AppHost.visibleTexts()) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
        File png = new File("target/start/LoginActivity.png");
        AppHost.screenshot(png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
