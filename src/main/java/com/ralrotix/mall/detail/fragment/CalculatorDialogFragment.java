/*
 * Fills a fixed dialog layout from values handed in through setters. It hides the rebate block
 * unless isVip or isTaoKe is set, and hides the description when none is given. The rule link
 * passes action to NativeJumpUtil.jumpCommweb, and the close icon dismisses the fragment.
 */
package com.ralrotix.mall.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.mall.R;

/** The price calculator: the saving against the original price, the coupon and the rebate, with a link to the rules. */
public class CalculatorDialogFragment extends DialogFragment {
    /**
     * These are plain instance fields, not fragment arguments, and onCreateView reads them once.
     * The setters must therefore run before the dialog is shown; a setter called later changes
     * nothing on screen.
     */
    private boolean isVip;
    private boolean isTaoKe;
    private String biPrice;
    private String backPrice;
    private String quanPrice;
    private String action;
    private String koiFishDesc;

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setIsTaoKe(boolean isTaoKe) {
        this.isTaoKe = isTaoKe;
    }

    public void setBiPrice(String biPrice) {
        this.biPrice = biPrice;
    }

    public void setBackPrice(String backPrice) {
        this.backPrice = backPrice;
    }

    public void setQuanPrice(String quanPrice) {
        this.quanPrice = quanPrice;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setKoiFishDesc(String koiFishDesc) {
        this.koiFishDesc = koiFishDesc;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_calculator, container, false);
        ((TextView) view.findViewById(R.id.calc_bi_price)).setText(biPrice);
        ((TextView) view.findViewById(R.id.calc_quan_price)).setText(quanPrice);
        TextView back = view.findViewById(R.id.calc_back_price);
        back.setText(backPrice);
        // The rebate row shows when either flag is true, so isVip false with isTaoKe true still
        // shows it; only both false hides it.
        view.findViewById(R.id.calc_back_layout).setVisibility(isVip || isTaoKe ? View.VISIBLE : View.GONE);
        TextView koi = view.findViewById(R.id.tv_desc);
        koi.setText(koiFishDesc);
        // TextUtils.isEmpty treats null and empty alike, so an unset description hides the line.
        koi.setVisibility(TextUtils.isEmpty(koiFishDesc) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.calc_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeJumpUtil.jumpCommweb(action);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss raises once the
                // host has saved its state.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
