/*
 * Plain holder of a native house ad's text, image urls, video length and type codes, filled by
 * AdResponseHandler.
 */
package com.zenretra.hads.bean;

import java.util.ArrayList;
import java.util.List;

/** The parts of a native house ad. */
public class NativeAdData {
    public String title;
    public String info;
    public String mainImg;
    public String iconImg;
    public List<String> imgs = new ArrayList<>();
    public int videoDuration;
    public int adType;
    public int adPatternType;
}
