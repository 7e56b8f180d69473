/*
 * ARouter provider contract for search: a foreground notice and a config refresh.
 */
package com.ralrotix.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISearchService extends IProvider {
    void onAppForeground();

    void refreshConfig();
}
