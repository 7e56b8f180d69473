/*
 * Covers NewLoginActivity and LoginActivity end to end against the server: type a number from
 * newPhone, request a code, wait for the view model's verify-code LiveData, enter the code from
 * codeFor and press login. Success must finish the activity, store the phone in AccountManager and
 * post login_success, which the observer from agreedAndListening collects. LoginActivity runs
 * after loginWithTaobao, and a bind is seen as account type 3 instead of 2.
 */
package com.ralrotix.account.main;

import android.view.View;
import android.widget.EditText;

import com.ralrotix.account.AccountManager;
import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.account.R;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Phone-code login (NewLoginActivity) and the bind-phone sheet (LoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends AccountTestSupport {
    /**
     * An instance field, so every test starts with an empty list even though the observer is
     * registered again for each test.
     */
    private final List<Object> loginEvents = new ArrayList<>();

    @Before
    public void agreedAndListening() {
        AppUtils.savePolicyAgreen();
        // Registered before any activity is built, so an event posted at any point in the test is
        // caught.
        EventBus2.getInstance().with("login_success").observeForever(loginEvents::add);
    }

    @Test
    public void newLoginGetsCodeLogsInAndSavesTheAccount() {
        NewLoginActivity a = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        String phone = newPhone();
        a.binding.phoneEt.setText(phone);
        a.binding.getCodeTv.performClick();
        // The LiveData gets a value once the server answers the code request; only after that can
        // codeFor find anything.
        waitFor(() -> a.viewModel.getVerifyCodeLiveData().getValue() != null);
        a.binding.codeEt.setText(codeFor(phone));
        a.binding.loginBtn.performClick();
        // All three are awaited together because finishing, the login state and the event can land
        // in separate looper turns.
        waitFor(() -> a.isFinishing() && account().isLogin() && !loginEvents.isEmpty());
        assertEquals(phone, AccountManager.getInstance().getPhone());
        assertFalse(loginEvents.isEmpty());
    }

    @Test
    public void newLoginRefusesEmptyOrShortNumbersAndAWrongCode() {
        NewLoginActivity a = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // No number typed: the toast comes without any server call, so no wait is needed.
        a.binding.getCodeTv.performClick();
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        // Seven digits give the inline phoneError and not a toast.
        a.binding.phoneEt.setText("1380013");
        a.binding.getCodeTv.performClick();
        assertEquals(View.VISIBLE, a.binding.phoneError.getVisibility());

        String phone = newPhone();
        a.binding.phoneEt.setText(phone);
        a.binding.getCodeTv.performClick();
        waitFor(() -> a.viewModel.getVerifyCodeLiveData().getValue() != null);
        // Waiting for the issued code keeps the wrong-code case from racing the send.
        codeFor(phone);
        a.binding.codeEt.setText("0000");
        a.binding.loginBtn.performClick();
        // codeError becoming visible marks the server's reply, and only then is the toast read.
        waitFor(() -> a.binding.codeError.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void bindSheetBindsAPhoneToTheTaobaoAccount() {
        // The sheet needs an account already logged in through loginWithTaobao, and each test uses
        // its own openId.
        loginWithTaobao("tb-sheet");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = newPhone();
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.btn_get_code).performClick();
        // LoginActivity reaches its view model through the static obtainViewModel, not a field as
        // in NewLoginActivity.
        waitFor(() -> LoginActivity.obtainViewModel(a).getVerifyCodeLiveData().getValue() != null);
        ((EditText) a.findViewById(R.id.et_code)).setText(codeFor(phone));
        a.findViewById(R.id.btn_login).performClick();
        waitFor(() -> a.isFinishing() && !loginEvents.isEmpty());
        // Type 3 after binding, against type 2 for an account only logged in through
        // loginWithTaobao, as the next test asserts.
        assertEquals(3, AccountManager.getInstance().getUserInfo().getAccount_type());
        assertEquals(phone, AccountManager.getInstance().getPhone());
        assertFalse(loginEvents.isEmpty());
    }

    @Test
    public void bindSheetKeepsTheButtonOffForAShortNumberAndReportsAWrongCode() {
        loginWithTaobao("tb-sheet-bad");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_phone_error).getVisibility());
        assertFalse(a.findViewById(R.id.btn_get_code).isEnabled());

        String phone = newPhone();
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> LoginActivity.obtainViewModel(a).getVerifyCodeLiveData().getValue() != null);
        codeFor(phone);
        ((EditText) a.findViewById(R.id.et_code)).setText("0000");
        a.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // A refused code leaves the account at type 2, unbound.
        assertEquals(2, AccountManager.getInstance().getUserInfo().getAccount_type());
    }
}
