/*
 * Opens the account dialog fragments by ARouter path and drives them against the server. show
 * builds a host, resolves the path to a DialogFragment with one boolean or int extra, shows it and
 * idles. The tests then feed a TaobaoUser or type digits and wait for events recorded from four
 * EventBus2 channels. TaoBaoAuthDialogFragment must log in and ask for the phone,
 * NewPeopleDialogFragment asks for gender instead, and BindPhoneDialogFragment must bind a phone,
 * turning account type 2 into 3.
 */
package com.ralrotix.account.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.account.AccountManager;
import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.account.R;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bus.EventBus2;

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

/** The dialog fragments that MainActivity opens by route: Taobao sign-in, new-user sign-in, bind phone. */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogsTest extends AccountTestSupport {
    private final List<Object> events = new ArrayList<>();

    @Before
    public void listen() {
        for (String key : new String[]{"login_success", "show_bind_phone_dialog", "show_gender_dialog", "bind_phone_state"}) {
            // Stored as key=value, so payloads on the same channel can be told apart: a successful
            // bind shows up as bind_phone_state=true.
            EventBus2.getInstance().with(key).observeForever(o -> events.add(key + "=" + o));
        }
    }

    private static TaobaoUser taobaoUser(String openId) {
        TaobaoUser user = new TaobaoUser();
        user.openId = openId;
        user.nick = openId;
        return user;
    }

    private static DialogFragment show(String path, String key, Object value) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(path);
        // Only Boolean and Integer are handled: forceLogin true takes this branch, clickType 1 the
        // other, and any other type fails the Integer cast with ClassCastException.
        if (value instanceof Boolean) {
            card.withBoolean(key, (Boolean) value);
        } else {
            card.withInt(key, (Integer) value);
        }
        // The cast fails if the path does not resolve to a DialogFragment.
        DialogFragment f = (DialogFragment) card.navigation();
        f.show(host.getSupportFragmentManager(), path);
        // The show transaction is committed asynchronously, so idle is needed before getDialog
        // returns the shown dialog.
        idle();
        return f;
    }

    private static boolean showing(DialogFragment f) {
        // getDialog can be null once the fragment is dismissed, so null counts as not showing.
        return f.getDialog() != null && f.getDialog().isShowing();
    }

    @Test
    public void taobaoDialogLogsInThenAsksForThePhone() {
        TaoBaoAuthDialogFragment f = (TaoBaoAuthDialogFragment) show("/account/TaoBaoAuthFragment", "forceLogin", true);
        // With forceLogin true the close icon must be hidden.
        assertEquals(View.GONE, f.getDialog().findViewById(R.id.iv_close).getVisibility());
        f.model.loginWithTaobao(taobaoUser("tb-dialog"));
        // Both events carry null, hence the =null suffix in the strings awaited.
        waitFor(() -> events.contains("show_bind_phone_dialog=null") && events.contains("login_success=null"));
        assertFalse(showing(f));
    }

    @Test
    public void newPeopleDialogClosesOnFailureAndSkipsTheBindStepUnlessConfigured() {
        NewPeopleDialogFragment f = (NewPeopleDialogFragment) show("/account/NewPeopleAuthFragment", "forceLogin", false);
        // onFailure is called directly with -1. A second instance is shown for the success path
        // because this one has closed.
        f.onFailure(-1, "cancelled");
        idle();
        assertEquals("哎呀～淘宝授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(showing(f));

        NewPeopleDialogFragment g = (NewPeopleDialogFragment) show("/account/NewPeopleAuthFragment", "forceLogin", false);
        g.model.loginWithTaobao(taobaoUser("tb-people"));
        waitFor(() -> events.contains("show_gender_dialog=null") && events.contains("login_success=null"));
        // With forceLogin false, success leads to the gender step only and no bind-phone event.
        assertFalse(events.contains("show_bind_phone_dialog=null"));
        assertTrue(AccountManager.getInstance().isBindTaobao());
    }

    private static EditText field(DialogFragment f, int index) {
        // et_input is a container: child 0 is the phone field and child 1 the code field.
        return (EditText) ((ViewGroup) f.getDialog().findViewById(R.id.et_input)).getChildAt(index);
    }

    @Test
    public void bindPhoneDialogBindsAtTheFourthDigit() {
        loginWithTaobao("tb-bind-dialog");
        DialogFragment f = show("/account/BindingPhoneFragment", "clickType", 1);
        String phone = newPhone();
        field(f, 0).setText(phone);
        ((ViewGroup) f.getDialog().findViewById(R.id.login_btn)).getChildAt(0).performClick();
        waitFor(() -> ((BindPhoneDialogFragment) f).mViewModel.getVerifyCodeLiveData().getValue() != null);
        // No confirm click follows: setting the code text alone must start the bind.
        field(f, 1).setText(codeFor(phone));
        waitFor(() -> events.contains("bind_phone_state=true") && events.contains("login_success=null"));
        assertEquals(phone, AccountManager.getInstance().getPhone());
        assertEquals(3, AccountManager.getInstance().getUserInfo().getAccount_type());
    }

    @Test
    public void bindPhoneDialogWaitsForElevenDigitsAndKeepsTheAccountOnAWrongCode() {
        loginWithTaobao("tb-bind-wrong");
        DialogFragment f = show("/account/BindingPhoneFragment", "clickType", 2);
        View getCode = ((ViewGroup) f.getDialog().findViewById(R.id.login_btn)).getChildAt(0);
        // Seven digits keep the get-code control disabled, while the eleven from newPhone enable
        // it.
        field(f, 0).setText("1380013");
        assertFalse(getCode.isEnabled());
        String phone = newPhone();
        field(f, 0).setText(phone);
        getCode.performClick();
        waitFor(() -> ((BindPhoneDialogFragment) f).mViewModel.getVerifyCodeLiveData().getValue() != null);
        codeFor(phone);
        field(f, 1).setText("0000");
        // The wrong code is submitted by typing alone too; the dialog must stay up and the account
        // keep type 2.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(showing(f));
        assertEquals(2, AccountManager.getInstance().getUserInfo().getAccount_type());
    }
}
