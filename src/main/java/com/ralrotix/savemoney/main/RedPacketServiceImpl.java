package com.ralrotix.savemoney.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrotix.base.bean.DialogInfo;
import com.ralrotix.base.bean.RedPacketDialogBean;
import com.ralrotix.base.provider.IRedPacketService;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.mall.state.MallDialogState;

/**
 * The red packet provider: a closing search pop-up hands over to it. A packet goes to DialogManager
 * as its red packet dialog (type 2); without one, DialogManager shows the next dialog it holds.
 */
@Route(path = "/main/provider/RedPacketService")
public class RedPacketServiceImpl implements IRedPacketService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void showRedPacketDialog(RedPacketDialogBean bean) {
        if (bean == null) {
            DialogManager.getInstance().showNextDialog();
            return;
        }
        DialogInfo info = new DialogInfo();
        info.setDialogType(2);
        info.setShowInfo(GsonUtil.toJson(bean));
        DialogManager.getInstance().showDialog(info);
    }

    @Override
    public void showPendingRedPacket() {
        MallDialogState.redPacketPending = false;
        DialogManager.getInstance().showNextDialog();
    }
}
