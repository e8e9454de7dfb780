// Replacement (stubs/) for RxPermissions3 (com.tbruyelle.rxpermissions3), over RxJava3: the members
// this app calls.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

/**
 * Permission state as an Observable. It does not ask the user: {@link #request} reads each
 * permission's state through ContextCompat.checkSelfPermission (the PackageManager) when it is
 * subscribed to and emits one Boolean, true only if every permission named is granted, then
 * completes. So a permission not granted beforehand (on a device in the system settings; under
 * Robolectric with ShadowApplication.grantPermissions) gives false. The constructor only keeps the
 * activity, so it may run before the activity is created (e.g. in a field initializer).
 */
public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true if all the permissions are granted, else false. */
    @NonNull
    public Observable<Boolean> request(@NonNull final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Whether the permission is granted now. */
    public boolean isGranted(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
