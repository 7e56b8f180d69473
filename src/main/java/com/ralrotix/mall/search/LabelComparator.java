/*
 * Sorts labels by their time field, largest first.
 */
package com.ralrotix.mall.search;

import com.ralrotix.mall.bean.LabelBean;

import java.util.Comparator;

/** Orders search-history labels newest first. */
public class LabelComparator implements Comparator<LabelBean> {
    @Override
    public int compare(LabelBean a, LabelBean b) {
        // The arguments are swapped so larger times come first, and Long.compare avoids
        // subtraction overflow.
        return Long.compare(b.getTime(), a.getTime());
    }
}
