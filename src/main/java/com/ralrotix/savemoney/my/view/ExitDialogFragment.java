/*
 * Shows the logout confirmation from the dialog_exit layout. Both buttons go to one onClick, which
 * closes the dialog first and then tells the optional listener whether confirm or cancel was
 * pressed.
 */
package com.ralrotix.savemoney.my.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralrotix.savemoney.R;

/** Confirms logging out. */
public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set it with setListener before a button is pressed; without one, a click only closes the
     * dialog.
     */
    public interface OnDismissListener {
        void onCancel();

        void onConfirm();
    }

    private OnDismissListener listener;

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit, container, false);
        view.findViewById(R.id.exit_cancel).setOnClickListener(this);
        view.findViewById(R.id.exit_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss lets the dialog close even after the host has saved its state. It
        // runs before the callback, so the dialog is gone whatever the listener does.
        dismissAllowingStateLoss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.exit_confirm) {
            listener.onConfirm();
        } else {
            // Only the cancel button reaches here, since it is the only other view given this
            // click listener.
            listener.onCancel();
        }
    }
}
