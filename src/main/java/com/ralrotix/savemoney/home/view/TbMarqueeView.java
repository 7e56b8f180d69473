package com.ralrotix.savemoney.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.ralrotix.mall.bean.HotKeyWordBean;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.adapter.TbMarqueeAdapter;

import java.util.List;

/** The search box's rolling hot words: one word at a time, flipping every 3 s. */
public class TbMarqueeView extends ViewFlipper {
    private TbMarqueeAdapter.OnMarqueeItemListener listener;

    public TbMarqueeView(Context context) {
        super(context);
    }

    public TbMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.marquee_in);
        setOutAnimation(context, R.anim.marquee_out);
    }

    public void setListener(TbMarqueeAdapter.OnMarqueeItemListener listener) {
        this.listener = listener;
    }

    public void initList(List<HotKeyWordBean> list) {
        stopFlipping();
        removeAllViews();
        TbMarqueeAdapter adapter = new TbMarqueeAdapter(list, listener);
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(getContext(), i), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
