/*
 * Reads the ExtraData argument as PreSaleInfoBean JSON through GsonUtil and puts the deposit and
 * info into two text views. The close icon is the only control and dismisses with state loss
 * allowed.
 */
package com.ralrotix.mall.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.mall.R;

/** The presale rules (deposit and its info) from the PreSaleInfoBean JSON under "ExtraData". */
public class TbActivityRuleDialog extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tb_activity_rule, container, false);
        Bundle args = getArguments();
        // When there are no arguments or the parse gives null, both texts keep the layout's
        // defaults.
        PreSaleInfoBean bean = args == null ? null : GsonUtil.fromJson(args.getString("ExtraData"), PreSaleInfoBean.class);
        if (bean != null) {
            ((TextView) view.findViewById(R.id.tv_value)).setText(bean.getDeposit());
            ((TextView) view.findViewById(R.id.tv_desc)).setText(bean.getInfo());
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the close work even after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
