package com.ralrotix.savemoney.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralrotix.savemoney.R;

/** Take a picture or choose one for the avatar; the listener gets the chosen button. */
public class UserHeadImgDialog extends DialogFragment implements View.OnClickListener {
    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_head_img, container, false);
        view.findViewById(R.id.head_take_picture).setOnClickListener(this);
        view.findViewById(R.id.head_choose_photo).setOnClickListener(this);
        view.findViewById(R.id.head_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (listener != null && v.getId() != R.id.head_cancel) {
            listener.onClick(v);
        }
    }
}
