/*
 * Variable ids for this module's layouts, equal to the app-level BR values.
 */
package com.ralrotix.account;

public class BR {
  public static final int _all = 0;

  public static final int la = 2;

  public static final int viewmodel = 1;
}
