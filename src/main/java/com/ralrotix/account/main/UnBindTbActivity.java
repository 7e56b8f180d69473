/*
 * Shows the current user's nick name. On confirm, it calls the account service's loadBalance,
 * replaces the stored user with the UserInfo that comes back, tells listeners that the account
 * changed and closes. On failure the message is shown as a toast and the page stays open. The
 * route path lets other modules open it through ARouter.
 */
package com.ralrotix.account.main;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrotix.account.AccountManager;
import com.ralrotix.account.R;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ToastUtils;

/** Shows the bound Taobao account; the button unbinds it on the server and keeps the user the server answers. */
@Route(path = "/account/UnBindTbActivity")
public class UnBindTbActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_tb);
        // A null user shows the label with an empty name instead of failing.
        UserInfo user = AccountManager.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.unbind_account)).setText("淘宝账号  " + (user == null ? "" : user.getNick_name()));
        findViewById(R.id.unbind_back).setOnClickListener(v -> finish());
        findViewById(R.id.unbind_sure).setOnClickListener(v -> ARouterUtils.newAccountService().loadBalance(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                // The callback data is cast to UserInfo, so the service must answer with that
                // type.
                AccountManager.getInstance().setChangedUserInfo((UserInfo) data);
                AccountManager.getInstance().notifyAccountChanged();
                finish();
            }

            @Override
            public void onLoadingFailed(String msg) {
                // Posted to the UI thread because a toast must be shown from there, and the
                // callback's thread is not fixed by this code.
                runOnUiThread(() -> ToastUtils.showSingleToast(getApplicationContext(), msg));
            }
        }));
    }
}
