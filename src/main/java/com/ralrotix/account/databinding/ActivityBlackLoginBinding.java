/*
 * Exposes the eight id-bearing views of layout activity_black_login as final fields, plus a
 * LoginViewModel variable. The impl fills the fields from its bindings array. The model is set
 * through setViewModel, or setVariable with BR.viewmodel, and read back through getViewModel.
 */
package com.ralrotix.account.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.ralrotix.account.main.LoginViewModel;

/** Binding of layout activity_black_login (made by hand in the form the data binding compiler gives). */
public abstract class ActivityBlackLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final ImageView blackLoginClear;

  @NonNull
  public final ImageView blackLoginClose;

  @NonNull
  public final TextView blackLoginGetYzm;

  @NonNull
  public final ImageView blackLoginLogo;

  @NonNull
  public final EditText blackLoginPhone;

  @NonNull
  public final TextView blackLoginUserAgreeSkip;

  @NonNull
  public final TextView blackLoginUserPolicySkip;

  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityBlackLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckBox,
      ImageView blackLoginClear,
      ImageView blackLoginClose,
      TextView blackLoginGetYzm,
      ImageView blackLoginLogo,
      EditText blackLoginPhone,
      TextView blackLoginUserAgreeSkip,
      TextView blackLoginUserPolicySkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.blackLoginClear = blackLoginClear;
    this.blackLoginClose = blackLoginClose;
    this.blackLoginGetYzm = blackLoginGetYzm;
    this.blackLoginLogo = blackLoginLogo;
    this.blackLoginPhone = blackLoginPhone;
    this.blackLoginUserAgreeSkip = blackLoginUserAgreeSkip;
    this.blackLoginUserPolicySkip = blackLoginUserPolicySkip;
  }

  /**
   * Abstract, so the impl decides what setting the model does.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
