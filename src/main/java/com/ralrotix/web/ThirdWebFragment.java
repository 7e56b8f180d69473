package com.ralrotix.web;

/** A partner's mall page as a main tab (launch "/web/thirdPartyMall"); Back goes back in the page first. */
public class ThirdWebFragment extends WebFragment {
    public static ThirdWebFragment newInstance(String params) {
        return withParams(new ThirdWebFragment(), params);
    }

    public boolean takeOverBackPress() {
        return delegate != null && delegate.takeOverBackPress();
    }
}
