/*
 * Holds grid icons as a list of lists of SelectGridInnerBean, null until filled.
 */
package com.ralrotix.savemoney.home.bean;

import java.util.List;

public class SelectGridBean {
    private List<List<SelectGridInnerBean>> icons;

    public List<List<SelectGridInnerBean>> getIcons() {
        return icons;
    }
}
