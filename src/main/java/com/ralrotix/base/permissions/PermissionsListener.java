/*
 * Callback for a permission request: either all are granted, or the refused ones are listed.
 */
package com.ralrotix.base.permissions;

public interface PermissionsListener {
    void onGranted();

    void onDenied(String[] deniedPermissions);
}
