/*
 * Shows an operational ad pop-up whose JSON is parsed into an OperateAdverBean. onCreate loads the
 * image, reads the action parameters and sets up and loads an ad through the BaseAdverDialog
 * hooks. show reports the display. A tap on the root routes the action, reports a click, calls
 * pageClick and dismisses. dismiss stores the same guideNum and guideInter preference keys as
 * GuildDialog, reports a close and calls pageShow, so one tap produces both a click and a close
 * report.
 */
package com.ralrotix.savemoney.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.advertise.ui.BaseAdverDialog;
import com.ralrotix.base.base.BaseClickListener;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.main.bean.OperateAdverBean;
import com.ralrotix.savemoney.router.ActionRouter;
import com.ralrotix.statistics.EventIconst;

/**
 * 运营广告弹框
 */
public class OperateAdverDialog extends BaseAdverDialog implements View.OnClickListener {

    private ImageView  picView;
    private BaseClickListener clickListener;
    private OperateAdverBean adverBean;
    /**
     * Filled by parseActionParams in onCreate: index 0 and 1 go into the click report where
     * GuildDialog passes jumpType and platformType, and index 2 becomes advertId.
     */
    private String[] actionParams;

    public String sourceId;
    public String sourceTag;

    public OperateAdverDialog(Context context, String json) {
        super(context,json);
        // Reads this.json, which the superclass constructor stores; on empty JSON adverBean stays
        // null, so dismiss skips its preference writes and close report.
        if(TextUtils.isEmpty(this.json)){
            dismiss();
            return;
        }
        adverBean = GsonUtil.fromJson(this.json, OperateAdverBean.class);
        if(adverBean == null) {
            dismiss();
            return;
    }
       
    }



    /**
     * A separate static flag from GuildDialog's, shared by all instances of this dialog; onCreate
     * sets it true and every dismiss sets it false.
     */
    public static boolean isShowing = false;

    @Override
    public void setListener(BaseClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_operate_adver);

        picView = findViewById(R.id.operate_adver_pic);
        adCardView = findViewById(R.id.operate_adver_contain);
        findViewById(R.id.operate_adver_root).setOnClickListener(this);
        Glide.with(ContextUtil.get().getContext()).load(adverBean.getImgurl()).into(picView);
        // Inherited field, set before the ad is set up and loaded.
        upperLevelPage = "tab_pop";

        actionParams = ProductItemUtils.parseActionParams(adverBean.getAction_json_str());
        // Set before initAdver and parseAdConfig run.
        advertId = actionParams[2];

        initAdver();
        // Uses the two-argument overload with false here; onAdReady later calls the one-argument
        // form.
        parseAdConfig(adverBean.getAd_configs(), false);
        // Without a parsed ad config no ad is loaded, and the dialog shows only the image.
        if (adConfig != null) {

            try {
                // The task id comes from parsing the first pop event id; a parse failure is only
                // printed, so sizing and loading still go ahead.
                adConfig.setTaskId(Integer.parseInt(EventIconst.EventId.POP_EVENT_IDS[0]));

            } catch (Exception e) {
                e.printStackTrace();
            }
            adConfig.setAdViewWidth(310);
            // Starts the ad load only after the task id and width are set on adConfig.
            newResLoad();
        }

        isShowing = true;
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Only the root has this dialog as its listener, so this branch handles every routed tap.
        if (view.getId() == R.id.operate_adver_root) {
            new ActionRouter(mActivity).route(adverBean.getAction_json_str());
            //引导弹窗-点击
            ProductItemUtils.reportClick(
                    EventIconst.EventId.POP_EVENT_IDS[1],
                    "tab_pop",
                    "tab_pop",
                    String.valueOf(adverBean.getListPositon()),
                    sourceId,
                    null,
                    adverBean.getAction_json_str(),
                    actionParams[0],
                    actionParams[1],
                    null,
                    adverBean.getTitle(),
                    null,
                    null,
                    null
            );
            if (clickListener != null) {
                clickListener.pageClick();
            }
            // This dismiss also sends the close report and calls pageShow, right after the click
            // report and pageClick.
            dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        // Reports after super.show, once per show call; GuildDialog reports from its constructor
        // instead.
        super.show();

        ProductItemUtils.reportShow(
                EventIconst.EventId.POP_EVENT_IDS[0],
                "tab_pop",
                null,
                String.valueOf(adverBean.getListPositon()),
                sourceId,
                null,
                adverBean.getAction_json_str(),
                null,
                null,
                null,
                adverBean.getTitle(),
                null,
                null,
                null
        );
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowing = false;

        // Records the show count and time before the close report and listener callback run.
        updateWindowLayout();

        //引导弹框-关闭
        if (adverBean != null) {
            ProductItemUtils.reportClick(
                    EventIconst.EventId.POP_EVENT_IDS[2],
                    "tab_pop",
                    "tab_pop_close",
                    String.valueOf(adverBean.getListPositon()),
                    sourceId,
                    null,
                    adverBean.getAction_json_str(),
                    null,
                    null,
                    null,
                    adverBean.getTitle(),
                    null,
                    null,
                    null
            );
        }
        if (clickListener != null) {
            clickListener.pageShow();
        }
    }


    @Override
    public void onAdReady(Object adData) {
        super.onAdReady(adData);
        // Parses the ad configs again with the one-argument overload once ad data has arrived.
        parseAdConfig(adverBean.getAd_configs());
    }

    /**
     * Uses the same keys as GuildDialog's recordShowState, so both dialogs add to one counter per
     * id. For id "7" with guideNum7 at 0, a dismiss stores 1 and the current millis under
     * guideInter7.
     */
    private void updateWindowLayout(){
        if(adverBean!=null){
            PreferencesManager preferences = PreferencesManager.getDialogPreference(ContextUtil.get().getContext());
            int num = preferences.getInt("guideNum".concat(adverBean.getId()), 0);
    
            num++;
            preferences.putInt("guideNum".concat(adverBean.getId()), num);
            preferences.putLong("guideInter".concat(adverBean.getId()), System.currentTimeMillis());
            preferences.commit();
    
        }
    }

}
