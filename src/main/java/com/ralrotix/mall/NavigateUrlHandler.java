package com.ralrotix.mall;

import android.content.Context;

import com.ralrotix.base.utils.NativeJumpUtil;

/** Opens the links that Alibc pages hand back in the app's own web page. */
public class NavigateUrlHandler implements com.alibaba.alibctriver.AlibcNavigateCenter.IUrlNavigate {
    @Override
    public boolean openUrl(Context context, String url) {
        NativeJumpUtil.jumpCommweb(url);
        return true;
    }
}
