/*
 * Drives the two-page phone login against the server from AccountTestSupport. The number page must
 * start BlackYzmActivity with the phone in ExtraDataOne. That intent is used to build the code
 * page, and typing the server's code must log in and finish both pages. Validation and a wrong
 * code must leave the pages open and nobody logged in.
 */
package com.ralrotix.account.main;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrotix.account.AccountManager;
import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.account.R;
import com.ralrotix.account.widget.BlackVerifyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The black login pages: the number (BlackLoginActivity), then the code (BlackYzmActivity). */
@RunWith(RobolectricTestRunner.class)
public class BlackLoginTest extends AccountTestSupport {

    /**
     * Builds a fresh number page with the phone typed in; the agreement box is left unchecked so
     * each test decides it.
     */
    private BlackLoginActivity numberPage(String phone) {
        BlackLoginActivity a = Robolectric.buildActivity(BlackLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.black_login_phone)).setText(phone);
        return a;
    }

    @Test
    public void numberThenCodeLogsInAndClosesBothPages() {
        String phone = newPhone();
        BlackLoginActivity a = numberPage(phone);
        ((CheckBox) a.findViewById(R.id.agree_check_box)).setChecked(true);
        a.findViewById(R.id.black_login_get_yzm).performClick();
        // The request goes to the server on another thread, so the next activity is only peeked at
        // until it appears; getNextStartedActivity then consumes it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(phone, next.getStringExtra("ExtraDataOne"));

        // Robolectric does not launch the started intent itself, so it is handed to buildActivity
        // to open the code page.
        BlackYzmActivity y = Robolectric.buildActivity(BlackYzmActivity.class, next).setup().get();
        ((BlackVerifyLayout) y.findViewById(R.id.black_yzm_verify)).inputView.setText(codeFor(phone));
        waitFor(() -> y.isFinishing() && a.isFinishing());
        assertEquals(phone, AccountManager.getInstance().getPhone());
    }

    @Test
    public void numberPageNeedsTheAgreementAndAMobileNumber() {
        // 13800 has five digits. The unchecked box is reported first even though the number is
        // also wrong, and the number is reported only once the box is ticked.
        BlackLoginActivity a = numberPage("13800");
        a.findViewById(R.id.black_login_get_yzm).performClick();
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.agree_check_box)).setChecked(true);
        a.findViewById(R.id.black_login_get_yzm).performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void codePageStaysOpenOnAWrongCode() {
        String phone = newPhone();
        BlackLoginActivity a = numberPage(phone);
        ((CheckBox) a.findViewById(R.id.agree_check_box)).setChecked(true);
        a.findViewById(R.id.black_login_get_yzm).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        BlackYzmActivity y = Robolectric.buildActivity(BlackYzmActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // codeFor is called only to wait until a code has been issued, so 0000 is judged against a
        // real code and not just for arriving early.
        codeFor(phone);
        ((BlackVerifyLayout) y.findViewById(R.id.black_yzm_verify)).inputView.setText("0000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(y.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
