package com.ralrotix.savemoney.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.router.ActionRouter;

/**
 * The pop-up shown on back press (export 1006): its picture runs the action, "stay" closes it and
 * "leave" calls the listener. Each showing is counted under backNum/backInter + id.
 */
public class RetainDialogFragment extends DialogFragment implements View.OnClickListener {
    private View.OnClickListener listener;
    private SdhBaseBean bean;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_retain, container, false);
        bean = GsonUtil.fromJson(getArguments() == null ? null : getArguments().getString("ExtraData"), SdhBaseBean.class);
        ImageView picture = view.findViewById(R.id.retain_pic);
        if (bean != null) {
            Glide.with(this).load(bean.getImgurl()).into(picture);
            PreferencesManager preferences = PreferencesManager.getDialogPreference(requireContext());
            preferences.putInt("backNum" + bean.getId(), preferences.getInt("backNum" + bean.getId(), 1) + 1);
            preferences.putLong("backInter" + bean.getId(), System.currentTimeMillis());
            preferences.commit();
        }
        picture.setOnClickListener(this);
        view.findViewById(R.id.retain_stay).setOnClickListener(this);
        view.findViewById(R.id.retain_leave).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (v.getId() == R.id.retain_pic && bean != null) {
            new ActionRouter(getActivity()).route(bean.getAction_json_str());
        } else if (v.getId() == R.id.retain_leave && listener != null) {
            listener.onClick(v);
        }
    }
}
