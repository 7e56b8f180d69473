/*
 * An express ad that delivers several views at once. destroyAd takes the views to release.
 */
package com.zenretra.api.core.express;

import android.view.View;
import java.util.List;

public interface QaNativeExpressListAd {
    void setAdListener(AdInteractionListener listener);

    void destroyAd(List<View> viewList);

    List<View> getAdViewList();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        /**
         * The dismissed view is passed back, so the caller can tell which entry of the list to
         * remove.
         */
        void onAdDismissed(Object view);
    }
}
