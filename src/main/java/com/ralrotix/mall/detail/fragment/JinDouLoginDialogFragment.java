/*
 * Fills two text views from the fragment arguments keyDesc and keyJinDou. Both the confirm button
 * and the close icon go to this fragment's own onClick, which dismisses first and forwards only
 * confirm clicks to the listener given by setListener.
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

import com.ralrotix.mall.R;

/** Tells a logged-out user the gold beans a task would have earned (keyDesc, keyJinDou); its button leads to login. */
public class JinDouLoginDialogFragment extends DialogFragment implements View.OnClickListener {
    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_jindou_login, container, false);
        Bundle args = getArguments();
        // Without arguments both texts keep whatever the layout defines.
        if (args != null) {
            ((TextView) view.findViewById(R.id.tv_desc)).setText(args.getString("keyDesc"));
            ((TextView) view.findViewById(R.id.tv_value)).setText(args.getString("keyJinDou"));
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closing when the listener runs; a close
        // click, or a missing listener, only dismisses.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.tv_confirm && listener != null) {
            listener.onClick(v);
        }
    }
}
