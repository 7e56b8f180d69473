package com.lrad.adlistener;

import com.lrad.adManager.LoadAdError;
import com.lrad.adSource.IExpressProvider;
import com.lrad.adSource.ILanRenAdProvider;
import java.util.List;

/** Stand-in for the LanRen (com.lrad) SDK (not served by any registry): members the app calls only. */
public interface ILanRenExpressAdListener {
    void onAdLoad(ILanRenAdProvider provider);

    void onAdClick();

    void onAdExpose();

    void onAdRenderSuccess(IExpressProvider provider);

    void onAdLoadList(List<IExpressProvider> list);

    void onAdError(LoadAdError error);

    void onAdClose();

    void onAdClose(IExpressProvider provider);
}
