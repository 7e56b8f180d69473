/*
 * ARouter provider contract for red packet dialogs: one built from a bean, and a pending one.
 */
package com.ralrotix.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrotix.base.bean.RedPacketDialogBean;

public interface IRedPacketService extends IProvider {
    void showRedPacketDialog(RedPacketDialogBean bean);

    void showPendingRedPacket();
}
