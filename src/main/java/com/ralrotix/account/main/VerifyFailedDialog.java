/*
 * Shows a full-width sheet anchored to the bottom, built from dialog_verify_fail, with two retry
 * actions: regain_voice_yzm and regain_yzm. Both taps go to the listener set by setListener and
 * then dismiss the sheet. The remaining overrides only pass lifecycle and visibility changes on to
 * the analytics auto-tracking helper. A view event is logged each time onActivityCreated runs.
 */
package com.ralrotix.account.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.R;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

public class VerifyFailedDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Optional and should be set before the user taps; without it, the buttons only close the
     * sheet. It receives the tapped view, so it tells the two actions apart by id.
     */
    private View.OnClickListener mListener;

    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The title feature must be requested before super, because super sets the fragment's view
        // as the dialog content, and requestFeature throws once content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // Window settings run after super, so they apply to the dialog that now holds the view.
        initWindow();
        EventLogger.logView(EventIconst.EventId.LOGIN_IDS[14],"login_prompt_pop",null);
    }

    private void initWindow() {
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Gravity BOTTOM with MATCH_PARENT width stretches the sheet across the bottom of the
        // screen, and the transparent background leaves only the layout's own drawing visible.
        lp.gravity = Gravity.BOTTOM;
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setWindowAnimations(R.style.dialogCalcuAnim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the view itself.
        return inflater.inflate(R.layout.dialog_verify_fail, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.regain_voice_yzm).setOnClickListener(this);
        view.findViewById(R.id.regain_yzm).setOnClickListener(this);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(mListener!=null)
        mListener.onClick(v);
        // Runs after the listener, and dismissAllowingStateLoss avoids the IllegalStateException
        // that dismiss throws once the host's state has been saved.
        this.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
