/*
 * Requests only the runtime permissions that are not yet held and reports the outcome through the
 * listener. requestPermissions records the activity and request code. When nothing is missing it
 * calls onGranted at once, without a system dialog. Otherwise the host must forward its
 * onRequestPermissionsResult here; the code is matched there, and refused entries are gathered for
 * onDenied. setListener must be called before requestPermissions for either outcome to reach a
 * listener.
 */
package com.ralrotix.base.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for an activity and reports the outcome to its listener: onGranted
 * when all are held, else onDenied with the ones refused. The host forwards
 * onRequestPermissionsResult to it.
 */
public class PermissionRequester {
    private PermissionsListener listener;
    private Activity activity;
    /**
     * -1 until a request is made, so results that arrive with any other code are ignored.
     */
    private int requestCode = -1;

    public PermissionRequester setListener(PermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequester bindActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** True when every permission is held; a null context means the bound activity. */
    public boolean hasPermissions(Context context, String... permissions) {
        Context ctx = context != null ? context : activity;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, int requestCode, String... permissions) {
        this.activity = activity;
        // Stored before any dialog is shown, so the later result can be matched against this code.
        this.requestCode = requestCode;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result is dropped entirely when no listener is set, even if the request codes match.
        if (requestCode != this.requestCode || listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied. For example, 2
            // permissions with 1 grant result leaves the second permission denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied.toArray(new String[0]));
        }
    }
}
