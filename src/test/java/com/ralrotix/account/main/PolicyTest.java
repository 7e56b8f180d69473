/*
 * Exercises the three consent dialogs on Robolectric hosts. Agreeing in PolicyDialog must save
 * consent through AppUtils, post once on agreeUserPolicy and close, and its text must hold four
 * styled spans, each over a title in 《》. AgreenPolicyFgDialog must survive one refusal, which
 * relabels the button, and close on the second without saving consent. It must also save consent
 * after agreeing even when READ_PHONE_STATE is denied.
 */
package com.ralrotix.account.main;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.account.R;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Policy consent: PolicyDialog, AgreenPolicyFgDialog and PermissionDisagreeDialog. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest extends AccountTestSupport {

    /**
     * A fresh set-up FragmentActivity per call, so each dialog gets its own window and fragment
     * manager.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void agreeingStoresTheAgreementAndTellsTheApp() {
        // The permission is granted here and denied in the fragment test below, so both states are
        // run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<Object> agreed = new ArrayList<>();
        EventBus2.getInstance().with("agreeUserPolicy").observeForever(agreed::add);
        PolicyDialog dialog = new PolicyDialog(host());
        dialog.show();
        dialog.findViewById(R.id.policy_agreen).performClick();
        idle();
        assertTrue(AppUtils.getIsAgreenPolicy());
        // Exactly one event proves the click posts once and not on every idle.
        assertEquals(1, agreed.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void policyLinksCoverBothAgreementTitles() {
        PolicyDialog dialog = new PolicyDialog(host());
        dialog.show();
        CharSequence text = ((TextView) dialog.findViewById(R.id.policy_content)).getText();
        android.text.Spanned spanned = (android.text.Spanned) text;
        Object[] spans = spanned.getSpans(0, text.length(), android.text.style.CharacterStyle.class);
        // The loop below only checks where each span sits, so this count is what catches a missing
        // or extra link.
        assertEquals(4, spans.length);
        for (Object span : spans) {
            String covered = text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
            // The covered text is the assertion message, so a failure shows which range was
            // styled.
            assertTrue(covered, covered.startsWith("《") && covered.endsWith("》"));
        }
    }

    @Test
    public void fragmentDialogNeedsTwoRefusalsToClose() {
        FragmentActivity host = host();
        AgreenPolicyFgDialog dialog = new AgreenPolicyFgDialog(host);
        dialog.show(host.getSupportFragmentManager(), "policy");
        idle();
        // Looked up once and clicked twice; the first click only changes its label and keeps the
        // dialog open.
        TextView refuse = dialog.getView().findViewById(R.id.policy_no_agreen);
        refuse.performClick();
        assertEquals("先逛逛", refuse.getText().toString());
        assertTrue(dialog.getDialog().isShowing());
        refuse.performClick();
        idle();
        // idle lets the dismissal transaction run before isAdded is read.
        assertFalse(dialog.isAdded());
        assertFalse(AppUtils.getIsAgreenPolicy());
    }

    @Test
    public void fragmentDialogAgreementIsStoredEvenWhenThePhonePermissionIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        FragmentActivity host = host();
        AgreenPolicyFgDialog dialog = new AgreenPolicyFgDialog(host);
        dialog.show(host.getSupportFragmentManager(), "policy");
        idle();
        dialog.getView().findViewById(R.id.policy_agreen).performClick();
        idle();
        // Robolectric delivers no permission result by itself, so the denial is passed straight to
        // onRequestPermissionsResult with request code 100.
        dialog.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(AppUtils.getIsAgreenPolicy());
    }

    @Test
    public void disagreeDialogHandsBothButtonsToItsListener() {
        Activity host = host();
        List<Integer> clicked = new ArrayList<>();
        // The listener goes in through the constructor here, unlike setClickListener on
        // ActivateOptionDialog.
        PermissionDisagreeDialog dialog = new PermissionDisagreeDialog(host, v -> clicked.add(v.getId()));
        dialog.show();
        dialog.findViewById(R.id.per_know).performClick();
        dialog.findViewById(R.id.per_logout_app).performClick();
        assertEquals(2, clicked.size());
        // clicked keeps the click order, so index 0 must be per_know.
        assertEquals(R.id.per_know, (int) clicked.get(0));
    }
}
