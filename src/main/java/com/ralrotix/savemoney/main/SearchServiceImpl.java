package com.ralrotix.savemoney.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.ralrotix.base.bean.DialogInfo;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.net.NetRequest;
import com.ralrotix.base.provider.ISearchService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.mall.bean.PreSearchBean;

/**
 * The search provider: coming back to the app, copied text is searched on the server and comes
 * back as the search pop-up (DialogManager type 1; inner type 1 when it names one product).
 * refreshConfig reloads the app config, which holds the search settings.
 */
@Route(path = "/main/provider/SearchService")
public class SearchServiceImpl implements ISearchService {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void onAppForeground() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("key", text.toString().trim());
        NetRequest.post("main_pre_search", params, PreSearchBean.class, new LoadDataCallback<PreSearchBean>() {
            @Override
            public void onLoadingSuccess(PreSearchBean bean) {
                DialogInfo info = new DialogInfo();
                info.setDialogType(1);
                info.setInnerType(bean.getProduct() != null ? 1 : 0);
                info.setShowInfo(GsonUtil.toJson(bean));
                DialogManager.getInstance().showDialog(info);
            }

            @Override
            public void onLoadingFailed(String msg) {
            }
        });
    }

    @Override
    public void refreshConfig() {
        ARouterUtils.newIMainService().loadConfig(null);
    }
}
