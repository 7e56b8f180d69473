/*
 * Shows the gender choice from dialog_gender, where the two gender buttons and a close button
 * share one onClick. The comInFromSetting flag decides, when the view is created, whether the
 * close button and back or outside dismissal are allowed. setSetComIn must therefore be called
 * before the dialog is shown. A choice is stored, sent, broadcast and then passed to the optional
 * listener, in that order.
 */
package com.ralrotix.savemoney.my.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.savemoney.R;

/**
 * Asks for the user's gender (0 male, 1 female). From the settings page (setSetComIn(true)) it can
 * be closed without a choice; at first launch it cannot. A choice is kept as "gender_system" (the
 * request header and Settings read it), sent to the server, and announced as "change_gender_event".
 */
public class GenderDialogFragment extends DialogFragment implements View.OnClickListener {
    public interface OnDismissListener {
        void onGenderSelected(int position);
    }

    private OnDismissListener listener;
    private boolean comInFromSetting;

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    public void setSetComIn(boolean comInFromSetting) {
        this.comInFromSetting = comInFromSetting;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When not cancelable, back and taps outside do nothing, so at first launch only a gender
        // button closes the dialog.
        setCancelable(comInFromSetting);
        View view = inflater.inflate(R.layout.dialog_gender, container, false);
        view.findViewById(R.id.gender_male).setOnClickListener(this);
        view.findViewById(R.id.gender_female).setOnClickListener(this);
        View close = view.findViewById(R.id.gender_close);
        close.setVisibility(comInFromSetting ? View.VISIBLE : View.GONE);
        close.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first for every button, the close button included.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.gender_close) {
            return;
        }
        // Any button other than female, that is male, gives 0.
        int gender = v.getId() == R.id.gender_female ? 1 : 0;
        PreferencesManager preferences = PreferencesManager.getAccountPrivatePreference(v.getContext());
        preferences.putInt("gender_system", gender);
        // Committed before the request and the event below, so the stored value is already in
        // place when they run.
        preferences.commitImmediate();
        ARouterUtils.newAccountService().requestMallByType(gender, null);
        // The event carries no value; it only signals that the gender changed.
        EventBus2.getInstance().with("change_gender_event").postValue(null);
        // The listener is optional; without it the choice still takes effect through the
        // preference, the request and the event.
        if (listener != null) {
            listener.onGenderSelected(gender);
        }
    }
}
