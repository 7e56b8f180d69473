package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

public class SelectSudokuInnerItem implements MultiTypeAsyncAdapter.IItem {
    private transient OnItemClickListener listener;
    private int listPositon;
    private String action_json_str;
    private String title;
    private String content;
    private String imgurl;
    private String after_click_img_url;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getListPositon() {
        return listPositon;
    }

    public void setListPositon(int listPositon) {
        this.listPositon = listPositon;
    }

    public String getAction_json_str() {
        return action_json_str;
    }

    public void setAction_json_str(String action_json_str) {
        this.action_json_str = action_json_str;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAfter_click_img_url() {
        return after_click_img_url;
    }

    public void setAfter_click_img_url(String after_click_img_url) {
        this.after_click_img_url = after_click_img_url;
    }

    @Override
    public int getType() {
        return R.layout.fragment_select_sudoku_inner_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
