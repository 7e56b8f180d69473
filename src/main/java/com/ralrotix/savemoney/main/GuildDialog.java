/*
 * Shows a pop-up built from a JSON string parsed into an SdhBaseBean. The constructor reports its
 * display, and onCreate logs a view and loads the bean's image into the picture view. A tap on the
 * picture routes the bean's action JSON, logs and reports a click (with jumpType and platformType
 * read from that JSON) and calls the listener's pageClick. A tap on the close view logs and
 * reports a close and calls pageShow. Both taps end in dismiss, which bumps a per-id show counter
 * and timestamp in the dialog preferences and clears the static isShowing flag.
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
import com.ralrotix.base.base.BaseClickListener;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.router.ActionRouter;
import com.ralrotix.statistics.EventIconst;

import org.json.JSONObject;

/**
 * 引导弹框
 */
public class GuildDialog extends BaseDialog implements View.OnClickListener {



    /**
     * Set through setListener and possibly never set, so both click paths null-check it before
     * calling pageClick (picture) or pageShow (close).
     */
    private BaseClickListener clickListener;
    private ImageView picView;
    private String dataJson;
    /**
     * Stays null when dataJson is empty or does not parse; the constructor and onCreate then
     * dismiss at once, and recordShowState skips its writes.
     */
    private SdhBaseBean bean;
    /**
     * Passed as the source argument of every ProductItemUtils report; fixed at construction, so it
     * is already known when the show report is sent from the constructor.
     */
    public String sourceId;
    /**
     * Never set here; callers assign it after construction, and it reaches every StatisticsLogger
     * call.
     */
    public String sourceTag;

    public static final String SHOW_TAG = "GuildShow";
    public static final String DATA_TAG = "GuildData";

    /**
     * One flag for all instances: onCreate sets it true and every dismiss sets it false.
     */
    public static boolean isShowing = false;

    public GuildDialog(Context context, String dataJson) {
        // Delegates with a null sourceId, so the show and click reports carry no source.
        this(context, dataJson, null);
    }

    public GuildDialog(Context context, String dataJson, String sourceId) {
        super(context, R.style.SdhBaseDelayDialog);
        this.dataJson = dataJson;
        this.sourceId = sourceId;
        // Skips parsing for null or empty JSON, leaving bean null.
        if (!TextUtils.isEmpty(this.dataJson)) {
            bean = GsonUtil.fromJson(dataJson, SdhBaseBean.class);
        }
        // The return also skips the show report, so empty or unparsable data sends no event.
        if (bean == null) {
            dismiss();
            return;
        }

        // Sent when the dialog is constructed, not when it becomes visible, using the first of the
        // pop event ids.
        ProductItemUtils.reportShow(
                EventIconst.EventId.POP_EVENT_IDS[0],
                "tab_pop",
                null,
                String.valueOf(bean.getListPositon()),
                sourceId,
                null,
                bean.getAction_json_str(),
                null,
                null,
                null,
                bean.getTitle(),
                null,
                null,
                null
        );
    }


    @Override
    public void setListener(BaseClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guild);
        isShowing = true;
        findViewById(R.id.sdh_guild_close).setOnClickListener(this);
        // Back and outside touches do not close the dialog, so the user leaves through the picture
        // or close taps, which send their reports before dismissing.
        setCancelable(false);
        picView = findViewById(R.id.sdh_guild_pic);
        picView.setOnClickListener(this);
        // Checked after the click listeners are wired, because the layout views exist even with no
        // data; dismissing here leaves the image unloaded.
        if (bean == null) {
            dismiss();
            return;
        }
        // This is logged once per dialog instance, after callers have had a chance to set sourceTag.
        StatisticsLogger.logView("tab_pop", bean.getId(), String.valueOf(bean.getListPositon()), bean.getTitle(), sourceTag, new String[0]);
        // Loads through the context from ContextUtil rather than the dialog's own context.
        Glide.with(ContextUtil.get().getContext()).load(bean.getImgurl()).into(picView);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.sdh_guild_pic) {
            // mActivity is inherited from BaseDialog and hosts whatever screen the action JSON
            // opens.
            new ActionRouter(mActivity).route(bean.getAction_json_str());
            StatisticsLogger.logClick("tab_pop", bean.getId(), String.valueOf(bean.getListPositon()), bean.getTitle(), sourceTag, new String[0]);

            if (clickListener != null) {
                clickListener.pageClick();
            }

            // Both stay null unless parsing succeeds. Because optString returns a nested object as
            // text, launchParams and data may be real objects or JSON strings. For
            // {"launchParams":{"jumpType":"web","data":{"platformType":"2"}}} this yields jumpType
            // "web" and platformType "2". A launchParams without data leaves platformType null,
            // and a data without platformType gives an empty string.
            String platformType = null;
            String jumpType = null;
            try {
                String actionJson = bean.getAction_json_str();
                if (!TextUtils.isEmpty(actionJson)) {
                    JSONObject object = new JSONObject(actionJson);
                    if (object.has("launchParams")) {
                        JSONObject params = new JSONObject(object.optString("launchParams"));
                        // getString throws when jumpType is missing, which jumps to the catch and
                        // leaves platformType null as well.
                        jumpType = params.getString("jumpType");
                        if (params.has("data")) {
                            JSONObject dataPar = new JSONObject(params.optString("data"));
                            platformType = dataPar.optString("platformType");
                        }
                    }
                }

            } catch (Exception e) {
                // Any JSON error only leaves the values read so far; the click report below is
                // still sent.
                e.printStackTrace();
            }

            //引导栏-点击
            ProductItemUtils.reportClick(
                    EventIconst.EventId.POP_EVENT_IDS[1],
                    "tab_pop",
                    "tab_pop",
                    String.valueOf(bean.getListPositon()),
                    sourceId,
                    null,
                    bean.getAction_json_str(),
                    jumpType,
                    platformType,
                    null,
                    bean.getTitle(),
                    null,
                    null,
                    null
            );


        } else if (view.getId() == R.id.sdh_guild_close) {
            // The close path calls pageShow, not pageClick, letting the listener tell a dismissal
            // from a tap on the picture.
            if (clickListener != null) {
                clickListener.pageShow();
            }
            // Passes the fixed "to_close" where the picture click passes the bean id.
            StatisticsLogger.logClickWithExtra("tab_pop", "to_close", String.valueOf(bean.getListPositon()), bean.getTitle(), sourceTag, null, new String[0]);

            ProductItemUtils.reportClick(
                    EventIconst.EventId.POP_EVENT_IDS[2],
                    "tab_pop",
                    "tab_pop_close",
                    String.valueOf(bean.getListPositon()),
                    sourceId,
                    null,
                    bean.getAction_json_str(),
                    null,
                    null,
                    null,
                    bean.getTitle(),
                    null,
                    null,
                    null
            );
        }
        // Runs after either branch, so each tap both reports and closes the dialog.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismiss() {
        // Also reached from the constructor when bean is null; recordShowState then writes
        // nothing.
        super.dismiss();
        recordShowState();
        isShowing = false;
    }


    /**
     * Keys the counter and timestamp by bean id. For id "12" with guideNum12 at 1, a dismiss
     * stores 2 and the current millis under guideInter12. It runs on every dismiss call.
     */
    private void recordShowState() {

        if (bean != null) {

            PreferencesManager preferences = PreferencesManager.getDialogPreference(ContextUtil.get().getContext());
            int num = preferences.getInt("guideNum".concat(bean.getId()), 0);

            num++;
            preferences.putInt("guideNum".concat(bean.getId()), num);
            preferences.putLong("guideInter".concat(bean.getId()), System.currentTimeMillis());
            preferences.commit();

        }
        
    }


}
