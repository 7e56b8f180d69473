/*
 * Copies the hot words at construction. Each getView call builds a new single-line, vertically
 * centred TextView for one position.
 */
package com.ralrotix.savemoney.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ralrotix.mall.bean.HotKeyWordBean;

import java.util.ArrayList;
import java.util.List;

/** Makes the rows of the hot-word marquee; a tapped row hands its word to the listener. */
public class TbMarqueeAdapter {
    private final List<HotKeyWordBean> words = new ArrayList<>();
    private final OnMarqueeItemListener listener;

    public interface OnMarqueeItemListener {
        void onItemClick(String words);
    }

    public TbMarqueeAdapter(List<HotKeyWordBean> words, OnMarqueeItemListener listener) {
        if (words != null) {
            this.words.addAll(words);
        }
        this.listener = listener;
    }

    public int getCount() {
        return words.size();
    }

    /**
     * position must be from 0 to getCount() minus 1. The word is read once here, so a click
     * reports the word shown when the view was made.
     */
    public TextView getView(Context context, int position) {
        final String word = words.get(position).getWord();
        TextView view = new TextView(context);
        view.setText(word);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(word);
            }
        });
        return view;
    }
}
