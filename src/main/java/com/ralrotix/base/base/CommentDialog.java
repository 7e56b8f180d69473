/*
 * Shows a dialog with a title, a body and three buttons, pushed down from the top of the screen,
 * and reports the user's choice through the inherited BaseClickListener. The close and left
 * buttons call pageShow and then dismiss the dialog. The right button calls pageClick and leaves
 * the dialog open. Nothing happens on the listener side when no listener is set.
 */
package com.ralrotix.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.base.R;
import com.ralrotix.base.utils.DrawUtil;

public class CommentDialog extends BaseDialog implements View.OnClickListener {
    private TextView contentView;
    private TextView titleView;

    public CommentDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_base_comment);
        this.titleView = findViewById(R.id.base_com_title);
        this.contentView = findViewById(R.id.base_com_content);
        findViewById(R.id.base_com_left).setOnClickListener(this);
        findViewById(R.id.base_com_right).setOnClickListener(this);
        findViewById(R.id.base_com_close).setOnClickListener(this);
        ViewGroup viewGroup = findViewById(R.id.base_com_lt);
        // The margin is 15% of the screen height, truncated to an int; for example, 2000 px gives
        // a top margin of 300 px.
        if (viewGroup instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
            double sHeightPixels = DrawUtil.getsHeightPixels(this.mActivity.getApplicationContext());
            layoutParams.topMargin = (int) (sHeightPixels * 0.15d);
            viewGroup.setLayoutParams(layoutParams);
        }
        // The back key and touches outside cannot close the dialog, so only the buttons dismiss
        // it.
        setAllCancel(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.base_com_close && id != R.id.base_com_left) {
            if (id == R.id.base_com_right && this.listener != null) {
                this.listener.pageClick();
            }
        } else {
            if (this.listener != null) {
                this.listener.pageShow();
            }
            dismiss();
        }
        // Every click is reported to the analytics helper after the listener has run, including
        // clicks that dismissed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
