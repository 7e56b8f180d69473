/*
 * Holds an app-wide queue of pending pop-ups and shows at most one at a time, guarded by the
 * static IPreferencesConsts.mGlobalDialogShow flag. Callers pass a DialogInfo to enqueueDialog or
 * showDialog, which drops it while the flag is set and otherwise queues it and calls
 * showNextDialog. showNextDialog walks the queue. Search entries (type 1) open through ARouter
 * without an activity. Red-packet, sign-in and guide entries (types 2 to 4) need the activity
 * given to setActivity and wait in the queue until one is set. Showing any of them sets the flag,
 * and reset clears the queue, the activity and the flag so new dialogs are accepted again.
 */
package com.ralrotix.savemoney.main;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.advertise.ui.SignDialog;
import com.ralrotix.base.base.BaseClickListener;
import com.ralrotix.base.bean.DialogInfo;
import com.ralrotix.base.bean.RedPacketDialogBean;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.mall.bean.PreSearchBean;
import com.ralrotix.mall.bean.SearchResultBean;

import java.util.LinkedList;

public class DialogManager {
    /**
     * Pending entries in arrival order. A search entry is removed alone when shown, but the queue
     * is cleared as soon as a red-packet, sign-in or guide dialog is shown.
     */
    private LinkedList<DialogInfo> dialogQueue = new LinkedList<>();
    /**
     * Listener handed to the guide dialog; an enqueue with a null listener keeps the earlier one.
     */
    private BaseClickListener clickListener;
    private Activity activity;

    /**
     * Setting the activity does not show anything by itself; showNextDialog must be called
     * afterwards to show entries that were waiting for it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches SingletonHolder, and
     * class initialisation makes that happen once.
     */
    private static class SingletonHolder {
        private static final DialogManager INSTANCE = new DialogManager();
    }

    private DialogManager() {
    }

    public static synchronized DialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public void showDialog(DialogInfo dialogInfo) {
        enqueueDialog(dialogInfo, null);
    }

    public void enqueueDialog(DialogInfo dialogInfo, BaseClickListener listener) {
        if (dialogInfo == null) {
            return;
        }
        if (null == dialogQueue) {
            dialogQueue = new LinkedList<>();
        }
        // While the flag is set the new entry is dropped, not queued. For example, after a search
        // dialog sets the flag, a following red-packet request is lost until reset runs.
        if (IPreferencesConsts.mGlobalDialogShow) {//已经有一个准备弹出或者弹出中的弹框，这里的queue应该为空
            return;
        }
        dialogQueue.add(dialogInfo);
        if (null != listener) {
            clickListener = listener;
        }
        showNextDialog();
    }

    /**
     * 队列里有弹框并且有窗口的情况下便弹框
     */
    public void showNextDialog() {
        // Shows the first entry that can be displayed. Types 2, 3 and 4 are skipped while no activity
        // is set and stay in the queue.
        if (dialogQueue.size() > 0) {
            // Example: with no activity and a queue of [red packet, search], index 0 is skipped,
            // and the search entry at index 1 is shown and removed, leaving [red packet] for a
            // later call.
            for (int i = 0; i < dialogQueue.size(); i++) {
                DialogInfo dialogInfo = dialogQueue.get(i);
                if (dialogInfo.getDialogType() == 1) {//搜索弹框
                    PreSearchBean searchBean = GsonUtil.fromJson(dialogInfo.getShowInfo(), PreSearchBean.class);
                    // Precise search needs both innerType 1 and a parsed product; anything else
                    // opens the plain search dialog with just key, api id and environment.
                    if (dialogInfo.getInnerType() == 1 && searchBean.getProduct() != null) {
                        //精准搜索
                        SearchResultBean.ProductsBean product = searchBean.getProduct();
                        // If either recommendation field is present, the raw JSON is forwarded as
                        // is. Otherwise the product is unpacked into separate extras: finalPrice
                        // comes from ProductConvertUtils.getMemberPrice using rebate type, price
                        // and red packet, and coupon and presale info are serialised back to JSON.
                        if (searchBean.getRecommend_min_price() != null || searchBean.getRecommend_max_commission() != null) {
                            ARouter.getInstance().build("/mall/recommendAutoSearchPage")
                                    .withString("mResultJson", dialogInfo.getShowInfo())
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/mall/newAutoSearchPage")
                                    .withString("apiId", searchBean.getApi_id())
                                    .withString("title", product.getProductTitle())
                                    .withString("price", product.getProductBeforePrice())
                                    .withString("productImg", product.getProductImg())
                                    .withString("platform", product.getProductFrom())
                                    .withString("finalPrice",
                                            ProductConvertUtils.getMemberPrice(product.getRebate_type(), product.getProductPrice(), product.getRedPacket()))
                                    .withString("sales", product.getProductSales())
                                    .withBoolean("hasPost", product.isShowPostLabel())
                                    .withString("action", product.getAction())//打开详情页的action
                                    .withString("key", searchBean.getKey())
                                    .withString("shopName", product.getShopName())
                                    .withString("shopLogo", product.getShopLogo())
                                    .withString("redPacket", product.getRedPacket())
                                    .withInt("taoBaoType", product.getTaoBaoType())
                                    .withString("koiFishDesc", product.getKoiFishDesc())
                                    .withString("shopDesc", product.getShopDesc())
                                    .withString("environment", product.getEnvironment())
                                    .withString("coupon", GsonUtil.toJson(product.getProductTicket()))
                                    .withString("presaleInfo", GsonUtil.toJson(product.getPre_sale_info()))
                                    .navigation();
                        }
                    } else {
                        ARouter.getInstance().build("/mall/NormalSearchDialogActivity")
                                .withString("key", searchBean.getKey())
                                .withString("apiId", searchBean.getApi_id())
                                .withString("environment", searchBean.getEnvironment())
                                .navigation();
                    }

                    ARouterUtils.newAdverService().notifyDialogShow(3);

                    // From here on enqueueDialog rejects new entries until reset runs.
                    IPreferencesConsts.mGlobalDialogShow = true;

                    if (dialogQueue.size() > 0) {
                        dialogQueue.remove(dialogInfo);
                    }
                    // Only this entry was removed and the loop stops, so other queued entries wait
                    // for a later showNextDialog call.
                    break;
                } else if (dialogInfo.getDialogType() == 2) {//红包弹框
                    // Without an activity the entry stays in place and the loop moves on to the
                    // next one.
                    if (null != activity) {
                        RedPacketDialogBean bean = GsonUtil.fromJson(dialogInfo.getShowInfo(), RedPacketDialogBean.class);
                        // The mall's red packet dialog, shown over the set activity.
                        DialogFragment redPacket = (DialogFragment) ARouter.getInstance().build("/mall/RedPacketDialogFragment")
                                .withString("redPacketValue", bean.getRedpacket_balance())
                                .withString("action", bean.getAction())
                                .withString("front_ad_positions", GsonUtil.toJson(bean.getFront_ad_positions()))
                                .withString("redpacket_info", GsonUtil.toJson(bean.getRedpacket_info_list()))//红包相关文案
                                .withString("redpacketAdList", GsonUtil.toJson(bean.getAd_positions()))
                                .navigation();
                        // The activity must be a FragmentActivity, because the cast supplies the
                        // support fragment manager the dialog is shown with under the tag
                        // redPacket.
                        redPacket.show(((FragmentActivity) activity).getSupportFragmentManager(), "redPacket");
                        IPreferencesConsts.mGlobalDialogShow = true;
                        // Clearing discards every other waiting entry, including search entries
                        // queued behind this one.
                        dialogQueue.clear();
                        return;
                    }
                } else if (dialogInfo.getDialogType() == 3) {//签到弹框
                    if (null != activity) {
                        new SignDialog(activity, dialogInfo.getShowInfo()).show();
                        IPreferencesConsts.mGlobalDialogShow = true;
                        dialogQueue.clear();
                        return;
                    }
                } else if (dialogInfo.getDialogType() == 4) {//个性化引导弹窗
                    if (null != activity) {
                        GuildDialog dialog = new GuildDialog(activity, dialogInfo.getShowInfo());
                        // Gets the last non-null listener passed to enqueueDialog, or null if none
                        // was given.
                        dialog.setListener(clickListener);
                        dialog.show();
                        IPreferencesConsts.mGlobalDialogShow = true;
                        dialogQueue.clear();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Within this class, reset is what sets the flag back to false; until it runs, later
     * enqueueDialog calls are ignored.
     */
    public void reset() {
        if (null != dialogQueue) {
            dialogQueue.clear();
        }
        if (null != activity) {
            activity = null;
        }
        IPreferencesConsts.mGlobalDialogShow = false;
    }
}
