/*
 * Shared base of the login screens. In onCreate it gets the LoginViewModel, and it turns phone and
 * code input into Task objects sent to that model. Both code requests go through requestVerifyCode
 * and differ only in the verify type (1 for SMS, 3 for voice), while gotoLogin sends a
 * phone-number login task that carries the code. Subclasses must call super.onCreate before any
 * request, because loginViewModel is null until then. initObserver, setSoftKeyHeight and isCanBack
 * are hooks whose defaults are empty or false.
 */
package com.ralrotix.account.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.ralrotix.account.IConst;
import com.ralrotix.account.utils.AccountTextUtils;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.utils.KeyBoardUtils;

/** The black login pages' common part: their view model and the code and login requests. */
public abstract class BaseLoginActivity extends BaseActivity {
    public static final int VERIFY_TYPE_SMS = 1;
    public static final int VERIFY_TYPE_VOICE = 3;

    protected LoginViewModel loginViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginViewModel = NewLoginActivity.obtainViewModel(this);
    }

    protected void initObserver() {
    }

    /**
     * Focus is requested first so the keyboard opens for this field.
     */
    protected void setFirstKeyBoardShow(Activity activity, EditText editText) {
        editText.requestFocus();
        KeyBoardUtils.showKeyBoard(activity, editText);
    }

    protected void hideSoftInput() {
        // When nothing has focus there is no view to hide the keyboard from, so the call is
        // skipped.
        if (getCurrentFocus() != null) {
            KeyBoardUtils.hideKeyBoardIfActivie(this, getCurrentFocus());
        }
    }

    /** True when phone is not a mobile number. */
    protected boolean checkPhone(String phone) {
        return !AccountTextUtils.isMobileNumber(phone);
    }

    protected void getMessageVerifyCode(String phone) {
        requestVerifyCode(phone, VERIFY_TYPE_SMS);
    }

    protected void getVoiceVerifyCode(String phone) {
        requestVerifyCode(phone, VERIFY_TYPE_VOICE);
    }

    /**
     * The username field carries the phone number. The loading type GET_VERIFY tells this task
     * apart from the login task, which fills the same field.
     */
    private void requestVerifyCode(String phone, int verifyType) {
        Task task = new Task();
        task.setLoadingType(IConst.NET_TYPE.GET_VERIFY);
        task.setUsername(phone);
        task.setVerifyType(verifyType);
        loginViewModel.dispatchTask(task);
    }

    protected void gotoLogin(String code, String phone) {
        Task task = new Task();
        task.setLoadingType(IConst.NET_TYPE.PHONE_NUMBER_LOGIN);
        task.setUsername(phone);
        task.setCode(code);
        loginViewModel.dispatchTask(task);
    }

    protected void setSoftKeyHeight(int height) {
    }

    /**
     * Defaults to false, and subclasses override it to allow going back.
     */
    protected boolean isCanBack() {
        return false;
    }
}
