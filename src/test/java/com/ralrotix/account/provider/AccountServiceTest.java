/*
 * Checks the account provider as other modules call it: login state after a Taobao login,
 * server-backed refresh, mall switching, balance and user-info loads, logout, privacy reports, the
 * one-click login fallback, avatar picking and image cropping. Asynchronous provider calls go
 * through call, which waits until the callback has stored something, so each assertion sees a
 * settled answer. The account() provider and the helpers loginWithTaobao, waitFor and idle come
 * from AccountTestSupport. Within a test the order of steps matters: logout comes last, because
 * every load after it fails.
 */
package com.ralrotix.account.provider;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.ralrotix.account.AccountManager;
import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.account.R;
import com.ralrotix.account.main.BlackLoginActivity;
import com.ralrotix.account.main.ImgCropActivity;
import com.ralrotix.account.utils.AvatarUtil;
import com.ralrotix.account.utils.JgLoginUtils;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.BaseAvatar;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.callback.PicCallBackListener;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import appserver.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AccountServiceImp as the app reaches it through ARouter, AvatarUtil, and the one-click login fallback. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest extends AccountTestSupport {

    /** Runs one provider call and returns what its callback got: the data, or "failed:" + message. */
    private static Object call(java.util.function.Consumer<LoadDataCallback> request) {
        // A one-element array lets the anonymous callback store a result that the enclosing method
        // can read, since captured locals must be effectively final.
        Object[] result = new Object[1];
        request.accept(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                // A null success is stored as the string "null" so that the non-null wait
                // condition below still becomes true.
                result[0] = data == null ? "null" : data;
            }

            @Override
            public void onLoadingFailed(String msg) {
                // Failures get the prefix "failed:" so that they can be told apart from data; a
                // failure "not logged in" becomes "failed:not logged in", as the logout check
                // expects.
                result[0] = "failed:" + msg;
            }
        });
        // Waits until either callback has run, because the answer may come later from another
        // thread.
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void providerKeepsTheLoginAndWorksThroughTheServer() {
        // The Taobao login stores both a token and a user with a relation id, and the next three
        // checks read that stored state.
        loginWithTaobao("tb-provider");
        // A stored user with a Taobao relation id counts as not logged in.
        assertFalse(account().isLogin());
        assertTrue(account().isTaobaoBound());
        // The provider and AccountManager must report the same token.
        assertEquals(AccountManager.getInstance().getToken(), account().getToken());

        // The cast fails with an exception if the callback reported a "failed:" string instead of
        // a LoginResult.
        LoginResult second = (LoginResult) call(cb -> account().refreshUserInfo(cb));
        assertEquals(1, second.getStatus());
        // Holds true from onSuccess or the failure message from onFailure, so a failed
        // assertEquals below shows that message.
        Object[] changed = new Object[1];
        account().requestMallByType(2, new MallCallback() {
            @Override
            public void onSuccess() {
                changed[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                changed[0] = msg;
            }
        });
        // requestMallByType takes a MallCallback rather than a LoadDataCallback, so it cannot go
        // through call and waits on its own.
        waitFor(() -> changed[0] != null);
        assertEquals(Boolean.TRUE, changed[0]);
        UserInfo unbound = (UserInfo) call(cb -> account().loadBalance(cb));
        // After switching to mall type 2, a relation id that is null or empty both count as
        // unbound.
        assertTrue(unbound.getTaobao_relation_id() == null || unbound.getTaobao_relation_id().isEmpty());
        // toString works for a data object and for the "failed:" string alike.
        assertFalse(call(cb -> account().loadUserInfo(cb)).toString().startsWith("failed"));

        List<Object> loggedOut = new ArrayList<>();
        // The observer is registered before logout so that the "logout_success" event is not
        // missed; observeForever needs no lifecycle owner.
        EventBus2.getInstance().with("logout_success").observeForever(loggedOut::add);
        account().logout();
        waitFor(() -> !loggedOut.isEmpty());
        assertFalse(account().isLogin());
        assertEquals("failed:not logged in", call(cb -> account().loadUserInfo(cb)));
    }

    @Test
    public void privacyReportsReachTheServer() {
        // The counts are read first, so the wait checks a rise of exactly one from whatever
        // earlier tests left.
        int activation = AccountApi.authReports("activation");
        int lively = AccountApi.authReports("lively");
        // Together these two calls must produce one activation report and one lively report.
        account().openSettings();
        account().setPrivacyAccepted(false);
        waitFor(() -> AccountApi.authReports("activation") == activation + 1 && AccountApi.authReports("lively") == lively + 1);
    }

    @Test
    public void oneClickLoginFallsBackToThePhoneCodePage() {
        AppUtils.savePolicyAgreen();
        // With the policy saved, loadOrders still fails, and its message is empty, so the result
        // is only the prefix.
        assertEquals("failed:", call(cb -> account().loadOrders(cb)));
        // The assertion requires that startLogin ends by starting BlackLoginActivity; idle runs
        // the queued main-looper work so that the start is recorded.
        JgLoginUtils.startLogin();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlackLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void avatarPickerCopiesThePickedImageForItsListener() throws Exception {
        // Storage write is granted up front, and the test relies on pickAvatar then starting the
        // ACTION_GET_CONTENT picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        BaseAvatar avatar = account().pickAvatar(host, 1, new PicCallBackListener() {
            @Override
            public void onReceivedChangedImg(String path) {
                got.add(path);
            }

            @Override
            public void onReceivedChangedUri(Uri uri) {
            }
        });
        // The picker is started for a result on the host activity, so it is read from the host's
        // shadow.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A temp file holding the bytes "image" is the picked content; the listener must receive a
        // path whose file has the same bytes.
        File picked = File.createTempFile("picked", ".jpg");
        Files.write(picked.toPath(), "image".getBytes(StandardCharsets.UTF_8));
        // The result is handed straight to the avatar's onActivityResult, as a host activity would
        // forward it.
        avatar.onActivityResult(AvatarUtil.REQUEST_PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("image", new String(Files.readAllBytes(new File(got.get(0)).toPath()), StandardCharsets.UTF_8));

        // A cancelled pick still calls the listener, with a null path, which adds a second entry
        // to got.
        avatar.onActivityResult(AvatarUtil.REQUEST_PICK_IMAGE, Activity.RESULT_CANCELED, null);
        assertNull(got.get(1));
    }

    @Test
    public void cropPageReturnsTheCentreSquare() throws Exception {
        // A 300×200 PNG, wider than it is tall, so the crop has to cut from the sides.
        File picked = File.createTempFile("wide", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path goes in under "ExtraData", and the cropped file's path comes back under the
        // same key.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImgCropActivity.class).putExtra("ExtraData", picked.getPath());
        ImgCropActivity crop = Robolectric.buildActivity(ImgCropActivity.class, start).setup().get();
        crop.findViewById(R.id.img_crop_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap square = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("ExtraData"));
        // The centre square of a 300×200 image has the side min(300, 200) = 200.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
    }
}
