/*
 * Ordinary-keyword search pop-up that shows the keyword with a search button and a close button,
 * and ignores the back key. ARouter injects key, apiId and environment, then onCreate wires the
 * views and logs the view event. Search saves the keyword, opens search results and finishes.
 * Close hands off to the red-packet service and finishes. A "finishDialog" event on EventBus2 also
 * finishes it, and onDestroy resets IPreferencesConsts.mGlobalDialogShow.
 */
package com.ralrotix.mall.search.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IRedPacketService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ClipboardUtil;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.LabelBean;
import com.ralrotix.mall.data.MallLocalDataSource;
import com.ralrotix.mall.search.SearchActivity;
import com.ralrotix.mall.search.SearchViewModel;
import com.ralrotix.mall.state.MallDialogState;
import com.ralrotix.statistics.EventIconst;

@Route(path = "/mall/NormalSearchDialogActivity")
public class NormalWordDialogActivity extends AppCompatActivity {

    @Autowired
    public String key;

    @Autowired
    public String apiId;

    @Autowired
    public String environment;

    /**
     * With no super call, the activity stays open; only the two buttons or the "finishDialog"
     * event close it.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, since the observer and click handlers below read key, apiId and
        // environment.
        ARouter.getInstance().inject(this);
        EventBus2.getInstance().with("finishDialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                finish();
            }
        });
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.normal_word_dialog_layout);
        AppUtils.saveJumpType("second_jump");
        TextView textContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                saveSearchKeyword(key);
                // The action is built fresh from "search_pop", tagged with the third source type,
                // then given "search_pop" as its source; key, apiId and environment are passed
                // through.
                ARouterUtils.launchSearchResult(ProductItemUtils.addActionSource("search_pop",ProductItemUtils.addSourceTypeToAction("search_pop", EventIconst.Constant.sourceTypes[2], ProductItemUtils.buildAction("search_pop"))),key ,apiId ,environment,15,3);
                StatisticsManager.getInstance().logEventDouble("click", "to_search", "search_pop", -1.0, key, "1");
                ClipboardUtil.clearClipboardText(getApplicationContext());
                ProductItemUtils.trackEvent(EventIconst.EventId.searchPopIds[6],"search_ordinary_pop", "to_search", null, null, null, null, key, null, null, null);
                finish();
                // finish() does not end the method, so this tracking call still runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        textContent.setText(key);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no pending red packet, the global-dialog flag is cleared and the service is
                // asked for a new dialog; a pending one is shown instead.
                if(!MallDialogState.redPacketPending){
                    IPreferencesConsts.mGlobalDialogShow = false;
                    ARouter.getInstance().navigation(IRedPacketService.class).showRedPacketDialog(null);
                }else{
                    ARouter.getInstance().navigation(IRedPacketService.class).showPendingRedPacket();
                }
                ClipboardUtil.clearClipboardText(getApplicationContext());
                // Close reports under searchPopIds[7]; search uses [6] and the view event uses
                // [5].
                ProductItemUtils.trackEvent(EventIconst.EventId.searchPopIds[7], "search_ordinary_pop", "to_search", null, null, null, null, key, null, null, null);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        StatisticsManager.getInstance().logEventDouble("view", "1", "search_pop", -1.0, key, "1");
        ProductItemUtils.trackEvent(EventIconst.EventId.searchPopIds[5], "search_ordinary_pop", null, null, null, null, null, null, null, null, key,null,null,null);
    }

    /**
     * Adds word to search history. It sets SearchViewModel.hasSavedHistory and clears
     * SearchActivity.isFristExpand when isClickDelete is set. It then passes a
     * "loading_keyword_data" task holding a LabelBean with the word and the current time to a new
     * MallLocalDataSource.
     */
    private void saveSearchKeyword(String word) {
        SearchViewModel.hasSavedHistory = true;
        if (SearchActivity.isClickDelete) {
            //点击过清空按钮
            SearchActivity.isFristExpand = false;
        }
        Task task = new Task();
        task.setLoadingType("loading_keyword_data");
        LabelBean labelBean = new LabelBean();
        labelBean.setAccessToken("12233");
        labelBean.setName(word);
        labelBean.setTime(System.currentTimeMillis());
        task.setObject(labelBean);
        MallLocalDataSource mallLocalDataSource = new MallLocalDataSource();
        mallLocalDataSource.saveData(task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the global-dialog flag on every exit path, including the "finishDialog" event.
        IPreferencesConsts.mGlobalDialogShow = false;
    }
}
