package com.ralrotix.account.main;

import android.os.Bundle;

import com.ralrotix.account.AccountManager;
import com.ralrotix.account.R;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.utils.ToastUtils;

/** Asks whether to log out of the account; confirming ends the session on the server and here. */
public class AccountLogoutDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_logout);
        findViewById(R.id.logout_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.logout_sure).setOnClickListener(v -> {
            if (AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().logout();
                ToastUtils.showSingleToast(getApplicationContext(), "已退出登录");
            }
            finish();
        });
    }
}
