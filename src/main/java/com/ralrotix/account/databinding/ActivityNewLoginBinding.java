/*
 * Exposes the login layout's views as one final field for each view with an id, and also holds a
 * view model slot. ActivityNewLoginBindingImpl finds these views and passes them up through the
 * constructor, and after that the fields never change. The view model is stored here but is set
 * only through the abstract setter, and getViewModel reads it back.
 */
package com.ralrotix.account.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.ralrotix.account.main.LoginViewModel;
import com.ralrotix.base.widge.NewVerifyCodeTv;

/** Binding of layout activity_new_login (made by hand in the form the data binding compiler gives). */
public abstract class ActivityNewLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView codeClear;

  @NonNull
  public final TextView codeError;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final NewVerifyCodeTv getCodeTv;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView otherLoginTv;

  @NonNull
  public final ImageView phoneClear;

  @NonNull
  public final TextView phoneError;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final ImageView taobaoLogin;

  @NonNull
  public final TextView titleTv;

  /**
   * Written by the subclass's setViewModel. It stays null until a model is set, and getViewModel
   * returns it as it is.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Each view arrives already cast by the subclass. The argument order must match the Impl's call,
   * which picks slots from the bindings array by the numbers in its id table, so reordering one
   * side without the other binds the wrong views or fails a cast.
   */
  protected ActivityNewLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementTv,
      ImageView closeBtn,
      ImageView codeClear,
      TextView codeError,
      EditText codeEt,
      LinearLayout codeLayout,
      NewVerifyCodeTv getCodeTv,
      TextView loginBtn,
      TextView otherLoginTv,
      ImageView phoneClear,
      TextView phoneError,
      EditText phoneEt,
      ImageView taobaoLogin,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementTv = agreementTv;
    this.closeBtn = closeBtn;
    this.codeClear = codeClear;
    this.codeError = codeError;
    this.codeEt = codeEt;
    this.codeLayout = codeLayout;
    this.getCodeTv = getCodeTv;
    this.loginBtn = loginBtn;
    this.otherLoginTv = otherLoginTv;
    this.phoneClear = phoneClear;
    this.phoneError = phoneError;
    this.phoneEt = phoneEt;
    this.taobaoLogin = taobaoLogin;
    this.titleTv = titleTv;
  }

  /**
   * Implemented by ActivityNewLoginBindingImpl, which also takes the model through setVariable
   * when the id is BR.viewmodel.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
