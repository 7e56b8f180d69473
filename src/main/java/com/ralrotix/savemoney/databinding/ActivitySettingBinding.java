/*
 * Exposes the settings layout's views as public final fields, each set once by the protected
 * constructor. Many are typed only as View, so callers can show, hide or listen to them but need a
 * cast for anything more; the rest carry their concrete type: TextView, ImageView or the base
 * module's CommonWebToolbar. No binding variable is declared, so there is no view model accessor.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_setting.xml: the settings rows. */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Fields follow the alphabetical order of their ids, the same order as the constructor's
     * parameters and the subclass's slots.
     */
    @NonNull
    public final android.view.View developerOption;
    @NonNull
    public final android.view.View deviceInfoLayout;
    @NonNull
    public final android.view.View mapSelectLayout;
    @NonNull
    public final android.view.View rlCache;
    @NonNull
    public final android.view.View rlGenderSetting;
    @NonNull
    public final android.view.View rlVersion;
    @NonNull
    public final android.view.View setAccountSecurity;
    @NonNull
    public final android.view.View setPolicy;
    @NonNull
    public final android.view.View setPrivacy;
    @NonNull
    public final android.view.View setUserAgreen;
    /**
     * Typed TextView while its sibling settingBindPhoneRl is a plain View, so text goes to this
     * field and clicks or visibility can go to either.
     */
    @NonNull
    public final android.widget.TextView settingBindPhone;
    @NonNull
    public final android.view.View settingBindPhoneRl;
    @NonNull
    public final android.widget.TextView settingBindTaobao;
    @NonNull
    public final android.view.View settingBindTaobaoRl;
    /**
     * The only ImageView in this layout.
     */
    @NonNull
    public final android.widget.ImageView settingHeadImg;
    @NonNull
    public final android.widget.TextView settingNickName;
    /**
     * Likewise paired with the plain View settingRegisterTimeRl.
     */
    @NonNull
    public final android.widget.TextView settingRegisterTime;
    @NonNull
    public final android.view.View settingRegisterTimeRl;
    @NonNull
    public final android.widget.TextView settingUserName;
    /**
     * The title bar's class comes from the base module rather than this one.
     */
    @NonNull
    public final com.ralrotix.base.widge.CommonWebToolbar titleBar;
    @NonNull
    public final android.widget.TextView tvCacheSize;
    @NonNull
    public final android.widget.TextView tvDeviceInfo;
    @NonNull
    public final android.widget.TextView tvGender;
    @NonNull
    public final android.widget.TextView tvLoginButton;
    @NonNull
    public final android.widget.TextView tvMapSelect;
    @NonNull
    public final android.widget.TextView tvVersion;

    /**
     * Arguments must arrive in the order of the subclass's bindings slots 1 to 26; two View
     * arguments swapped would compile and wire the wrong fields, while a view of the wrong
     * concrete type fails earlier at the subclass's cast.
     */
    protected ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount, android.view.View developerOption, android.view.View deviceInfoLayout, android.view.View mapSelectLayout, android.view.View rlCache, android.view.View rlGenderSetting, android.view.View rlVersion, android.view.View setAccountSecurity, android.view.View setPolicy, android.view.View setPrivacy, android.view.View setUserAgreen, android.widget.TextView settingBindPhone, android.view.View settingBindPhoneRl, android.widget.TextView settingBindTaobao, android.view.View settingBindTaobaoRl, android.widget.ImageView settingHeadImg, android.widget.TextView settingNickName, android.widget.TextView settingRegisterTime, android.view.View settingRegisterTimeRl, android.widget.TextView settingUserName, com.ralrotix.base.widge.CommonWebToolbar titleBar, android.widget.TextView tvCacheSize, android.widget.TextView tvDeviceInfo, android.widget.TextView tvGender, android.widget.TextView tvLoginButton, android.widget.TextView tvMapSelect, android.widget.TextView tvVersion) {
        // localFieldCount is the number of observable fields the layout watches; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.developerOption = developerOption;
        this.deviceInfoLayout = deviceInfoLayout;
        this.mapSelectLayout = mapSelectLayout;
        this.rlCache = rlCache;
        this.rlGenderSetting = rlGenderSetting;
        this.rlVersion = rlVersion;
        this.setAccountSecurity = setAccountSecurity;
        this.setPolicy = setPolicy;
        this.setPrivacy = setPrivacy;
        this.setUserAgreen = setUserAgreen;
        this.settingBindPhone = settingBindPhone;
        this.settingBindPhoneRl = settingBindPhoneRl;
        this.settingBindTaobao = settingBindTaobao;
        this.settingBindTaobaoRl = settingBindTaobaoRl;
        this.settingHeadImg = settingHeadImg;
        this.settingNickName = settingNickName;
        this.settingRegisterTime = settingRegisterTime;
        this.settingRegisterTimeRl = settingRegisterTimeRl;
        this.settingUserName = settingUserName;
        this.titleBar = titleBar;
        this.tvCacheSize = tvCacheSize;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvGender = tvGender;
        this.tvLoginButton = tvLoginButton;
        this.tvMapSelect = tvMapSelect;
        this.tvVersion = tvVersion;
    }
}
