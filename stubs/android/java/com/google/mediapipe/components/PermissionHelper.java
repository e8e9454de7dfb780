// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.components.PermissionHelper, over the
// Android permission API.
package com.google.mediapipe.components;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Checks the camera permission and asks for it when it is missing. */
public final class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final int REQUEST_CODE = 0;

    private PermissionHelper() {
    }

    public static boolean permissionsGranted(Activity context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the user for the permissions not granted yet; the answer comes to onRequestPermissionsResult. */
    public static void checkAndRequestPermissions(Activity context, String[] permissions) {
        if (!permissionsGranted(context, permissions)) {
            ActivityCompat.requestPermissions(context, permissions, REQUEST_CODE);
        }
    }

    public static boolean cameraPermissionsGranted(Activity context) {
        return permissionsGranted(context, new String[]{CAMERA_PERMISSION});
    }

    public static void checkAndRequestCameraPermissions(Activity context) {
        Log.d(TAG, "checkAndRequestCameraPermissions");
        checkAndRequestPermissions(context, new String[]{CAMERA_PERMISSION});
    }

    /** Logs the answer; the caller decides what to do with it. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            Log.d(TAG, "Permission " + permissions[i]
                    + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? " granted" : " denied"));
        }
    }
}
