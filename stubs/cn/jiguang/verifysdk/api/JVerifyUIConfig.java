/** Stand-in for the JiGuang JVerification SDK (not served by any registry): the auth page's look, kept but never shown. */
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        customViews = builder.customViews;
    }

    /**
     * Every setter except addCustomView ignores its arguments and only returns this builder,
     * whereas in the JVerification SDK these setters set how the one-click auth page looks;
     * addCustomView keeps only the view and drops the finish flag and click callback that the SDK
     * applies when the view is tapped.
     */
    public static class Builder {
        private final List<View> customViews = new ArrayList<>();

        public Builder setNavHidden(boolean b) { return this; }
        public Builder setStatusBarTransparent(boolean b) { return this; }
        public Builder setSloganHidden(boolean b) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setPrivacyState(boolean b) { return this; }
        public Builder setLogoImgPath(String s) { return this; }
        public Builder setNavTransparent(boolean b) { return this; }
        public Builder setCheckedImgPath(String s) { return this; }
        public Builder setUncheckedImgPath(String s) { return this; }
        public Builder setNumberColor(int c) { return this; }
        public Builder setNumberSize(int s) { return this; }
        public Builder setLogBtnImgPath(String s) { return this; }
        public Builder setLogBtnTextColor(int c) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnTextSize(int s) { return this; }
        public Builder setLogBtnTextBold(boolean b) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setLogBtnWidth(int w) { return this; }
        public Builder setLogBtnHeight(int h) { return this; }
        public Builder setNeedStartAnim(boolean b) { return this; }
        public Builder setNeedCloseAnim(boolean b) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean b) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyText(String a, String b, String c, String d) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean b) { return this; }
        public Builder setPrivacyTopOffsetY(int y) { return this; }
        public Builder setPrivacyTextSize(int s) { return this; }
        public Builder setPrivacyTextWidth(int w) { return this; }
        public Builder setPrivacyNavTitleTextColor(int c) { return this; }
        public Builder setPrivacyNavColor(int c) { return this; }
        public Builder setPrivacyStatusBarColorWithNav(boolean b) { return this; }
        public Builder setPrivacyNavReturnBtn(View v) { return this; }

        public Builder addCustomView(View view, boolean finish, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
