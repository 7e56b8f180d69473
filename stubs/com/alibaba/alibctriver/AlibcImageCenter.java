package com.alibaba.alibctriver;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
import android.widget.ImageView;

public class AlibcImageCenter {
    public interface IImageProxy {
        void loadImage(ImageView view, String url);
    }

    public static IImageProxy image;

    public static void registerImage(IImageProxy proxy) {
        image = proxy;
    }
}
