// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.framework.AndroidAssetUtil: no native
// asset manager; it keeps the app's AssetManager for the other MediaPipe stand-ins.
package com.google.mediapipe.framework;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/** Keeps the application's assets so the graph stand-in can find its graph file. */
public final class AndroidAssetUtil {
    @Nullable
    private static volatile AssetManager assetManager;

    private AndroidAssetUtil() {
    }

    public static boolean initializeNativeAssetManager(Context androidContext) {
        assetManager = androidContext.getApplicationContext() != null
                ? androidContext.getApplicationContext().getAssets() : androidContext.getAssets();
        return assetManager != null;
    }

    /** Whether the app's assets hold the file (false when the manager was never initialised). */
    public static boolean hasAsset(String path) {
        AssetManager assets = assetManager;
        if (assets == null) {
            return false;
        }
        try (InputStream in = assets.open(path)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }
}
