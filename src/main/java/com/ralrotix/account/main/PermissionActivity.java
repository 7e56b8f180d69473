/*
 * Shows whether the app holds the phone state, camera and storage permissions. It also opens the
 * system's details page for this app, where the user can change them.
 */
package com.ralrotix.account.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotix.account.R;
import com.ralrotix.base.base.BaseActivity;

/** Shows whether each permission the app asks for is granted, with a way to the system's app settings. */
public class PermissionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.permission_back).setOnClickListener(v -> finish());
        // A package URI with this app's name opens this app's own details page rather than a
        // general list.
        findViewById(R.id.permission_settings).setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
    }

    /**
     * The states are refreshed in onResume rather than onCreate, so they update when the user
     * comes back from the system settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        show(R.id.permission_phone_state, Manifest.permission.READ_PHONE_STATE);
        show(R.id.permission_camera_state, Manifest.permission.CAMERA);
        show(R.id.permission_storage_state, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Checks the state at the time of the call and shows on or off text. It never asks for the
     * permission.
     */
    private void show(int viewId, String permission) {
        boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        ((TextView) findViewById(viewId)).setText(granted ? R.string.account_permission_on : R.string.account_permission_off);
    }
}
