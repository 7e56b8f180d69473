/*
 * A manual test screen, reached through the ARouter path /main/testPage, whose four buttons each
 * open one account-module flow.
 */
package com.ralrotix.savemoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrotix.account.main.AccountLogoutDialog;
import com.ralrotix.account.main.PermissionActivity;
import com.ralrotix.account.utils.PhoneLoginHelper;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.utils.ARouterUtils;

@Route(path = "/main/testPage")
public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        findViewById(R.id.btn_1).setOnClickListener(this);
        findViewById(R.id.btn_2).setOnClickListener(this);
        findViewById(R.id.btn_3).setOnClickListener(this);
        findViewById(R.id.btn_4).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view ID. btn_1 and btn_2 start PermissionActivity and
        // AccountLogoutDialog as ordinary activities through explicit intents.
        if (v.getId() == R.id.btn_1) {
            startActivity(new Intent(this, PermissionActivity.class));
        } else if (v.getId() == R.id.btn_2) {
            startActivity(new Intent(this, AccountLogoutDialog.class));
        } else if (v.getId() == R.id.btn_3) {
            // The phone-login result is ignored because both callback methods are empty.
            new PhoneLoginHelper().startPhoneLogin(new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object data) {

                }

                @Override
                public void onLoadingFailed(String msg) {

                }
            });
        } else if (v.getId() == R.id.btn_4) {
            // Passes null, false and this activity to the login launcher. Clicks from views with
            // no matching ID fall through and do nothing.
            ARouterUtils.launchBlackLogin(null, false, this);
        }
    }
}
