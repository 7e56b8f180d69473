/*
 * Robolectric tests click through four account dialogs. MemberShipDialog is built as an activity
 * and checked for ignoring back, opening ActivateOptionDialog, closing on a login_success event
 * and finishing other open pages from its close button. The other dialogs sit on a plain
 * FragmentActivity host and are checked for passing clicks to their listener and for closing.
 */
package com.ralrotix.account.main;

import androidx.fragment.app.FragmentActivity;

import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.account.R;
import com.ralrotix.base.bus.EventBus2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MemberShipDialog, ActivateOptionDialog, VerifyFailedDialog and BindPhoneDialog do what their buttons say. */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest extends AccountTestSupport {

    @Test
    public void memberPageIgnoresBackOpensActivationAndClosesOnLogin() {
        // Consent is saved before setup so the page is built in the agreed state.
        com.ralrotix.base.utils.AppUtils.savePolicyAgreen();
        MemberShipDialog page = Robolectric.buildActivity(MemberShipDialog.class).setup().get();
        page.onBackPressed();
        // Still not finishing after back is the whole assertion of that step.
        assertFalse(page.isFinishing());
        page.findViewById(R.id.member_have_fancy).performClick();
        // getLatestDialog returns the last dialog Robolectric saw shown, so the cast fails if the
        // click opened anything other than ActivateOptionDialog.
        ActivateOptionDialog options = (ActivateOptionDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        options.findViewById(R.id.activate_close).performClick();
        assertFalse(options.isShowing());
        // A value posted to the login_success channel is what closes the page; the payload itself
        // is null.
        EventBus2.getInstance().with("login_success").setValue(null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void memberPageCloseLeavesEveryPageWhenLoggedOut() {
        com.ralrotix.base.utils.AppUtils.savePolicyAgreen();
        // A second page opened first shows that the close button also finishes pages other than
        // itself when nobody is logged in.
        NewLoginActivity other = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        MemberShipDialog page = Robolectric.buildActivity(MemberShipDialog.class).setup().get();
        page.findViewById(R.id.member_close).performClick();
        // idle runs the queued main-looper work before the finishing checks.
        idle();
        assertTrue(page.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void activationDialogHandsTheRightsButtonsToItsListener() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> clicked = new ArrayList<>();
        ActivateOptionDialog dialog = new ActivateOptionDialog(host);
        dialog.setClickListener(v -> clicked.add(v.getId()));
        dialog.show();
        dialog.findViewById(R.id.activate_all_rights).performClick();
        dialog.findViewById(R.id.activate_part_rights).performClick();
        assertEquals(2, clicked.size());
        // The rights buttons report to the listener but leave the dialog open, unlike
        // activate_close in the first test.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void verifyFailedDialogForwardsTheChoiceAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> clicked = new ArrayList<>();
        VerifyFailedDialog dialog = new VerifyFailedDialog();
        dialog.setListener(v -> clicked.add(v.getId()));
        dialog.show(host.getSupportFragmentManager(), "verify");
        // show commits a fragment transaction; idle lets it run so getView is not null.
        idle();
        dialog.getView().findViewById(R.id.regain_voice_yzm).performClick();
        idle();
        assertEquals(R.id.regain_voice_yzm, (int) clicked.get(0));
        // isAdded being false shows that the fragment removed itself after forwarding the click.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void bindPhonePromptClosesOnEveryButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A new dialog for each id, since each click is expected to close the dialog it came from.
        for (int id : new int[]{R.id.bind_goto_phone, R.id.bind_cancel}) {
            BindPhoneDialog dialog = new BindPhoneDialog(host);
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
