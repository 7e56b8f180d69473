package com.ralrotix.savemoney.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.bean.ChangeUserInfo;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.savemoney.R;

/** Edits the user name: the server takes it (change_user_info), then it goes back to the caller as "ExtraData". */
public class ModifyNameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        EditText input = findViewById(R.id.modify_name_input);
        findViewById(R.id.modify_name_save).setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                ChangeUserInfo info = new ChangeUserInfo();
                info.setName(name);
                ARouterUtils.newAccountService().changeUserInfo(info, new MallCallback() {
                    @Override
                    public void onSuccess() {
                        setResult(RESULT_OK, new Intent().putExtra("ExtraData", name));
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtils.showSingleToast(getApplicationContext(), msg);
                    }
                });
            }
        });
    }
}
