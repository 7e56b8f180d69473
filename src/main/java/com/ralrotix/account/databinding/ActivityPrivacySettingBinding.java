/*
 * Holds the privacy settings layout's five views as final fields, which
 * ActivityPrivacySettingBindingImpl fills once through the constructor. It declares no variable,
 * so the screen's behaviour comes entirely from the click listeners that PrivacySettingActivity
 * attaches.
 */
package com.ralrotix.account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_privacy_setting (made by hand in the form the data binding compiler gives). */
public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView privacyBack;

  @NonNull
  public final TextView privacyLogout;

  @NonNull
  public final TextView privacyPermission;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView privacyUserAgreement;

  /**
   * The argument order must match the subclass's casts of the bindings array: back is slot 1,
   * logout 5, permission 4, policy 3 and user agreement 2.
   */
  protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView privacyBack,
      TextView privacyLogout,
      TextView privacyPermission,
      TextView privacyPolicy,
      TextView privacyUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyBack = privacyBack;
    this.privacyLogout = privacyLogout;
    this.privacyPermission = privacyPermission;
    this.privacyPolicy = privacyPolicy;
    this.privacyUserAgreement = privacyUserAgreement;
  }
}
