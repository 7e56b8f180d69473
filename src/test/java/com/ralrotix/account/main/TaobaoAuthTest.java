/*
 * Runs TaoBaoAuthLoginActivity against the server. Handing its view model a TaobaoUser must log
 * in, bind that user, finish the page, post login_success and start LoginActivity for the phone
 * step. A failure callback must show a toast and keep the page open and logged out.
 */
package com.ralrotix.account.main;

import android.content.Intent;


import com.ralrotix.account.AccountManager;
import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bus.EventBus2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Taobao sign-in page, fed the Taobao user that the mall's sign-in hands over. */
@RunWith(RobolectricTestRunner.class)
public class TaobaoAuthTest extends AccountTestSupport {
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        // Each observer records just its key name, so assertions check which events fired and not
        // their values.
        for (String key : new String[]{"login_success", "show_bind_phone_dialog", "show_gender_dialog"}) {
            EventBus2.getInstance().with(key).observeForever(o -> events.add(key));
        }
    }

    /**
     * openId and nick are set to the same value, as loginWithTaobao in the base class does.
     */
    private static TaobaoUser taobaoUser(String openId) {
        TaobaoUser user = new TaobaoUser();
        user.openId = openId;
        user.nick = openId;
        return user;
    }

    @Test
    public void activityLogsInAndOpensTheBindPhoneSheetForANewUser() {
        TaoBaoAuthLoginActivity a = Robolectric.buildActivity(TaoBaoAuthLoginActivity.class).setup().get();
        // The view model is fed directly, skipping the page's own sign-in step.
        a.viewModel.loginWithTaobao(taobaoUser("tb-activity"));
        waitFor(() -> a.isFinishing() && events.contains("login_success"));
        assertTrue(AccountManager.getInstance().isBindTaobao());
        // Read from the application's shadow, not the page's; the intent must name LoginActivity,
        // the bind sheet tested in PhoneLoginTest.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void activityShowsTheFailureBackgroundWhenAuthorizationFails() {
        TaoBaoAuthLoginActivity a = Robolectric.buildActivity(TaoBaoAuthLoginActivity.class).setup().get();
        // onFailure is called directly with code -1 to take the failure path without a server
        // round trip.
        a.onFailure(-1, "cancelled");
        assertEquals("哎呀～淘宝授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
