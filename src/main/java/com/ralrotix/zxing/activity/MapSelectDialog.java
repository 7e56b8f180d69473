/*
 * Bottom dialog that offers AMap and Baidu Map for driving to one fixed point. Each option shows
 * only when its app is installed. A tap opens that app through CodeUtils and then dismisses the
 * dialog; Cancel only dismisses.
 */
package com.ralrotix.zxing.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrotix.zxing.R;

/** Lets the user pick which installed map app navigates to the point. */
public class MapSelectDialog extends Dialog {
    public MapSelectDialog(Context context, final double lng, final double lat) {
        super(context);
        setContentView(R.layout.web_map_select_dialog);
        View gd = findViewById(R.id.map_gd);
        View bd = findViewById(R.id.map_bd);
        // If neither app is installed, both options are hidden and only Cancel remains.
        gd.setVisibility(CodeUtils.isInstallGd() ? View.VISIBLE : View.GONE);
        bd.setVisibility(CodeUtils.isInstallBd() ? View.VISIBLE : View.GONE);
        gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed whether or not the map app started.
                CodeUtils.openGd(lng, lat);
                dismiss();
            }
        });
        bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CodeUtils.openBd(lng, lat);
                dismiss();
            }
        });
        findViewById(R.id.map_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The window is pinned to the bottom at full screen width, with its height taken from the
        // content.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
