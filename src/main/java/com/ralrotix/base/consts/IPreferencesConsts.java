/*
 * Two mutable static flags shared by all code in the process; both start false.
 */
package com.ralrotix.base.consts;

public class IPreferencesConsts {
    public static boolean mIsOpenSecondAuth;
    public static boolean mGlobalDialogShow;
}
