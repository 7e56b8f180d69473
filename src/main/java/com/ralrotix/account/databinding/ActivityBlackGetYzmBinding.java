/*
 * Holds the six id-bearing views of layout activity_black_get_yzm as final fields for callers to
 * use directly. The layout declares no binding variables, so there is nothing to set.
 */
package com.ralrotix.account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralrotix.account.widget.BlackVerifyLayout;

/** Binding of layout activity_black_get_yzm (made by hand in the form the data binding compiler gives). */
public abstract class ActivityBlackGetYzmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blackYzmClose;

  @NonNull
  public final TextView blackYzmCountdown;

  @NonNull
  public final TextView blackYzmHeader;

  @NonNull
  public final TextView blackYzmPhone;

  @NonNull
  public final TextView blackYzmTip;

  @NonNull
  public final BlackVerifyLayout blackYzmVerify;

  /**
   * _localFieldCount is the number of observed fields, and the impl passes 0. The views arrive
   * already cast from the impl's bindings array.
   */
  protected ActivityBlackGetYzmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blackYzmClose,
      TextView blackYzmCountdown,
      TextView blackYzmHeader,
      TextView blackYzmPhone,
      TextView blackYzmTip,
      BlackVerifyLayout blackYzmVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackYzmClose = blackYzmClose;
    this.blackYzmCountdown = blackYzmCountdown;
    this.blackYzmHeader = blackYzmHeader;
    this.blackYzmPhone = blackYzmPhone;
    this.blackYzmTip = blackYzmTip;
    this.blackYzmVerify = blackYzmVerify;
  }
}
