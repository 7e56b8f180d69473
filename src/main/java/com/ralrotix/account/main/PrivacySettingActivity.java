/*
 * Connects each row of the privacy settings layout to its target. Back finishes, the agreement and
 * policy rows go through NativeJumpUtil, the permission row opens PermissionActivity, and logout
 * opens AccountLogoutDialog, which asks before logging out.
 */
package com.ralrotix.account.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ralrotix.account.R;
import com.ralrotix.account.databinding.ActivityPrivacySettingBinding;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.utils.NativeJumpUtil;

/** Privacy settings: the agreements, the permissions the app holds, and logging out. */
public class PrivacySettingActivity extends BaseActivity {
    ActivityPrivacySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as the content and returns the binding, whose fields give
        // the views without findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_setting);
        binding.privacyBack.setOnClickListener(v -> finish());
        binding.privacyUserAgreement.setOnClickListener(v -> NativeJumpUtil.jumpProtocalPage());
        binding.privacyPolicy.setOnClickListener(v -> NativeJumpUtil.jumpPrivacyPolicy());
        binding.privacyPermission.setOnClickListener(v -> startActivity(new Intent(this, PermissionActivity.class)));
        binding.privacyLogout.setOnClickListener(v -> startActivity(new Intent(this, AccountLogoutDialog.class)));
    }
}
