/*
 * Hosts a RedPacketView inside a transparent, full-width dialog fragment that is reached through
 * an ARouter route. onCreate injects the string arguments into the @Autowired fields. onCreateView
 * then parses the amount, wires the view's see, open and close callbacks, and hands the raw JSON
 * strings to the view. Each callback logs a statistics event whose page name depends on whether
 * the packet was opened. See also navigates to the page in the action argument, and close asks the
 * main service to show its next dialog.
 */
package com.ralrotix.mall.detail.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.mall.R;
import com.ralrotix.mall.state.MallFlagC;

import java.util.List;

/**
 * desc   : 红包视图弹窗
 */
@Route(path = "/mall/RedPacketDialogFragment")
public class RedPacketDialog extends DialogFragment {
    @Autowired
    public String redPacketValue;
    @Autowired
    public String front_ad_positions;
    @Autowired
    public String redpacketAdList;
    /**
     * 拆解状态
     */
    private boolean isOpenState = false;
    @Autowired
    public String redpacket_info;
    @Autowired
    public String action;
    /**
     * Parsed from redPacketValue in onCreateView and sent with every statistics event; it stays
     * 0.0 when that value is null or not a number.
     */
    public double packetValue;

    private RedPacketView redPacketView;
    public  static final String BUS_CLOSE = "busClose";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads every injected field.
        ARouter.getInstance().inject(this);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent background lets the layout's own shape show through. The window spans
        // the full width, and its height follows the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //消失
        AppConfigInfo.getIntance().setHasRedPacket(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.red_packet_dialog_layout,container);
        redPacketView = view.findViewById(R.id.red_packet);
        try {
            // Example: "8.8" gives 8.8. null throws NullPointerException and "abc" throws
            // NumberFormatException; both are caught, leaving 0.0.
            packetValue = Double.valueOf(redPacketValue);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }

        redPacketView.setListener(new RedPacketView.OnSeeListener() {
            @Override
            public void onSee() {
                // Navigation starts before the dialog is dismissed. The event is logged last, with
                // the first ad's title, or "0" when the ad list is empty or has no entries.
                gotoMyRedPacket();
                dismissAllowingStateLoss();
                // 统计时附带第一条广告的标题
                try {
                    String title = "0";
                    if (!TextUtils.isEmpty(redpacketAdList)) {
                        List<SdhBaseBean> list = GsonUtil.fromJsonArray(redpacketAdList, SdhBaseBean.class);
                        if (list != null && list.size() > 0) {
                            title = list.get(0).getTitle();
                        }
                    }
                    StatisticsManager.getInstance().logEventDouble(
                            "click",
                            "to_save",
                            "opened_rebate_bonus",
                            packetValue,
                            title,
                            null
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOpen() {
                // Remembering the opened state lets onClose log the close under the opened page
                // name instead of the unopened one.
                isOpenState = true;
                StatisticsManager.getInstance().logEventDouble(
                        "click",
                        "to_open",
                        "open_rebate_bonus",
                        packetValue,
                        null,
                        null
                );

                viewAfterOpenStatics();
            }

            @Override
            public void onClose() {
                dismissAllowingStateLoss();
                // The same close click is logged under "open_rebate_bonus" before opening and
                // under "opened_rebate_bonus" after it.
                if (!isOpenState) {
                    StatisticsManager.getInstance().logEventDouble(
                            "click",
                            "to_close",
                            "open_rebate_bonus",
                            packetValue,
                            null,
                            null
                    );
                } else {
                    StatisticsManager.getInstance().logEventDouble(
                            "click",
                            "to_close",
                            "opened_rebate_bonus",
                            packetValue,
                            null,
                            null
                    );
                }
                // After the fragment closes, the main service is looked up through ARouter and
                // asked to show its next dialog on this fragment's manager.
                IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                mainService.showDialog(getFragmentManager(), null);
            }
        });
        // The view stores these strings as given. Only the ad positions act at once, loading the
        // pre-open image; the price, info and ad list are read when the packet is opened.
        redPacketView.setAllPrice(redPacketValue);

        redPacketView.setRedPacketInfo(redpacket_info);
        redPacketView.setRedpacketAdList(redpacketAdList);
        redPacketView.setFront_ad_positions(front_ad_positions);
        viewStatics();
        return view;
    }

    private void viewStatics() {
        StatisticsManager.getInstance().logEventDouble(
                "view",
                null,
                "open_rebate_bonus",
                packetValue,
                null,
                null
        );
    }

    /**
     * 打开此红包详情统计
     */
    private void viewAfterOpenStatics() {
        StatisticsManager.getInstance().logEventDouble(
                "view",
                null,
                "opened_rebate_bonus",
                packetValue,
                null,
                null
        );
    }
    /**
     * 去到我的红包页面
     */
    private boolean gotoMyRedPacket() {
        // The field action holds the JSON string, and the local Action shadows it inside this
        // block, so this.action is what is sent on as the "action" extra.
        if (action != null && !TextUtils.isEmpty(action)){
            Action action = GsonUtil.fromJson(this.action, Action.class);
            // Returns true only when the JSON parses to null; a missing or empty string and a
            // completed navigation both return false.
            if (action == null){
                //不处理
                return true;
            }
            //处理跳转逻辑
            String launch = action.getLaunch();
            // The launch string goes through HostSchemeHelper before it is parsed into the Uri
            // that ARouter routes on.
            String handle = HostSchemeHelper.handle(launch);
            ARouter.getInstance().build(Uri.parse(handle))
                    .withString("action", this.action)
                    .navigation();
        }
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // dismiss, dismissAllowingStateLoss and onDestroy each clear the showing flag, so the flag
        // is reset whichever way the fragment goes away.
        MallFlagC.isRedPacketShowing = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        MallFlagC.isRedPacketShowing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MallFlagC.isRedPacketShowing = false;
    }
}
