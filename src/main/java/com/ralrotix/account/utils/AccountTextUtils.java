package com.ralrotix.account.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.ralrotix.account.AccountManager;
import com.ralrotix.account.R;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Small helpers of the account screens: input text, phone numbers, bans, permissions, image files. */
public class AccountTextUtils {

    public static String getInputText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** True (after telling the user) when the account is banned (logged_out 1). */
    public static boolean checkLoggedOut(int loggedOut) {
        if (loggedOut != 1) {
            return false;
        }
        ToastUtils.showSingleToast(ContextUtil.get().getContext(), "该账号已被封禁");
        return true;
    }

    public static boolean isSameValue(int a, int b) {
        return a == b;
    }

    /** Whether the user's member level reaches the given one. */
    public static boolean hasPermission(int memberLevel) {
        UserInfo info = AccountManager.getInstance().getUserInfo();
        return info != null && info.getIs_member() >= memberLevel;
    }

    /** A new file for an image, in the cache folder that the file provider shares. */
    public static File createImageFile() {
        Context context = ContextUtil.get().getContext();
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    public static void copyToFile(InputStream in, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /** Slides the login page in over the activity that opened it. */
    public static void openLoginPage(Activity activity) {
        activity.overridePendingTransition(R.anim.login_slide_in_right, R.anim.login_slide_out_left);
    }
}
