/*
 * Exposes the eleven views of layout activity_login as final fields, plus one LoginActivity
 * variable named la whose methods the impl turns into click handlers. layoutRoot is the root view
 * itself, so it is both a field and the binding's root.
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
import com.ralrotix.account.main.LoginActivity;
import com.ralrotix.account.widget.ProgressTextView;
import com.ralrotix.base.widge.VerifyCodeButton;

/** Binding of layout activity_login (made by hand in the form the data binding compiler gives). */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final VerifyCodeButton btnGetCode;

  @NonNull
  public final ProgressTextView btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvPhoneError;

  @Bindable
  protected LoginActivity mLa;

  /**
   * The views arrive already cast, and the impl passes 0 observed fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerifyCodeButton btnGetCode,
      ProgressTextView btnLogin,
      EditText etCode,
      EditText etPhone,
      ImageView ivClose,
      ImageView ivDelete,
      LinearLayout layoutCode,
      LinearLayout layoutContent,
      LinearLayout layoutPhone,
      LinearLayout layoutRoot,
      TextView tvPhoneError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.layoutCode = layoutCode;
    this.layoutContent = layoutContent;
    this.layoutPhone = layoutPhone;
    this.layoutRoot = layoutRoot;
    this.tvPhoneError = tvPhoneError;
  }

  /**
   * The impl marks la dirty and schedules a rebind.
   */
  public abstract void setLa(@Nullable LoginActivity la);

  @Nullable
  public LoginActivity getLa() {
    return mLa;
  }
}
