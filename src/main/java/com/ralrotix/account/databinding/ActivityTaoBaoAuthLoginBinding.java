/*
 * Holds the authorization layout's three views: the background image, the auth button and the
 * agreement text, which ActivityTaoBaoAuthLoginBindingImpl fills once.
 */
package com.ralrotix.account.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_tao_bao_auth_login (made by hand in the form the data binding compiler gives). */
public abstract class ActivityTaoBaoAuthLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView authButton;

  @NonNull
  public final ImageView loginBackground;

  /**
   * The order must match the subclass's casts: agreement text is slot 3, auth button 2 and
   * background 1.
   */
  protected ActivityTaoBaoAuthLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementText,
      TextView authButton,
      ImageView loginBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.authButton = authButton;
    this.loginBackground = loginBackground;
  }
}
