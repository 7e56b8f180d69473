/*
 * Only inflates a fixed layout and has no buttons or arguments. It closes when the caller
 * dismisses the fragment, or on back, since cancelable is left at its default.
 */
package com.ralrotix.mall.detail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralrotix.mall.R;

/** The mall's loading pop-up shown while a web page or authorization loads. */
public class WebLoadingDialog extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_web_loading, container, false);
    }
}
