package com.ralrotix.savemoney.home.classification;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

/** SmartRefreshLayout's all-events listener with empty defaults; callers override what they need. */
public class MultiPurposeListenerAdapter extends SimpleMultiListener {
}
