package com.ralrotix.savemoney.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.savemoney.R;

/** Edits the user name; the new name goes back to the caller as "ExtraData". */
public class ModifyNameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        EditText input = findViewById(R.id.modify_name_input);
        findViewById(R.id.modify_name_save).setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                setResult(RESULT_OK, new Intent().putExtra("ExtraData", name));
                finish();
            }
        });
    }
}
