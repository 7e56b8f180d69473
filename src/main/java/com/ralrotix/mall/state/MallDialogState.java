/*
 * Static mall flags; the search pop-up raises and clears searchDialogShowing.
 */
package com.ralrotix.mall.state;

public class MallDialogState {
    public static boolean searchDialogShowing;
    public static boolean redPacketPending;
}
