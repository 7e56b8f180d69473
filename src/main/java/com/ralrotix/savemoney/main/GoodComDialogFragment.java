package com.ralrotix.savemoney.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralrotix.savemoney.R;

/** Asks for a store rating; the text comes in "ExtraData", "rate" opens the app's store page. */
public class GoodComDialogFragment extends DialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_good_com, container, false);
        String text = getArguments() == null ? null : getArguments().getString("ExtraData");
        if (!TextUtils.isEmpty(text)) {
            ((TextView) view.findViewById(R.id.good_com_text)).setText(text);
        }
        view.findViewById(R.id.good_com_go).setOnClickListener(this);
        view.findViewById(R.id.good_com_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.good_com_go) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        dismissAllowingStateLoss();
    }
}
